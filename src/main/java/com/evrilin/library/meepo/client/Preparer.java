/*
 * Chain stage mapping a uri string to an Entry; DEFAULT ends the chain by parsing the chain's
 * source.
 */
package com.evrilin.library.meepo.client;

import com.evrilin.library.meepo.core.Interceptor;

public interface Preparer extends Interceptor<String, Entry> {

    Preparer DEFAULT = new Preparer() {
        @Override
        public Entry intercept(Chain<String, Entry> chain) {
            return EntryParser.parse(chain.source());
        }
    };
}
