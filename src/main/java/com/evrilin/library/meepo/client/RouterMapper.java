/*
 * Looks up the Route for an Entry across the registered group routers, keeping a route-key map
 * that is handed to every router lookup. The search first checks that map, then the router whose
 * group equals the entry's group, then every router with a different group, returning the first
 * hit.
 */
package com.evrilin.library.meepo.client;

import android.text.TextUtils;

import com.evrilin.library.meepo.Logger;
import com.evrilin.library.meepo.core.IRouter;
import com.evrilin.library.meepo.core.Route;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class RouterMapper {

    private List<IRouter> mRouters;
    /**
     * Keyed by Entry.route; the mapper only reads it and passes it to IRouter.find, so any cache
     * hit depends on routers storing into it.
     */
    private HashMap<String, Route> mRoutes;

    public RouterMapper() {
        mRouters = new LinkedList<>();
        mRoutes = new HashMap<>();
    }

    public void registerRouter(IRouter router) {
        mRouters.add(router);
    }

    public Route find(Entry entry) {
        if (entry != null) {
            Route route = mRoutes.get(entry.route);
            if (route != null) {
                Logger.d("Route found: " + route.getRoute() + ", from: cache");
                return route;
            }

            IRouter router = findGroup(entry.group);
            if (router != null) {
                route = router.find(entry, mRoutes);
                if (route != null) {
                    Logger.d("Route found: " + route.getRoute() + ", from: group");
                    return route;
                }
            }

            // Routers whose group equals the entry's are skipped, so when several share a group
            // only the first one, already asked via findGroup, is ever consulted.
            for (IRouter other : mRouters) {
                if (TextUtils.equals(other.group(), entry.group)) {
                    continue;
                }

                route = other.find(entry, mRoutes);
                if (route != null) {
                    Logger.d("Route found: " + route.getRoute() + ", from: other");
                    return route;
                }
            }
        }

        return null;
    }

    private IRouter findGroup(String group) {
        for (IRouter other : mRouters) {
            // TextUtils.equals treats two nulls as equal, so an entry with no group matches a
            // router whose group is null.
            if (TextUtils.equals(other.group(), group)) {
                return other;
            }
        }
        return null;
    }
}
