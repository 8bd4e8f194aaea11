/*
 * Result that carries the data a caller produced, along with its caller and response.
 */
package com.evrilin.library.energyhttp.core;

public class SuccessResult<Data> extends Result {

    private Data mData;

    public SuccessResult(Caller<?> caller, Response response, Data data) {
        super(caller, response);
        this.mData = data;
    }

    public Data getData() {
        return mData;
    }

}
