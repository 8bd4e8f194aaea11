/*
 * Two-outcome callback for a permission request: granted or denied.
 */
package com.normelio.basework.listener;

public interface PermissionsCallback {

    void onAccept();

    void onDenied();
}
