/*
 * Links the Page annotation to PageRequest objects, so Page routes get a request that carries a
 * request code for PageExecutor.
 */
package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.annotation.Page;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Request;

import java.lang.annotation.Annotation;

@SuppressWarnings("unused")
public final class PageRequestFactory implements RequestFactory {

    @Override
    public Class<? extends Annotation> behavior() {
        return Page.class;
    }

    @Override
    public Request create(Entry entry, Route route) {
        return new PageRequest(entry, route);
    }

}
