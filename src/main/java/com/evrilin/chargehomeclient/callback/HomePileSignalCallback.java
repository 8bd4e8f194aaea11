/*
 * Delivers a signal value for the item at a given position.
 */
package com.evrilin.chargehomeclient.callback;

public interface HomePileSignalCallback {
    void getSignal(int position, int signal);
}
