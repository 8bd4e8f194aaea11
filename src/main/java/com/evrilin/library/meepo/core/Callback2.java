/*
 * Callback taking two typed arguments, grouped under the Callback marker.
 */
package com.evrilin.library.meepo.core;

public interface Callback2<P1, P2> extends Callback {
    void call(P1 param1, P2 param2);
}
