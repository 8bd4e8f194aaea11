package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.client.Entry;

import java.util.HashMap;

/**
 * Matches an entry against the known routes within the group it names.
 */
public interface IRouter {

    /**
     * define route group
     */
     String group();

    /**
     * find route {@link Route} for the given entry.
     * @param entry the requested entry
     * @param routes the known routes
     * @return the matching route
     */
    Route find(Entry entry, HashMap<String, Route> routes);

}
