/*
 * Result of routing a request, carrying the request, a success flag, optional data and an optional
 * message.
 */
package com.evrilin.library.meepo.server;

import com.evrilin.library.meepo.client.Request;

@SuppressWarnings("unused")
public class Response {

    private Request mRequest;
    private boolean mSuccessful;
    private Object mData;
    private String mMessage;

    public Response(Request request, boolean successful) {
        mRequest = request;
        mSuccessful = successful;
    }

    public Response(Request request, Object data) {
        mRequest = request;
        mSuccessful = true;
        mData = data;
    }

    /**
     * Despite carrying data, this constructor always marks the response as failed, pairing the
     * data with a message.
     */
    public Response(Request request, Object data, String message) {
        mRequest = request;
        mSuccessful = false;
        mData = data;
        mMessage = message;
    }

    public Request getRequest() {
        return mRequest;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public Object getData() {
        return mData;
    }

    public String getMessage() {
        // Callers get an empty string rather than null when no message was set.
        return mMessage == null ? "" : mMessage;
    }

}
