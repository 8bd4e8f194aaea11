package com.normelio.basework.model;

/**
 * Base Model for request layer
 */
public class BaseModelImpl {

    /**
     * Unsubscribe
     */
    public void cancel() { }
}
