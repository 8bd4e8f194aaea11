package com.evrilin.library.energyhttp.core;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Helpers of the http library.
 */
public final class Utils {

    private Utils() {
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T checkNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * The data type a caller type carries: the first type argument of a parameterized type, or of
     * the nearest parameterized superclass of a class (e.g. SourceCaller -> String).
     */
    public static Type getActualGenericType(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            return args.length > 0 ? args[0] : Object.class;
        }
        if (type instanceof Class) {
            Class<?> clazz = (Class<?>) type;
            while (clazz != null && clazz != Object.class) {
                Type superType = clazz.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                    if (args.length > 0 && !(args[0] instanceof java.lang.reflect.TypeVariable)) {
                        return args[0];
                    }
                }
                clazz = clazz.getSuperclass();
            }
        }
        if (type instanceof GenericArrayType) {
            return type;
        }
        return Object.class;
    }

    /**
     * A JSON body is an object, a collection, a map, an array or a JSON string; a bare number,
     * boolean or char is not.
     */
    public static boolean isSupportedBodyType(Object value) {
        if (value == null) {
            return false;
        }
        return !(value instanceof Number || value instanceof Boolean || value instanceof Character);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * The last path segment of a url or path, without query or fragment: "a/b/c.apk?x=1" -> "c.apk".
     */
    public static String getFileNameWithSuffix(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * A path that does not exist yet: "dir/a.apk" -> "dir/a(1).apk", "dir/a(2).apk", ...
     */
    public static String renameFilePath(String path) {
        File file = new File(path);
        String parent = file.getParent();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String suffix = dot > 0 ? name.substring(dot) : "";
        int index = 1;
        File candidate;
        do {
            candidate = new File(parent, base + "(" + index + ")" + suffix);
            index++;
        } while (candidate.exists());
        return candidate.getAbsolutePath();
    }
}
