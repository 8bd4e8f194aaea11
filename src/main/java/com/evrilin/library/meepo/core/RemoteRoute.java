/*
 * Route for Remote behavior that finds its method by matching the Remote annotation's paths,
 * instead of by method name and parameter types.
 */
package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.annotation.Remote;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class RemoteRoute extends Route {

    public RemoteRoute(String route, Class<?> owner, String methodName, Class<? extends Annotation> behavior) {
        super(route, owner, methodName, behavior);
    }

    @Override
    protected void onLazyInit() {
        Method[] methods = mOwner.getDeclaredMethods();
        for (Method method : methods) {
            Remote remote = method.getAnnotation(Remote.class);
            if (remote != null) {
                String[] remoteRouteList = remote.value();
                for (String remoteRoute : remoteRouteList) {
                    // A path without a slash gets the owner's simple name as a prefix, so "sum" on
                    // class MathService becomes "MathService/sum".
                    if (!remoteRoute.contains("/")) {
                        String simpleName = getOwner().getSimpleName();
                        remoteRoute = simpleName + "/" + remoteRoute;
                    }
                    // Matches by suffix of the full route; the break leaves only the inner loop,
                    // so a later annotated method that also matches replaces this one.
                    if (mRoute.endsWith(remoteRoute)) {
                        mMethod = method;
                        break;
                    }
                }
            }
        }
    }

}
