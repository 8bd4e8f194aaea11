/*
 * Links the Remote annotation to plain Request objects; RemoteExecutor needs only the route they
 * carry.
 */
package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.annotation.Remote;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Request;

import java.lang.annotation.Annotation;

@SuppressWarnings("unused")
public final class RemoteRequestFactory implements RequestFactory {

    @Override
    public Class<? extends Annotation> behavior() {
        return Remote.class;
    }

    @Override
    public Request create(Entry entry, Route route) {
        return new Request(entry, route);
    }

}
