/*
 * Turns any object into a String, the direction opposite to DataParser's string-to-object parse.
 */
package com.evrilin.library.energyhttp.core;

public interface JsonParser {
    String parse(Object object);
}
