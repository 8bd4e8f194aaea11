package com.normelio.basework.bean;

/**
 * Request callback
 * @param <T>
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    /**
     * The failure path receives only a message string, with no exception or error code.
     */
    void onFail(String error);
}
