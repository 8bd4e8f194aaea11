/*
 * Hands out dynamic proxies for interfaces whose methods are bound to remote routes. A proxy call
 * reads the route string from the method's CallRemote annotation and resolves it through Meepo
 * navigation. The response data is used as a RemoteRoute and cached per proxy. The resolved method
 * is then invoked with the call's arguments. An unannotated method, an unresolved route or a
 * failed call returns null, or the zero value for a primitive return type.
 */
package com.evrilin.library.meepo.core;

import android.util.LruCache;

import com.evrilin.library.meepo.Logger;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.meepo.annotation.CallRemote;
import com.evrilin.library.meepo.server.Response;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public final class ProxyProvider  {

    /**
     * Keeps one proxy per interface, keyed by canonical class name; entries are never removed.
     */
    private static HashMap<String, Object> sProxies = new HashMap<>(16);

    public static <T> T provide(final Class<T> clazz) {
        String clazzName = clazz.getCanonicalName();
        Object proxy = sProxies.get(clazzName);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(
                    clazz.getClassLoader(),
                    new Class<?>[]{clazz},
                    new InvocationHandler() {

                        // Each proxy keeps its own cache of up to 64 resolved routes, keyed by
                        // CallRemote value.
                        private LruCache<String, RemoteRoute> mRoutes = new LruCache<>(64);

                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            CallRemote callRemote = method.getAnnotation(CallRemote.class);
                            // Methods without CallRemote return null (or the primitive default)
                            // and are never routed.
                            if (callRemote == null) {
                                return defaultValue(method.getReturnType());
                            }
                            String uri = callRemote.value();
                            RemoteRoute remoteRoute = mRoutes.get(uri);
                            if (remoteRoute == null) {
                                Response response = Meepo.build(null, uri)
                                        .greenChannel()
                                        .navigate();
                                // A null response or null data leaves nothing cached, so the route
                                // is looked up again on the next call.
                                if (response != null && response.getData() != null) {
                                    // RemoteExecutor returns the request's route as the response
                                    // data, which is why this cast to RemoteRoute holds.
                                    remoteRoute = (RemoteRoute) response.getData();
                                    mRoutes.put(uri, remoteRoute);
                                }
                            }
                            if (remoteRoute != null) {
                                Method found = remoteRoute.getMethod();
                                if (found != null) {
                                    Logger.d("Remote method found: " + remoteRoute.getMethodName() +
                                            ", owner: " + remoteRoute.getOwner().getName());
                                    try {
                                        // The arguments are passed through unchanged, and the null
                                        // receiver requires the remote method to be static. Any
                                        // failure returns null (or the primitive default).
                                        return found.invoke(null, args);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            return defaultValue(method.getReturnType());
                        }

                    });
            sProxies.put(clazzName, proxy);
        }
        return (T) proxy;
    }

    /**
     * A proxy returning null for a primitive return type would throw NullPointerException, so the
     * zero value is read from a new one-element array instead, for example 0 for int and false for
     * boolean. Void and reference types get null.
     */
    private static Object defaultValue(Class<?> type) {
        return type.isPrimitive() && type != void.class
                ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

}
