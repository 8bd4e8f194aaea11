/*
 * Request for Page routes that adds a request code for starting the target activity; it stays -1
 * unless setRequestCode is called.
 */
package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Request;

public class PageRequest extends Request {

    private int mRequestCode = -1;

    public PageRequest(Entry mEntry, Route mRoute) {
        super(mEntry, mRoute);
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    @SuppressWarnings("unused")
    public void setRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
    }

}
