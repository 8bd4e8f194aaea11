/*
 * Serves Remote routes by resolving only: the response data is the request's route itself, and
 * ProxyProvider then invokes that route's method.
 */
package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.annotation.Remote;
import com.evrilin.library.meepo.client.Request;
import com.evrilin.library.meepo.server.Executor;
import com.evrilin.library.meepo.server.Response;

import java.lang.annotation.Annotation;

public class RemoteExecutor implements Executor {

    @Override
    public boolean isExecutable(Class<? extends Annotation> behavior) {
        return behavior == Remote.class;
    }

    @Override
    public Response execute(Request origin) {
        return new Response(origin, origin.getRoute());
    }

}
