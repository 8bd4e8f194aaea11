/*
 * Declares a logging contract with debug, error and warning levels, each optionally tagged.
 */
package com.evrilin.library.easylog;

public interface Loggable {
    void d(String content);

    void d(String tag, String content);

    void e(String content);

    void e(String tag, String content);

    void w(String content);

    void w(String tag, String content);
}
