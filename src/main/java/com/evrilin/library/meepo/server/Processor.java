/*
 * Defines the processor stage of request routing and a built-in terminal stage that executes
 * requests. The terminal stage holds a fixed, ordered list of executors and hands the request to
 * the first one that accepts the route's behavior annotation. It never calls the chain onward, so
 * processing ends there.
 */
package com.evrilin.library.meepo.server;

import com.evrilin.library.meepo.Logger;
import com.evrilin.library.meepo.client.Request;
import com.evrilin.library.meepo.core.ActionExecutor;
import com.evrilin.library.meepo.core.Interceptor;
import com.evrilin.library.meepo.core.PageExecutor;
import com.evrilin.library.meepo.core.RemoteExecutor;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public interface Processor extends Interceptor<Request, Response> {

    final class Executors implements Processor {

        public static final Executors DEFAULT = new Executors();
        private List<Executor> mExecutors;

        private Executors() {
            mExecutors = new ArrayList<>();
            // Order matters: when more than one executor accepts a behavior, the earliest one
            // added wins.
            mExecutors.add(new PageExecutor());
            mExecutors.add(new ActionExecutor());
            mExecutors.add(new RemoteExecutor());
        }

        @Override
        public Response intercept(Chain<Request, Response> chain) {
            Request source = chain.source();
            for (Executor executor : mExecutors) {
                Class<? extends Annotation> behavior = source.getRoute().getBehavior();
                if (executor.isExecutable(behavior)) {
                    Logger.d("Executor found: " + executor.getClass().getSimpleName());
                    return executor.execute(source);
                }
            }
            // No executor matched, so the request fails with no data and an empty message.
            return new Response(source, false);
        }

    }

}
