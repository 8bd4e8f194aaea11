/*
 * Callback that delivers either a latitude and longitude pair or a request to finish the activity.
 */
package com.evrilin.chargemap.callback;

public interface LocationResultCallback {
    void onFinishActivity();

    void onUserLocation(double lat, double lng);
}
