/*
 * A Response whose body can be read as a string or as a stream, and whose content length can be
 * queried.
 */
package com.evrilin.library.energyhttp.core;

import java.io.InputStream;

public interface ContentResponse extends Response {

    String string();

    InputStream stream();

    long contentLength();

}
