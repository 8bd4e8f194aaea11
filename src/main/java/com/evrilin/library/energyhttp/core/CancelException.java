/*
 * A plain checked exception with an optional message, named for request cancellation.
 */
package com.evrilin.library.energyhttp.core;

public class CancelException extends Exception {
    public CancelException() {
        super();
    }

    public CancelException(String msg) {
        super(msg);
    }
}
