/*
 * Empty callbacks; subclasses override only the events they need.
 */
package com.evrilin.library.meepo.client;

import com.evrilin.library.meepo.server.Response;

public class RouteListener {

    public void onResponse(Response response) {

    }

    public void onLoss(Entry entry) {

    }
}
