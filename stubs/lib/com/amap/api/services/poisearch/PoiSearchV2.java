// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

/** Keyword search over the stand-in's place list: a place matches when its name or address holds the keyword. */
public class PoiSearchV2 {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        mQuery = query;
    }

    public void setQuery(Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public PoiResultV2 searchPOI() {
        Query q = mQuery;
        String kw = q.getQueryString() == null ? "" : q.getQueryString().trim();
        LatLonPoint c = q.getLocation();
        double lat = c == null ? 0 : c.getLatitude(), lng = c == null ? 0 : c.getLongitude();
        List<StubPlaces.Place> hits = new ArrayList<>();
        for (StubPlaces.Place p : StubPlaces.all()) {
            // A blank keyword yields no hits and the category is never read, whereas the SDK can
            // search by category alone.
            if (kw.isEmpty()) continue;
            // City limit compares the city name exactly, so a city code or adcode matches nothing
            // here, though the SDK accepts them.
            boolean inCity = !q.isCityLimit() || q.getCity() == null || q.getCity().isEmpty() || q.getCity().equals(p.city);
            if (inCity && (p.name.contains(kw) || p.address.contains(kw))) hits.add(p);
        }
        if (q.isDistanceSort() && c != null) {
            hits.sort((a, b) -> Double.compare(StubPlaces.distance(lat, lng, a.lat, a.lng), StubPlaces.distance(lat, lng, b.lat, b.lng)));
        }
        int size = Math.max(1, q.getPageSize());
        int from = (Math.max(1, q.getPageNum()) - 1) * size;
        ArrayList<PoiItemV2> page = new ArrayList<>();
        for (int i = from; i < Math.min(hits.size(), from + size); i++) {
            PoiItem p = StubPlaces.poi(hits.get(i), lat, lng);
            PoiItemV2 v2 = new PoiItemV2(p.getPoiId(), p.getLatLonPoint(), p.getTitle(), p.getSnippet());
            v2.setCityName(p.getCityName());
            v2.setProvinceName(p.getProvinceName());
            v2.setAdName(p.getAdName());
            v2.setAdCode(p.getAdCode());
            v2.setDistance(p.getDistance());
            page.add(v2);
        }
        return new PoiResultV2(q, page, (hits.size() + size - 1) / size);
    }

    /**
     * The search runs at once on the calling thread and the code passed is always success, while
     * the SDK searches in the background and reports failures.
     */
    public void searchPOIAsyn() {
        final PoiResultV2 result = searchPOI();
        mHandler.post(() -> {
            if (mListener != null) mListener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    public static class ShowFields {
        public static final int ALL = -1;
        private final int mFields;

        public ShowFields(int fields) {
            mFields = fields;
        }

        public int getFields() {
            return mFields;
        }
    }

    public static class Query {
        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private int mPageNum = 1;
        private int mPageSize = 20;
        private boolean mDistanceSort = true;
        private boolean mCityLimit;
        private LatLonPoint mLocation;
        private ShowFields mShowFields;

        public Query(String query, String category) {
            this(query, category, "");
        }

        public Query(String query, String category, String city) {
            mQueryString = query;
            mCategory = category;
            mCity = city;
        }

        public String getQueryString() {
            return mQueryString;
        }

        public String getCategory() {
            return mCategory;
        }

        public String getCity() {
            return mCity;
        }

        public int getPageNum() {
            return mPageNum;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public boolean isDistanceSort() {
            return mDistanceSort;
        }

        public void setDistanceSort(boolean distanceSort) {
            mDistanceSort = distanceSort;
        }

        public boolean isCityLimit() {
            return mCityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            mCityLimit = cityLimit;
        }

        public LatLonPoint getLocation() {
            return mLocation;
        }

        public void setLocation(LatLonPoint location) {
            mLocation = location;
        }

        public void setShowFields(ShowFields fields) {
            mShowFields = fields;
        }

        /**
         * Ignored: the results carry the same fields whatever extensions are asked for.
         */
        public void setExtensions(String extensions) {
        }
    }
}
