/*
 * Contract for handlers that claim a route behavior annotation and execute matching requests.
 */
package com.evrilin.library.meepo.server;

import com.evrilin.library.meepo.client.Request;

import java.lang.annotation.Annotation;

public interface Executor {

    boolean isExecutable(Class<? extends Annotation> behavior);

    Response execute(Request request);

}
