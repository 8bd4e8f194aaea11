/*
 * Wraps a socket push so its body field maps straight onto a HomeChargeStateResponse; body is null
 * until set.
 */
package com.evrilin.chargehomeclient.bean.event;

import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;

/**
 * @desc socket推送的桩状态（getHolderStatus）：{body: HomeChargeStateResponse}
 */
public class HomeChargeStatusEvent {
    private HomeChargeStateResponse body;

    public HomeChargeStateResponse getBody() {
        return body;
    }

    public void setBody(HomeChargeStateResponse body) {
        this.body = body;
    }
}
