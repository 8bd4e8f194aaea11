/*
 * Converts between List<String> and its JSON text with Gson, passing null through as null in both
 * directions.
 */
package com.evrilin.chargehomeclient.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room 类型转换：List<String> 与 JSON 文本互转（home_pile_info.powerList）
 */
public class ListStringConverter {

    public static String fromList(List<String> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    public static List<String> fromString(String value) {
        if (value == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a list
        // of strings rather than a raw list.
        return new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }
}
