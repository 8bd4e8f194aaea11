// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

/** Reverse geocoding over the stand-in's place list: the nearest place gives the address, the places within the radius (nearest first) the POIs. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        RegeocodeAddress a = new RegeocodeAddress();
        LatLonPoint p = query.getPoint();
        if (p == null) return a;
        StubPlaces.Place near = StubPlaces.nearest(p.getLatitude(), p.getLongitude());
        if (near == null) return a;
        a.formatAddress = near.province + near.city + near.district + near.street + near.number;
        a.province = near.province;
        a.city = near.city;
        a.district = near.district;
        a.adCode = near.adCode;
        a.streetNumber.setStreet(near.street);
        a.streetNumber.setNumber(near.number);
        List<StubPlaces.Place> inRadius = new ArrayList<>();
        for (StubPlaces.Place pl : StubPlaces.all()) {
            if (StubPlaces.distance(p.getLatitude(), p.getLongitude(), pl.lat, pl.lng) <= Math.max(query.getRadius(), 1f)) {
                inRadius.add(pl);
            }
        }
        inRadius.sort((x, y) -> Double.compare(StubPlaces.distance(p.getLatitude(), p.getLongitude(), x.lat, x.lng),
                StubPlaces.distance(p.getLatitude(), p.getLongitude(), y.lat, y.lng)));
        for (StubPlaces.Place pl : inRadius) a.pois.add(StubPlaces.poi(pl, p.getLatitude(), p.getLongitude()));
        return a;
    }

    /**
     * The lookup runs at once on the calling thread and the code passed is always success, unlike
     * the SDK, which searches in the background and reports errors.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        mHandler.post(() -> {
            if (mListener != null) mListener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
