package com.normelio.basework.bean;

/**
 * Result body.
 * @param <T>
 */
public class Result<T> {
}
