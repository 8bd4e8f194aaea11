/*
 * Mutable carrier for one routing call: the Entry, the Route the client matched, and the caller's
 * context, listener and green-channel flag. Builder fills these in before the server receives it;
 * the route is fixed at construction and stays null when the one-argument constructor is used.
 */
package com.evrilin.library.meepo.client;

import android.content.Context;

import com.evrilin.library.meepo.core.Route;

public class Request {

    private Entry mEntry;
    private Route mRoute;

    private Context mContext;
    private RouteListener mRouteListener;
    private boolean mGreenChannel;

    public Request(Entry entry) {
        this.mEntry = entry;
    }

    public Request(Entry entry, Route route) {
        this.mEntry = entry;
        this.mRoute = route;
    }

    public Entry getEntry() {
        return mEntry;
    }

    public void setEntry(Entry entry) {
        this.mEntry = entry;
    }

    public Route getRoute() {
        return mRoute;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public RouteListener getRouteListener() {
        return mRouteListener;
    }

    public void setRouteListener(RouteListener routeListener) {
        this.mRouteListener = routeListener;
    }

    public void setGreenChannel(boolean greenChannel) {
        this.mGreenChannel = greenChannel;
    }

    public boolean isGreenChannel() {
        return this.mGreenChannel;
    }
}
