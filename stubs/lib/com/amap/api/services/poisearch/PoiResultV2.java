// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;

public class PoiResultV2 {
    private final PoiSearchV2.Query mQuery;
    private final ArrayList<PoiItemV2> mPois;
    private final int mPageCount;

    public PoiResultV2(PoiSearchV2.Query query, ArrayList<PoiItemV2> pois, int pageCount) {
        mQuery = query;
        mPois = pois;
        mPageCount = pageCount;
    }

    public ArrayList<PoiItemV2> getPois() {
        return mPois;
    }

    public PoiSearchV2.Query getQuery() {
        return mQuery;
    }

    public int getPageCount() {
        return mPageCount;
    }
}
