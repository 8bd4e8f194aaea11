/*
 * Single-call contract that sends a HomePileControlRequest to the pile and reports a String result
 * through HomeEnergyCallback.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

public interface HomeBasePileControlContract {
    void requestPileControlData(HomePileControlRequest request, HomeEnergyCallback<String> callback);
}
