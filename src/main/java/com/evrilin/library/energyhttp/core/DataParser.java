/*
 * Turns raw string content into an object of the given reflective Type, with Data inferred at the
 * call site.
 */
package com.evrilin.library.energyhttp.core;

import java.lang.reflect.Type;

public interface DataParser {
    <Data> Data parse(String content, Type dataType);
}
