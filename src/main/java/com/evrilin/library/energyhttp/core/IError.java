package com.evrilin.library.energyhttp.core;

/**
 * A marker subtype of IFailure that adds no members.
 */
public interface IError extends IFailure {
}
