/*
 * Turns a uri string into an Entry using android.net.Uri, falling back to an UnknownEntry when
 * scheme or host is missing or parsing throws. Path segments fill group, owner and target by
 * count, and host plus those parts form the route key. The parse helpers each return one part of a
 * uri, or an empty string when parsing throws.
 */
package com.evrilin.library.meepo.client;

import android.net.Uri;
import android.text.TextUtils;

import com.evrilin.library.meepo.Logger;
import com.evrilin.library.meepo.core.Params;

import java.util.List;
import java.util.Set;

public class EntryParser {

    public static Entry parse(String path) {
        try {
            Uri uri = Uri.parse(path);
            Entry route = new Entry();

            route.uri = path;
            route.scheme = uri.getScheme();
            route.host = uri.getAuthority();
            List<String> pathSegments = uri.getPathSegments();
            // One segment fills group, two fill group and target, three fill group, owner and
            // target; zero or four or more leave all three null.
            if (pathSegments.size() == 1) {
                route.group = pathSegments.get(0);
            } else if (pathSegments.size() == 2) {
                route.group = pathSegments.get(0);
                route.target = pathSegments.get(1);
            } else if (pathSegments.size() == 3) {
                route.group = pathSegments.get(0);
                route.owner = pathSegments.get(1);
                route.target = pathSegments.get(2);
            }

            // These checks run after the segment split, but the split's results are discarded on
            // either failure.
            if (TextUtils.isEmpty(route.scheme)) {
                Logger.d("Scheme is empty!");
                return new UnknownEntry(path);
            }

            if (TextUtils.isEmpty(route.host)) {
                Logger.d("Host is empty!");
                return new UnknownEntry(path);
            }

            StringBuilder builder = new StringBuilder(route.host);
            if (!TextUtils.isEmpty(route.group)) {
                builder.append("/");
                builder.append(route.group);
            }
            if (!TextUtils.isEmpty(route.owner)) {
                builder.append("/");
                builder.append(route.owner);
            }
            if (!TextUtils.isEmpty(route.target)) {
                builder.append("/");
                builder.append(route.target);
            }
            route.route = builder.toString();

            route.query = uri.getQuery();

            // params is non-null on every successful parse, even when there is no query; for a
            // name repeated in the query, getQueryParameter keeps only its first value, so
            // "?id=7&id=8" stores id as "7".
            route.params = new Params();
            Set<String> paramNames = uri.getQueryParameterNames();
            if (!paramNames.isEmpty()) {
                for (String name : paramNames) {
                    String value = uri.getQueryParameter(name);
                    route.params.put(name, value);
                }
            }
            return route;

        } catch (Exception e) {
            Logger.e("Parse route entry failed: " + path);
        }
        return new UnknownEntry(path);
    }

    /**
     * Returns null, not an empty string, when the uri simply has no scheme.
     */
    public static String parseScheme(String path) {
        try {
            Uri uri = Uri.parse(path);
            return uri.getScheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String parseHost(String path) {
        try {
            Uri uri = Uri.parse(path);
            return uri.getPathSegments().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String parseQuery(String path) {
        try {
            Uri uri = Uri.parse(path);
            return uri.getQuery();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
