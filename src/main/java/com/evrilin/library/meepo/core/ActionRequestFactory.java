/*
 * Links the Action annotation to plain Request objects: behavior() names the annotation it serves,
 * and create() wraps the entry and route in a base Request.
 */
package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.annotation.Action;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Request;

import java.lang.annotation.Annotation;

@SuppressWarnings("unused")
public final class ActionRequestFactory implements RequestFactory {

    @Override
    public Class<? extends Annotation> behavior() {
        return Action.class;
    }

    @Override
    public Request create(Entry entry, Route route) {
        return new Request(entry, route);
    }

}
