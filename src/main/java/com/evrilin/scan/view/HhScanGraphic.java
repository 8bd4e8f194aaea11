/*
 * Draws a channel-specific icon at the centre of one detected code's border and keeps that drawn
 * area for tap hit-testing. The owning ImageResultView sets its scale factors in onDraw before
 * calling drawGraphic. drawGraphic maps the scan's border into view coordinates through scaleX and
 * scaleY, mirrors it horizontally, swaps the axes and stores the four edges. isResponse reads
 * those stored edges, so it can only match after a draw; before that every edge is 0 and no point
 * matches.
 */
package com.evrilin.scan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evrilin.common.config.Channel;
import com.evrilin.scan.R;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * info: 描述被识别二维码的样式
 */

public class HhScanGraphic {
    private static final float TEXT_SIZE = 35.0f;
    private static final float STROKE_WIDTH = 4.0f;
    /** 默认颜色 **/
    private static final int TEXT_COLOR = Color.WHITE;
    /**
     * 待绘制的barcode
     */
    private final HmsScan hmsScan;
    /**
     * Stroke paint in the chosen colour, which is also passed when the icon bitmap is drawn.
     */
    private final Paint rectPaint;
    private final Paint hmsScanResult;
    private ImageResultView scanResultView;
    /**
     * Edges of the last drawn area in view pixels; because of the mirroring, for a border whose
     * top is above its bottom, left holds the larger x value.
     */
    private float right;
    private float left;
    private float bottom;
    private float top;
    private Context mContext;

    public HhScanGraphic(ImageResultView scanResultView, HmsScan hmsScan,Context context) {
        this(scanResultView, hmsScan, TEXT_COLOR,context);
    }

    public HhScanGraphic(ImageResultView scanResultView, HmsScan hmsScan, int color,Context context) {
        this.scanResultView = scanResultView;
        this.hmsScan = hmsScan;
        this.mContext = context;
        rectPaint = new Paint();
        rectPaint.setColor(color);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(STROKE_WIDTH);

        hmsScanResult = new Paint();
        hmsScanResult.setColor(Color.WHITE);
        hmsScanResult.setTextSize(TEXT_SIZE);
    }


    /**
     * 高亮显示识别的二维码
     *
     * @param canvas
     */
    public void drawGraphic(Canvas canvas) {
        if (hmsScan == null) {
            return;
        }
        RectF rectF = new RectF(hmsScan.getBorderRect());
        int resId ;
        // The icon depends on the current Channel: SMART and RADAR each have their own drawable,
        // and any other channel gets the default one.
        if (Channel.SMART.equals(Channel.INSTANCE.current())){
            resId = R.drawable.hhny_scan_result_ic_smart;
        }else if (Channel.RADAR.equals(Channel.INSTANCE.current())){
            resId = R.drawable.hhny_scan_result_ic_radar;
        }else {
            resId = R.drawable.hhny_scan_result_ic;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);

        // 由于华为的坐标，出现左右、上下颠倒的情况,所以这里这样处理
        left = canvas.getWidth() - scaleX(rectF.top);
        // Example: with a 1080-wide canvas and both scale factors 1.5, a border with top 100,
        // bottom 300, left 50 and right 250 maps to left 930, right 630, top 75 and bottom 375.
        right = canvas.getWidth() - scaleX(rectF.bottom);
        top = scaleY(rectF.left);
        bottom = scaleY(rectF.right);

        // The offsets centre the icon: a 100x100 bitmap in that 630–930 by 75–375 area gives
        // offsets -200 and 100, so it is drawn at (730, 175) and centred on (780, 225).
        float widthOffset = (float) (right - left -bitmap.getWidth())/ 2;
        float heightOffset = (float) (bottom - top -bitmap.getHeight())/ 2;

        // 图标居中绘制在识别区域内，区域边界保持不变以便点击判断
        canvas.drawBitmap(bitmap, left + widthOffset, top + heightOffset, rectPaint);
    }

    /**
     * 根据手机和摄像头的比例，设置宽度缩放比例
     *
     * @param horizontal 图片的宽度
     * @return 缩放后的宽度
     */
    public float scaleX(float horizontal) {
        // Uses the factor ImageResultView computed in its latest onDraw, which stays 1.0 until a
        // preview size has been set.
        return horizontal * scanResultView.widthScaleFactor;
    }

    /**
     * 根据手机和摄像头的比例，设置高度缩放比例
     *
     * @param vertical 图片的高度
     * @return 缩放后的高度
     */
    public float scaleY(float vertical) {
        return vertical * scanResultView.heightScaleFactor;
    }

    public boolean isResponse(float x, float y) {
        // x is checked against right as the lower bound and left as the upper because of the
        // mirroring; the x test includes both edges, while the y test excludes top and bottom.
        return x >= right && x<= left&& y > top&& y< bottom;
    }

    public HmsScan getHmsScan() {
        return hmsScan;
    }
}
