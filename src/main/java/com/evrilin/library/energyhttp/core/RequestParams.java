/*
 * Ordered collection of request parameters kept unique by name: the add methods replace an
 * existing entry's value instead of adding a second entry, and the group methods store several
 * named values under one parameter whose value is a map. Every lookup is a linear scan of the
 * list.
 */
package com.evrilin.library.energyhttp.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 请求参数集合
 */

public final class RequestParams {

    private List<RequestParam> mParams = new LinkedList<>();

    /**
     * An existing entry keeps its original encode flag; only its value is replaced.
     */
    public void addOrSet(String name, Object value, boolean encode) {
        RequestParam found = get(name);
        if (found == null) {
            mParams.add(new RequestParam(name, value, encode));
        } else {
            found.setValue(value);
        }
    }

    /**
     * The first call for a group creates a map holding name and value, and later calls put into
     * that map; a group name already used for a non-map value reaches Utils.error.
     */
    public void addOrSet(String groupName, String name, Object value, boolean encode) {
        RequestParam found = get(groupName);
        if (found == null ) {
            Map<String, Object> group = new HashMap<>();
            group.put(name, value);
            mParams.add(new RequestParam(groupName, group, encode));
        } else {
            Object group = found.getValue();
            if (group instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) group;
                map.put(name, value);
            } else {
                Utils.error("Group name: \"" + groupName + "\" is not a map!");
            }
        }
    }

    public void addAll(Map<String, Object> target, boolean encode) {
        for (Map.Entry<String, Object> entry : target.entrySet()) {
            addOrSet(entry.getKey(), entry.getValue(), encode);
        }
    }

    /**
     * With no existing group, the given map itself becomes the value, so later additions to this
     * group write into the caller's map.
     */
    public void addAll(String groupName, Map<String, Object> target, boolean encode) {
        RequestParam param = get(groupName);
        if (param == null) {
            mParams.add(new RequestParam(groupName, target, encode));
            return;
        }

        Object value = param.getValue();
        if (value instanceof Map) {
            Map<String, Object> group = (Map<String, Object>) value;
            group.putAll(target);
        } else {
            Utils.error("Group name: \"" + groupName + "\" is not a map!");
        }
    }

    public RequestParam get(String name) {
        for (RequestParam param : mParams) {
            // getName turns a stored null name into "", so such an entry matches a lookup for ""
            // but not a lookup for null.
            if (TextUtils.equals(param.getName(), name)) {
                return param;
            }
        }
        return null;
    }

    /**
     * Only the first match is removed, which is enough because the add methods keep names unique.
     */
    public void remove(String name) {
        Iterator<RequestParam> iterator = mParams.iterator();
        while (iterator.hasNext()) {
            RequestParam next = iterator.next();
            if (TextUtils.equals(next.getName(), name)) {
                iterator.remove();
                break;
            }
        }
    }

    public void remove(String groupName, String name) {
        RequestParam found = get(groupName);
        if (found != null) {
            Object value = found.getValue();
            if (value instanceof Map) {
                Map<String, Object> group = (Map<String, Object>) value;
                group.remove(name);
            }
        }
    }

    public void clear() {
        mParams.clear();
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        for (RequestParam param : mParams) {
            map.put(param.getName(), param.getValue());
        }
        return map;
    }

    /**
     * Returns the live list, so changes made through it change this collection.
     */
    public List<RequestParam> toList() {
        return mParams;
    }
}
