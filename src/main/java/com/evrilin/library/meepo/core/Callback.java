/*
 * Empty marker interface that the one- and two-argument callback interfaces extend.
 */
package com.evrilin.library.meepo.core;

public interface Callback {
}
