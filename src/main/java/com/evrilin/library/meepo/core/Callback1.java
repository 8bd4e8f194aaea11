/*
 * Callback taking one typed argument, grouped under the Callback marker.
 */
package com.evrilin.library.meepo.core;

public interface Callback1<P> extends Callback {
    void call(P param);
}
