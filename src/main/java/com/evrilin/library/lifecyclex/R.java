package com.evrilin.library.lifecyclex;

public final class R {
    private R() {
    }
}
