/*
 * Converts between JSON text and objects through one shared Gson; the two read methods differ only
 * in taking a Class or a Type, and the Type form serves generic targets such as a list of beans.
 */
package com.normelio.basework.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON text to objects and back (Gson). Bad or empty text gives null.
 */
public final class JsonUtils {

    /**
     * Shared by every method here, so all calls use the same default Gson settings.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJsonString(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Parse errors are printed and swallowed, so a null result may mean either empty input or
        // malformed text.
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonString(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonString(Object object, Type type) {
        return GSON.toJson(object, type);
    }
}
