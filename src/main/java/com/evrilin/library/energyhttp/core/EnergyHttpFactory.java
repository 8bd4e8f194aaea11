package com.evrilin.library.energyhttp.core;

import com.evrilin.library.energyhttp.EnergyHttp;

/**
 * Create a new customized EnergyHttp.
 */
public interface EnergyHttpFactory {

    /**
     * Builds the EnergyHttp instance to use.
     */
    EnergyHttp create();

}
