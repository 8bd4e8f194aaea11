/*
 * Converts socket messages to and from JSON through a single shared Gson instance.
 */
package com.evrilin.socketio.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * socket 消息的 JSON 转换，解析失败返回 null
 */
public class JsonUtils {
    /**
     * A Gson instance is thread-safe, so this one static instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJsonString(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Overload for generic targets, such as a List of beans described by a TypeToken type.
     */
    public static <T> T fromJsonString(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
