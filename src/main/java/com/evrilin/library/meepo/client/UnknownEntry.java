/*
 * Entry with only uri set; its params stay null.
 */
package com.evrilin.library.meepo.client;

public final class UnknownEntry extends Entry {

    public UnknownEntry(String uri) {
        this.uri = uri;
    }
}
