package com.evrilin.library.tracker;

public final class R {

    private R() {
    }

}
