// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: camera, markers, polylines and listeners. Camera moves end at once (the
 * listeners are told on the main looper); MapView draws the state and turns touches into
 * drags, taps and marker clicks.
 */
public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final Projection mProjection = new Projection(this);
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCamera;
    private float mMinZoom = 3f;
    private float mMaxZoom = 20f;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private MyLocationStyle mMyLocationStyle;
    private LocationSource mLocationSource;
    private Location mMyLocation;
    private boolean mLoaded;

    private OnMapLoadedListener mMapLoadedListener;
    private OnCameraChangeListener mCameraChangeListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;
    private OnMapTouchListener mMapTouchListener;
    private AMapGestureListener mGestureListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnInfoWindowClickListener mInfoWindowClickListener;

    AMap(MapView view) {
        mView = view;
        double[] p = AMapLocationClient.stubPosition();
        mCamera = new CameraPosition(new LatLng(p[0], p[1]), 10f, 0f, 0f);
    }

    int width() {
        int w = mView.getWidth();
        return w > 0 ? w : 1080;
    }

    int height() {
        int h = mView.getHeight();
        return h > 0 ? h : 1920;
    }

    public void invalidate() {
        mView.postInvalidate();
        mView.markersChanged();
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update, callback);
    }

    /**
     * The duration is ignored: like every animateCamera form here, the camera jumps at once and
     * onFinish is posted, where the real map animates over the given time.
     */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        applyCamera(update, callback);
    }

    private void applyCamera(CameraUpdate u, CancelableCallback callback) {
        LatLng target = mCamera.target;
        float zoom = mCamera.zoom;
        if (u.bounds != null) {
            int[] pad = u.padding;
            double w = Math.max(1, width() - pad[0] - pad[1]);
            double h = Math.max(1, height() - pad[2] - pad[3]);
            double dx = Projection.worldX(u.bounds.northeast.longitude, 0) - Projection.worldX(u.bounds.southwest.longitude, 0);
            double dy = Projection.worldY(u.bounds.southwest.latitude, 0) - Projection.worldY(u.bounds.northeast.latitude, 0);
            double zx = dx <= 0 ? mMaxZoom : Math.log(w / dx) / Math.log(2);
            double zy = dy <= 0 ? mMaxZoom : Math.log(h / dy) / Math.log(2);
            zoom = (float) Math.min(zx, zy);
            zoom = clamp(zoom);
            // the bounds' centre sits at the centre of the padded area
            double cx = (Projection.worldX(u.bounds.southwest.longitude, zoom) + Projection.worldX(u.bounds.northeast.longitude, zoom)) / 2
                    - (pad[0] - pad[1]) / 2.0;
            double cy = (Projection.worldY(u.bounds.southwest.latitude, zoom) + Projection.worldY(u.bounds.northeast.latitude, zoom)) / 2
                    - (pad[2] - pad[3]) / 2.0;
            target = new LatLng(Projection.latOf(cy, zoom), Projection.lngOf(cx, zoom));
        } else {
            if (u.target != null) target = u.target;
            if (!Float.isNaN(u.zoom)) zoom = clamp(u.zoom);
        }
        setCamera(new CameraPosition(target, zoom, 0f, 0f), true);
        if (callback != null) mHandler.post(callback::onFinish);
    }

    private float clamp(float zoom) {
        return Math.max(mMinZoom, Math.min(mMaxZoom, zoom));
    }

    void setCamera(CameraPosition camera, boolean finished) {
        mCamera = camera;
        invalidate();
        final CameraPosition pos = camera;
        mHandler.post(() -> {
            if (mCameraChangeListener != null) {
                mCameraChangeListener.onCameraChange(pos);
                if (finished) mCameraChangeListener.onCameraChangeFinish(pos);
            }
            if (finished && mGestureListener != null) mGestureListener.onMapStable();
        });
    }

    public void setMaxZoomLevel(float zoom) {
        mMaxZoom = zoom;
    }

    public void setMinZoomLevel(float zoom) {
        mMinZoom = zoom;
    }

    public float getMaxZoomLevel() {
        return mMaxZoom;
    }

    public float getMinZoomLevel() {
        return mMinZoom;
    }

    public Projection getProjection() {
        return mProjection;
    }

    /** Metres per pixel at the camera's latitude and zoom. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(mCamera.target.latitude)) / Math.pow(2, mCamera.zoom));
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        mMarkers.add(m);
        invalidate();
        return m;
    }

    /**
     * moveToCenter is ignored here; the real map moves the camera to show the added markers when
     * it is true.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> list = new ArrayList<>();
        for (MarkerOptions o : options) list.add(addMarker(o));
        return list;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(this, options);
        mPolylines.add(p);
        invalidate();
        return p;
    }

    public void removeMarker(Marker marker) {
        mMarkers.remove(marker);
        invalidate();
    }

    public void removePolyline(Polyline polyline) {
        mPolylines.remove(polyline);
        invalidate();
    }

    public void bringToTop(Marker marker) {
        if (mMarkers.remove(marker)) mMarkers.add(marker);
        invalidate();
    }

    public void clear() {
        clear(false);
    }

    /** Removes every overlay; with true the my-location point stays. */
    public void clear(boolean keepMyLocation) {
        mMarkers.clear();
        mPolylines.clear();
        if (!keepMyLocation) mMyLocation = null;
        invalidate();
    }

    /** The markers held, in drawing order (the last is on top). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(mPolylines);
    }

    /** A tap on a marker, as the view reports it. */
    public boolean clickMarker(Marker marker) {
        if (marker == null || !marker.isClickable()) return false;
        if (mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker)) return true;
        if (marker.getTitle() != null) marker.showInfoWindow();
        return true;
    }

    void click(LatLng latLng) {
        if (mMapClickListener != null) mMapClickListener.onMapClick(latLng);
    }

    // ---- location ----

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    /**
     * Without a LocationSource nothing locates here and no point is drawn, where the real map
     * falls back on its own locating; the style set below is only stored and never changes the
     * drawing.
     */
    public void setMyLocationEnabled(boolean enabled) {
        boolean was = mMyLocationEnabled;
        mMyLocationEnabled = enabled;
        if (mLocationSource == null) return;
        if (enabled && !was) {
            mLocationSource.activate(location -> {
                mMyLocation = location;
                invalidate();
            });
        } else if (!enabled && was) {
            mLocationSource.deactivate();
        }
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public Location getMyLocation() {
        return mMyLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return mMyLocationStyle;
    }

    // ---- settings and listeners ----

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Only stored: MapView draws the same flat ground for every type, where the real map switches
     * to satellite imagery.
     */
    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    /**
     * Does nothing here, where the real map applies the custom style.
     */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
    }

    /**
     * Gives an empty string here, where the real map returns its content approval number.
     */
    public String getMapContentApprovalNumber() {
        return "";
    }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mMapLoadedListener = l;
        if (mLoaded && l != null) mHandler.post(l::onMapLoaded);
    }

    void markLoaded() {
        if (mLoaded) return;
        mLoaded = true;
        mHandler.post(() -> {
            if (mMapLoadedListener != null) mMapLoadedListener.onMapLoaded();
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        mCameraChangeListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        mMarkerClickListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mMapClickListener = l;
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        mMapTouchListener = l;
    }

    OnMapTouchListener touchListener() {
        return mMapTouchListener;
    }

    public void setAMapGestureListener(AMapGestureListener l) {
        mGestureListener = l;
    }

    AMapGestureListener gestureListener() {
        return mGestureListener;
    }

    /**
     * Neither the adapter nor the info-window click listener is ever consulted here; the real map
     * builds info windows from the adapter and reports taps on them.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        mInfoWindowClickListener = l;
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
