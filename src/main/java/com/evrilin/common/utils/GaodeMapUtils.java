/*
 * Wraps AMap location and map helpers in a lazily created singleton. startLocation builds one
 * location client on first use, set up for a single high-accuracy fix. The inner listener turns
 * each fix into an HHLocation and passes it to the registered OnLocationListener with code 0, or
 * passes null with code 1 on failure. destroyLocation tears the client down and clears the
 * callback, so setOnLocationListener must be called again before the next request. The distance
 * and map style helpers do not touch that state.
 */
package com.evrilin.common.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.evrilin.common.bean.HHLocation;
import com.evrilin.common.manager.EvriLinApi;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class GaodeMapUtils {

    private static GaodeMapUtils instance;
    private static final String TAG = GaodeMapUtils.class.getSimpleName();

    private AMapLocationClient mALocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Read from the asynchronous location callback and from startLocation's catch block, and
     * cleared by destroyLocation.
     */
    private OnLocationListener mOnLocationListener;
    private MyAMapLocationListener mMyAMapLocationListener;

    private GaodeMapUtils() {
    }

    public static GaodeMapUtils getInstance() {
        if (instance == null) {
            synchronized (GaodeMapUtils.class) {
                if (instance == null) {
                    instance = new GaodeMapUtils();
                }
            }
        }
        return instance;
    }

    /**
     * @desc 设置定位回调
     */
    public void setOnLocationListener(OnLocationListener onLocationListener) {
        mOnLocationListener = onLocationListener;
    }

    /**
     * @desc 空实现
     */
    public void getLocation() {

    }

    /**
     * @desc 发起单次定位
     */
    public void startLocation() {
        try {
            // The client, option and listener are built together once and reused until
            // destroyLocation sets them to null.
            if (mALocationClient == null) {
                mALocationClient = new AMapLocationClient(EvriLinApi.buildSdk().getContext());
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mMyAMapLocationListener = new MyAMapLocationListener();
                mALocationClient.setLocationListener(mMyAMapLocationListener);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置单次定位
                mLocationOption.setOnceLocation(true);
                mALocationClient.setLocationOption(mLocationOption);
            }
            // Stopping first lets a repeated call restart the single-shot request rather than
            // depend on the earlier one.
            mALocationClient.stopLocation();
            mALocationClient.startLocation();
        } catch (Exception e) {
            // Any failure, including building the client, is printed and reported to the listener
            // as code 1 with no location.
            e.printStackTrace();
            if (mOnLocationListener != null)
                mOnLocationListener.onLocationResult(null, 1);
        }
    }

    /**
     * @desc 适当的时机释放资源
     */
    public void destroyLocation() {
        if (mALocationClient != null) {
            // Teardown order: unregister the listener so no late fix reaches it, stop, and destroy
            // the client before dropping each reference.
            mALocationClient.unRegisterLocationListener(mMyAMapLocationListener);
            mALocationClient.stopLocation();
            mALocationClient.onDestroy();
            mALocationClient = null;
            mLocationOption = null;
            mMyAMapLocationListener = null;
            mOnLocationListener = null;
        }
    }


    private Map<String, Object> convertBeanToMap(Object obj) throws IllegalArgumentException, IllegalAccessException {

        // Only fields declared on the object's own class are read, private ones included through
        // setAccessible. Inherited fields do not appear in the map, and values are keyed by field
        // name.
        Field[] fields = obj.getClass().getDeclaredFields();
        HashMap<String, Object> map = new HashMap<>();
        for (Field field : fields) {
            field.setAccessible(true);
            map.put(field.getName(), field.get(obj));
        }
        return map;
    }

    /**
     * @desc 计算两个坐标点的直接距离，单位米
     */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Straight-line distance in meters, computed by the AMap SDK from two latitude/longitude
        // pairs.
        return AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }

    private double rad(double d) {
        return d * Math.PI / 180.0;
    }


    /**
     * 设置地图样式
     */
    public void setMapCustomStyleFile(Context context, AMap aMap) {
        String styleName = "style.data";
        InputStream inputStream = null;
        CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
        try {
            inputStream = context.getAssets()
                    .open(styleName);
            // The whole asset is read into a buffer sized by available(). On IOException the style
            // is not applied, and the finally block closes any stream that was opened.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            mapStyleOptions.setStyleData(b);

            //设置自定义样式
            aMap.setCustomMapStyle(mapStyleOptions);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*****
     * 定位监听，异步返回数据请留意
     */
    public class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            HHLog.e("<<<", "------onLocationChanged----" + (amapLocation != null ? amapLocation.getErrorCode() : null));
            // Each fix stops the client, in line with the single-shot option set in startLocation.
            if (mALocationClient != null) {
                mALocationClient.stopLocation();
            }

            // A null result and a nonzero error code are reported the same way, as null with code
            // 1.
            if (amapLocation == null) {
                if (mOnLocationListener != null)
                    mOnLocationListener.onLocationResult(null, 1);
                return;
            } else if (amapLocation.getErrorCode() != 0) {
                if (mOnLocationListener != null)
                    mOnLocationListener.onLocationResult(null, 1);
                return;
            }
            // On success, latitude, longitude, address and area code go into an HHLocation,
            // reported with code 0.
            if (mOnLocationListener != null)
                mOnLocationListener.onLocationResult(new HHLocation(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAddress(), amapLocation.getAdCode()), 0);

        }
    }

    /**
     * @desc 定位回调接口
     * @des location 本次定位信息，code 0 成功，1 失败
     */
    public interface OnLocationListener {
        void onLocationResult(HHLocation location, int code);
    }
}
