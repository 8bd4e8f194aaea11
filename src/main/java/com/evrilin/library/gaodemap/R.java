package com.evrilin.library.gaodemap;

public final class R {
    private R() {
    }
}
