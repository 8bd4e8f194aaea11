package com.evrilin.library.energyhttp.core;

public interface ISource {

    /**
     * @return The final raw data.
     */
    String data();

    /**
     * @return The flag which indicates whether the request is successful.
     */
    boolean isSuccessful();

    /**
     * Gives the ISource class this factory handles. Dynamic.sourceType can override it for one
     * call.
     */
    interface Factory<S extends ISource> {
        Class<S> getSourceType();
    }
}
