/*
 * Runs routes whose behavior is the Action annotation by calling the route's resolved method with
 * the request's context and entry, then wrapping the outcome in a Response. A void method gives a
 * response carrying true, and any other method gives its return value. A thrown exception gives a
 * null result with an error naming the route and the cause. A route with no resolved method gives
 * a not-found message.
 */
package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.Logger;
import com.evrilin.library.meepo.annotation.Action;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Request;
import com.evrilin.library.meepo.server.Executor;
import com.evrilin.library.meepo.server.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ActionExecutor implements Executor {

    @Override
    public boolean isExecutable(Class<? extends Annotation> behavior) {
        return behavior == Action.class;
    }

    @Override
    public Response execute(Request origin) {
        Entry entry = origin.getEntry();
        Route route = origin.getRoute();

        Method found = route.getMethod();
        if (found != null) {
            Logger.d("Action method found: " + route.getMethodName() +
                    ", owner: " + route.getOwner().getName());
            try {
                Class<?> returnType = found.getReturnType();
                if (returnType.equals(void.class)) {
                    // The null receiver requires the resolved method to be static, and it must
                    // accept exactly a context and an entry.
                    found.invoke(null, origin.getContext(), entry);
                    return new Response(origin, true);
                } else {
                    Object result = found.invoke(null, origin.getContext(), entry);
                    return new Response(origin, result);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reflective invoke wraps the method's own exception as the cause, so that cause
                // is reported when present; otherwise the exception itself is reported.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                String error = "route \"" + entry.route + "\" failed: " + cause;
                return new Response(origin, null, error);
            }
        }
        // Reached only when no method was resolved; this case reports the route as not found.
        String message = "route \"" + entry.route + "\" not found!";
        return new Response(origin, null, message);
    }

}
