/*
 * Resolves a uri into a Request in two stages. First the preparers run as an interceptor chain
 * that turns the string into an Entry; then the mapper finds a Route for that entry, and the first
 * factory whose behavior matches the route builds the typed Request. Any failure along the way,
 * such as an UnknownEntry, a missing route or no matching factory, logs a warning and returns an
 * UnknownRequest.
 */
package com.evrilin.library.meepo.client;

import com.evrilin.library.meepo.Logger;
import com.evrilin.library.meepo.core.Interceptor;
import com.evrilin.library.meepo.core.RequestFactory;
import com.evrilin.library.meepo.core.Route;
import com.evrilin.library.meepo.core.UnknownRequest;

import java.util.List;

public final class RouterClient {

    private RouterMapper mRouterMapper;
    private List<Preparer> mPreparers;
    private List<RequestFactory> mRequestFactories;

    public RouterClient(RouterMapper mapper, List<Preparer> preparers,
                        List<RequestFactory> requestFactories) {
        this.mRouterMapper = mapper;

        // Mutates the caller's list in place, so Meepo's own preparer list gains DEFAULT as its
        // last element.
        preparers.add(Preparer.DEFAULT);
        this.mPreparers = preparers;
        this.mRequestFactories = requestFactories;
    }

    public Entry handle(String uri) {
        EntryProcessorChain chain = new EntryProcessorChain(mPreparers);
        return chain.proceed(uri);
    }

    public Request request(String uri) {
        Entry entry = handle(uri);
        return request(entry);
    }

    /**
     * The factory loop stops at the first match; a route whose behavior no factory handles falls
     * through to the same UnknownRequest as a missing route.
     */
    public Request request(Entry entry) {
        if (entry instanceof UnknownEntry) {
            Logger.w("Unknown entry: " + entry.uri);
            return new UnknownRequest(entry);
        }

        Route route = mRouterMapper.find(entry);
        if (route != null) {
            for (RequestFactory factory : mRequestFactories) {
                if (factory.behavior() == route.getBehavior()) {
                    return factory.create(entry, route);
                }
            }
        }

        Logger.w("Unknown route: " + entry.route);
        return new UnknownRequest(entry);
    }

    /**
     * Each proceed builds a fresh chain positioned one step further, so preparers can't disturb
     * one another's index. With [A, DEFAULT], proceed(uri) calls A with source uri; if A calls
     * chain.proceed(u2), DEFAULT parses u2. A preparer that returns without proceeding ends the
     * chain early, and running past the last preparer yields null.
     */
    private static class EntryProcessorChain implements Interceptor.Chain<String, Entry> {
        private List<Preparer> mPreparers;
        private int mIndex;
        private String mSource;

        public EntryProcessorChain(List<Preparer> processors) {
            mPreparers = processors;
        }

        @Override
        public String source() {
            return mSource;
        }

        @Override
        public Entry proceed(String source) {
            if (mIndex >= mPreparers.size()) {
                return null;
            }
            EntryProcessorChain next = new EntryProcessorChain(mPreparers);
            next.mIndex = mIndex + 1;
            next.mSource = source;
            return mPreparers.get(mIndex).intercept(next);
        }
    }
}
