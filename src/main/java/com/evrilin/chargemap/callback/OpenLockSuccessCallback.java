/*
 * Listener with four no-argument hooks for opening, continuing, dismissing and closing; none
 * carries data.
 */
package com.evrilin.chargemap.callback;

public interface OpenLockSuccessCallback {

    void goOpenLock();

    void doNext();

    void onDismissNotBottomButton();

    void onClose();
}
