package com.evrilin.library.meepo;

public final class R {

    private R() {
    }
}
