/*
 * Caches, per activity class, the reflective methods marked with the three lifecycle annotations.
 * scan fills the cache once per class when an activity is created. get later rebuilds the same
 * class-name-plus-annotation key, so the dispatcher can invoke a method without scanning again.
 */
package com.evrilin.library.lifecyclex;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class LifecycleMethodManager {
    /**
     * Annotations searched for during scan; each yields at most one cached method per class.
     */
    private List<Class<? extends Annotation>> list;
    private HashMap<String, Method> mLifecycleMethods;
    private List<String> mScannedActivities;

    public LifecycleMethodManager() {
        this.list = new LinkedList<>();
        this.list.add(OnAppForeground.class);
        this.list.add(OnAppBackground.class);
        this.list.add(OnTopChanged.class);

        this.mLifecycleMethods = new HashMap<>();
        this.mScannedActivities = new LinkedList<>();
    }

    /**
     * 扫描该Activity类中指定的生命周期方法，若存在则保存在验证成功的方法table里
     */
    public void scan(@NonNull Activity activity) {
        String className = activity.getClass().getCanonicalName();
        // A class is recorded even when none of its methods matched, so each class is scanned only
        // once.
        if (mScannedActivities.contains(className)) {
            return;
        }
        for (Class<? extends Annotation> annotationClass : list) {
            // The key is the canonical class name, an underscore, then the annotation's simple
            // name. For class com.a.Main and OnTopChanged this gives com.a.Main_OnTopChanged, and
            // get must build it the same way.
            String key = className + "_" + annotationClass.getSimpleName();
            Method method = scanMethod(activity, annotationClass);
            if (method != null) {
                mLifecycleMethods.put(key, method);
            }
        }
        mScannedActivities.add(className);
    }

    /**
     * @return 返回自定义注解的第一个验证通过的方法，不存在则不返回
     */
    private Method scanMethod(@NonNull Activity activity,
                              @NonNull Class<? extends Annotation> annotationClass) {
        // Only methods declared on the class itself are seen, not inherited ones. The first
        // annotated method with exactly one parameter wins, in getDeclaredMethods order, which has
        // no fixed order.
        Method[] methods = activity.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (method.getAnnotation(annotationClass) == null) {
                continue;
            }
            int count = method.getParameterTypes().length;
            if (count != 1) {
                continue;
            }
            return method;
        }
        return null;
    }

    public Method get(@Nullable Activity activity,
                      @NonNull Class<? extends Annotation> annotationClass) {
        if (activity == null) {
            return null;
        }
        String className = activity.getClass().getCanonicalName();
        String key = className + "_" + annotationClass.getSimpleName();
        return mLifecycleMethods.get(key);
    }
}
