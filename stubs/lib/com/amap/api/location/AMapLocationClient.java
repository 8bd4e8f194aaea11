// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Location from a setting: the system property "amap.location" = "lat,lng" (default: central
 * Hangzhou). A fix is handed to the listeners on the main looper after startLocation(), and again
 * after each interval unless the option asks for one fix.
 */
public class AMapLocationClient {
    public static final String PROPERTY = "amap.location";
    private static final double[] DEFAULT = {30.2741, 120.1551};

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;
    private final Runnable mTick = this::deliver;

    public AMapLocationClient(Context context) throws Exception {
        mContext = context;
    }

    /**
     * Both privacy calls do nothing here, and the client locates whatever they were given; the
     * real SDK records that the notice was shown and agreed to, and needs that before a client can
     * locate.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /** The position the setting gives: {lat, lng}. */
    public static double[] stubPosition() {
        String v = System.getProperty(PROPERTY);
        if (v != null && v.contains(",")) {
            try {
                String[] p = v.split(",");
                return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
            } catch (NumberFormatException ignored) {
                // the default below
            }
        }
        return DEFAULT.clone();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mTick);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void onDestroy() {
        stopLocation();
        mListeners.clear();
    }

    public AMapLocation getLastKnownLocation() {
        return build();
    }

    private void deliver() {
        if (!mStarted) return;
        AMapLocation loc = build();
        for (AMapLocationListener l : new ArrayList<>(mListeners)) l.onLocationChanged(loc);
        if (mStarted && !mOption.isOnceLocation() && mOption.getInterval() > 0) {
            mHandler.postDelayed(mTick, Math.max(1000, mOption.getInterval()));
        } else {
            mStarted = false;
        }
    }

    /**
     * Every fix is the set position with a fixed 30 m accuracy, and the address is filled whatever
     * the option's needAddress, mode or GPS setting say; the real client takes those settings into
     * account.
     */
    private AMapLocation build() {
        double[] p = stubPosition();
        AMapLocation loc = new AMapLocation("lbs");
        loc.setLatitude(p[0]);
        loc.setLongitude(p[1]);
        loc.setAccuracy(30f);
        loc.setTime(System.currentTimeMillis());
        StubPlaces.Place near = StubPlaces.nearest(p[0], p[1]);
        if (near != null) {
            loc.setProvince(near.province);
            loc.setCity(near.city);
            loc.setDistrict(near.district);
            loc.setAdCode(near.adCode);
            loc.setAddress(near.address);
            loc.setPoiName(near.name);
        }
        Bundle extras = new Bundle();
        extras.putInt("errorCode", 0);
        extras.putString("desc", loc.getAddress());
        loc.setExtras(extras);
        return loc;
    }
}
