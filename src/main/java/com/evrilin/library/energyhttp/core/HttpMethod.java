/*
 * Request kinds; OkHttpCall puts params in the query for GET, else in the body.
 */
package com.evrilin.library.energyhttp.core;

public enum HttpMethod {
    GET, POST
}
