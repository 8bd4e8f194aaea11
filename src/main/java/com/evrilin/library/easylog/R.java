package com.evrilin.library.easylog;

public final class R {
    private R() {
    }
}
