/*
 * Shows an image with an overlay of detected-code graphics and turns taps on them into result
 * callbacks. Callers set the camera preview size with setCameraInfo and fill the graphic list with
 * add, or empty it with clear. onDraw derives scale factors from the canvas and preview sizes,
 * then has each graphic draw itself, which fixes the area that graphic answers to. onTouchEvent
 * hit-tests a tap against those areas and reports the matched code's value through
 * OnResultListener. One lock guards the list and preview size across drawing, adding, clearing and
 * touch handling.
 */
package com.evrilin.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageResultView extends AppCompatImageView {


    /**
     * 线程锁
     */
    private final Object lock = new Object();
    /**
     * Camera preview size, 0 until setCameraInfo is called.
     */
    protected float previewWidth;
    protected float previewHeight;
    /**
     * Read by HhScanGraphic.scaleX and scaleY while each graphic draws.
     */
    protected float widthScaleFactor = 1.0f;
    protected float heightScaleFactor = 1.0f;
    /**
     * 识别出的二维码图形
     */
    private final List<HhScanGraphic> hmsScanGraphics = new ArrayList<>();

    public ImageResultView(Context context) {
        super(context);
    }

    public ImageResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 清空二维码图形的数据
     */
    public void clear() {
        synchronized (lock) {
            hmsScanGraphics.clear();
        }
        postInvalidate();
    }

    /**
     * 添加需要绘制的二维码图形
     *
     * @param graphic
     */
    public void add(HhScanGraphic graphic) {
        // add does not invalidate, so a new graphic appears on the next redraw, such as one posted
        // by clear or setCameraInfo.
        synchronized (lock) {
            hmsScanGraphics.add(graphic);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Example: a 1080x1920 canvas over a 720x1280 preview gives factors 1.5 and 1.5; a
            // zero preview size skips the update, avoiding division by zero and keeping the
            // previous factors.
            if (previewWidth != 0.0f && previewHeight != 0.0f) {
                widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
                heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }

            // Drawing under the lock keeps add and clear from changing the list during iteration.
            for (HhScanGraphic graphic : hmsScanGraphics) {
                graphic.drawGraphic(canvas);
            }
            Log.e("***","onDraw");
        }
    }

    public void setResultCallBack(){
        // Reports a value only when exactly one graphic exists and it has a scan; with zero or
        // several graphics nothing is sent.
        if (mOnResultListener != null&& hmsScanGraphics.size()==1&&hmsScanGraphics.get(0).getHmsScan()!=null){
            mOnResultListener.resultCallback(hmsScanGraphics.get(0).getHmsScan().originalValue);
        }
    }
    public void setResultCount(int size){
        // Passes size to resultFinish unchanged, and does nothing when no listener is set.
        if (mOnResultListener != null){
            mOnResultListener.resultFinish(size);
        }
    }
    /**
     * 设置预览的宽高
     *
     * @param width
     * @param height
     */
    public void setCameraInfo(int width, int height) {
        synchronized (lock) {
            previewWidth = width;
            previewHeight = height;
        }
        postInvalidate();
    }

    public interface OnResultListener{
        void resultCallback(String code);
        void resultFinish(int size);
    }

    float downX = 0;
    float downY = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // The down point is kept so that the up event can require both ends of the tap to lie
        // inside the same graphic.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // When ButtonUtils.isFastClick() returns false, the up event goes unhandled and no
            // graphic is checked.
            if (!ButtonUtils.isFastClick()){
                return false;
            }
            // Every graphic containing both points is handled, so overlapping graphics can each
            // fire a callback or toast. The list is copied under the lock and the copy iterated.
            List<HhScanGraphic> graphics;
            synchronized (lock) {
                graphics = new ArrayList<>(hmsScanGraphics);
            }
            for (HhScanGraphic face : graphics) {
                if (face.isResponse(downX, downY)&&face.isResponse(event.getX(), event.getY())) {
                    Log.e("hwj", "在范围内");
                    if (mOnResultListener != null ) {
                        // A null scan or an empty originalValue shows a toast instead of a
                        // callback; with no listener set, neither happens.
                        if (null != face.getHmsScan()&&!TextUtils.isEmpty(face.getHmsScan().originalValue)){
                            mOnResultListener.resultCallback(face.getHmsScan().originalValue);
                        }else {
                            ToastManager.buildManager().showToast("无效二维码");
                        }

                    }
                }
            }
        }
        // Returning true for the other events, including ACTION_DOWN, keeps the view receiving the
        // rest of the gesture so that ACTION_UP arrives.
        return true;
    }
    /**
     * 结果回调
     */
    private OnResultListener mOnResultListener;

    public void setOnResultListener(OnResultListener onResultListener){
        mOnResultListener = onResultListener;
    }
}
