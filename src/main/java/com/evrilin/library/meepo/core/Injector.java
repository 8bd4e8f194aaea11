package com.evrilin.library.meepo.core;

/**
 * Implemented by generated classes that InjectorProxy loads by naming convention.
 */
public interface Injector {

    /**
     * inject the given target.
     */
    void inject(Object target);

}
