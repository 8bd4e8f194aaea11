// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/** Draws the map state plainly (ground, polylines, markers, my location) and turns touches into drags and taps. */
public class MapView extends FrameLayout {
    private final AMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mMap = new AMap(this);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        mMap.markLoaded();
    }

    public void onResume() {
        mMap.markLoaded();
    }

    /**
     * These lifecycle calls do nothing here; the real view pauses, saves state for and frees its
     * native renderer.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMap.markLoaded();
    }

    /**
     * A flat ground colour stands in for map tiles, so no roads, labels or imagery appear, unlike
     * the real view; the map type is not read.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xEE, 0xF1, 0xEA));
        Projection pr = mMap.getProjection();
        mPaint.setStyle(Paint.Style.STROKE);
        for (Polyline p : mMap.getPolylines()) {
            mPaint.setColor(p.getOptions().getColor());
            mPaint.setStrokeWidth(p.getOptions().getWidth());
            Point last = null;
            for (LatLng ll : p.getPoints()) {
                Point pt = pr.toScreenLocation(ll);
                if (last != null) canvas.drawLine(last.x, last.y, pt.x, pt.y, mPaint);
                last = pt;
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        List<Marker> markers = new ArrayList<>(mMap.getMapScreenMarkers());
        markers.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker m : markers) {
            if (!m.isVisible()) continue;
            int[] r = bounds(m);
            BitmapDescriptor d = m.getIcon();
            Bitmap b = d == null ? null : d.getBitmap();
            if (b != null && !b.isRecycled()) {
                canvas.drawBitmap(b, r[0], r[1], null);
            } else {
                // A marker without an image is a plain blue dot here; the real map shows its
                // default pin.
                mPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
                canvas.drawCircle((r[0] + r[2]) / 2f, (r[1] + r[3]) / 2f, 12, mPaint);
            }
        }
        Location me = mMap.getMyLocation();
        if (me != null) {
            Point pt = pr.toScreenLocation(new LatLng(me.getLatitude(), me.getLongitude()));
            mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(pt.x, pt.y, 10, mPaint);
        }
    }

    private boolean mSyncPosted;
    private final List<View> mMarkerViews = new ArrayList<>();

    /** Marks the marker views for renewal on the main looper (once for many changes). */
    void markersChanged() {
        if (mSyncPosted) return;
        mSyncPosted = true;
        post(this::syncMarkerViews);
    }

    /**
     * One clear view over each shown, clickable marker whose image has text: it reads as that text
     * (its content description) and a click on it is a tap on the marker, as on the real map.
     */
    private void syncMarkerViews() {
        mSyncPosted = false;
        for (View v : mMarkerViews) removeView(v);
        mMarkerViews.clear();
        for (Marker m : mMap.getMapScreenMarkers()) {
            BitmapDescriptor d = m.getIcon();
            if (!m.isVisible() || !m.isClickable() || d == null || d.getText().isEmpty()) continue;
            int[] r = bounds(m);
            View v = new View(getContext());
            v.setContentDescription(d.getText());
            v.setOnClickListener(x -> mMap.clickMarker(m));
            LayoutParams lp = new LayoutParams(Math.max(1, r[2] - r[0]), Math.max(1, r[3] - r[1]));
            lp.leftMargin = r[0];
            lp.topMargin = r[1];
            addView(v, lp);
            mMarkerViews.add(v);
        }
    }

    /** left, top, right, bottom of a marker's image on screen. */
    int[] bounds(Marker m) {
        int[] px = m.getPixels();
        Point pt = px != null ? new Point(px[0], px[1]) : mMap.getProjection().toScreenLocation(m.getPosition());
        BitmapDescriptor d = m.getIcon();
        Bitmap b = d == null ? null : d.getBitmap();
        int w = b == null ? 24 : b.getWidth();
        int h = b == null ? 24 : b.getHeight();
        MarkerOptions o = m.getOptions();
        int left = Math.round(pt.x - w * o.getAnchorU());
        int top = Math.round(pt.y - h * o.getAnchorV());
        return new int[]{left, top, left + w, top + h};
    }

    /** The top visible marker whose image holds the point, or null. */
    public Marker markerAt(float x, float y) {
        List<Marker> markers = new ArrayList<>(mMap.getMapScreenMarkers());
        markers.sort((a, b) -> Float.compare(b.getZIndex(), a.getZIndex()));
        for (Marker m : markers) {
            if (!m.isVisible() || !m.isClickable()) continue;
            int[] r = bounds(m);
            if (x >= r[0] && x <= r[2] && y >= r[1] && y <= r[3]) return m;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mMap.touchListener() != null) mMap.touchListener().onTouch(e);
        AMapGestureListener g = mMap.gestureListener();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                mDragging = false;
                if (g != null) g.onDown(e.getX(), e.getY());
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = mLastX - e.getX(), dy = mLastY - e.getY();
                if (!mDragging && Math.hypot(e.getX() - mDownX, e.getY() - mDownY) < 10) return true;
                mDragging = true;
                mLastX = e.getX();
                mLastY = e.getY();
                if (g != null) g.onScroll(dx, dy);
                if (mMap.getUiSettings().isScrollGesturesEnabled()) {
                    CameraPosition c = mMap.getCameraPosition();
                    Point centre = new Point(Math.round(getWidth() / 2f + dx), Math.round(getHeight() / 2f + dy));
                    mMap.setCamera(new CameraPosition(mMap.getProjection().fromScreenLocation(centre), c.zoom, 0f, 0f), false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (g != null) g.onUp(e.getX(), e.getY());
                if (mDragging) {
                    mMap.setCamera(mMap.getCameraPosition(), true);
                } else {
                    Marker m = markerAt(e.getX(), e.getY());
                    if (m != null) {
                        mMap.clickMarker(m);
                    } else {
                        if (g != null) g.onSingleTap(e.getX(), e.getY());
                        mMap.click(mMap.getProjection().fromScreenLocation(new Point(Math.round(e.getX()), Math.round(e.getY()))));
                    }
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
