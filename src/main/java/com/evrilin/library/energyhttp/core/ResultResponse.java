/*
 * A response that also exposes the caller that produced it.
 */
package com.evrilin.library.energyhttp.core;

/**
 * 请求结果响应
 */

public interface ResultResponse extends Response {
    Caller<?> getCaller();
}
