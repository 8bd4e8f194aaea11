/*
 * Lock-opening callback; process and success receive the LockOpenRequest, and fail receives only a
 * message.
 */
package com.evrilin.chargemap.callback;

import com.evrilin.chargemap.bean.request.LockOpenRequest;

public interface OpenLockCallback {

    void process(LockOpenRequest request);

    void success(LockOpenRequest request);

    void fail(String msg);


}
