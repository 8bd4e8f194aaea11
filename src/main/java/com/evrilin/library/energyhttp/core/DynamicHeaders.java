/*
 * Supplies a map of header names to values, chosen for the given request URL.
 */
package com.evrilin.library.energyhttp.core;

import java.util.Map;

public interface DynamicHeaders {
    Map<String, String> get(String url);
}
