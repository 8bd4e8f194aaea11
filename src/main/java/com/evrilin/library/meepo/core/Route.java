/*
 * Describes a route by its path, owner class, optional method name and behavior annotation, with
 * the Method resolved later by lazyInit. A route with an empty method name never resolves a
 * method. Otherwise onLazyInit picks a declared static method of that name whose parameters match
 * Context and Entry. Subclasses may replace that search.
 */
package com.evrilin.library.meepo.core;

import android.content.Context;
import android.text.TextUtils;

import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.util.Reflector;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Route {

    protected Class<?> mOwner;
    protected Method mMethod;
    protected String mMethodName;
    protected String mRoute;
    protected Class<? extends Annotation> mBehavior;

    /**
     * Without a method name the route stays class-only, since lazyInit skips resolution for an
     * empty name.
     */
    public Route(String mRoute, Class<?> mOwner, Class<? extends Annotation> mBehavior) {
        this(mRoute, mOwner, "", mBehavior);
    }

    public Route(String mRoute, Class<?> mOwner, String methodName, Class<? extends Annotation> mBehavior) {
        this.mRoute = mRoute;
        this.mOwner = mOwner;
        this.mMethodName = methodName;
        this.mBehavior = mBehavior;
    }

    public final String getRoute() {
        return mRoute == null ? "" : mRoute;
    }

    public final Class<? extends Annotation> getBehavior() {
        return mBehavior;
    }

    public final Class<?> getOwner() {
        return mOwner;
    }

    public final Method getMethod() {
        return mMethod;
    }

    public final String getMethodName() {
        return mMethodName == null ? "" : mMethodName;
    }

    /**
     * Reads annotations from the resolved method when there is one, otherwise from the owner
     * class, so results differ before and after lazyInit.
     */
    public Annotation[] getAnnotations() {
        if (mMethod != null) {
            return mMethod.getAnnotations();
        }
        return mOwner.getAnnotations();
    }

    /**
     * Lazily resolves the route method, if a method name is set.
     */
    public final void lazyInit() {
        if (TextUtils.isEmpty(mMethodName)) {
            return;
        }
        onLazyInit();
    }

    protected void onLazyInit() {
        // Only methods declared on the owner itself are searched, not inherited ones. If none
        // passes all three checks, mMethod stays null.
        Method[] methods = mOwner.getDeclaredMethods();
        for (Method method : methods) {
            boolean check_name = TextUtils.equals(mMethodName, method.getName());
            boolean check_static = Modifier.isStatic(method.getModifiers());
            boolean check_params = Reflector.checkParamsType(method, Context.class, Entry.class);
            if (check_name && check_static && check_params) {
                mMethod = method;
                break;
            }
        }
    }

}
