/*
 * Request built from an entry only, passing no route to the Request constructor.
 */
package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Request;

public class UnknownRequest extends Request {

    public UnknownRequest(Entry mEntry) {
        super(mEntry);
    }

}
