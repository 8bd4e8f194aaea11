/*
 * Finds and runs a generated injector for an object by building the injector's class name from the
 * target's package and simple name. It then loads and instantiates that class by reflection,
 * caches it per class, and calls inject on the target.
 */
package com.evrilin.library.meepo.core;

import android.util.LruCache;

public class InjectorProxy {

    private static LruCache<String, Injector> sClassCache = new LruCache<>(16);

    /**
     * inject target.
     */
    @SuppressWarnings("unused")
    public static <T> void inject(T target) {
        Class<?> tClass = target.getClass();
        String clazzName = tClass.getCanonicalName();
        Injector injector = sClassCache.get(clazzName);
        if (injector == null) {
            String packageName;
            Package pkg = tClass.getPackage();
            if (pkg != null) {
                packageName = pkg.getName();
            } else {
                packageName = clazzName.substring(0, clazzName.lastIndexOf("."));
            }
            // For a target class com.app.MainActivity this loads
            // com.app.Meepo$$Injector$$MainActivity.
            String injectorClassName = packageName + ".Meepo$$Injector$$" + tClass.getSimpleName();
            try {
                injector = (Injector) Class.forName(injectorClassName).newInstance();
                sClassCache.put(clazzName, injector);
            } catch (Exception e) {
                // On failure nothing is cached, so loading is retried on every later call and the
                // target is not injected.
                e.printStackTrace();
            }
        }
        if (injector != null) {
            injector.inject(target);
        }
    }
}
