/*
 * Draws a row of shapeCount shapes as a rating bar, where rating is a fraction of the whole row
 * from 0 to 1, not a count of shapes. init reads the XML attributes, fixes the pixel sizes and
 * builds two strips through getRatingBitmap: one of all unselected shapes and one of all selected
 * shapes. onDraw paints the full unselected strip, then the left part of the selected strip, with
 * a width that follows rating. Touches, setRating and setSelectedCount change rating and
 * invalidate, and touches also report the new count to the OnShapeChangedListener.
 */
package com.evrilin.library.widget.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrilin.library.R;
import com.evrilin.library.utils.ktx.HHContextExtKt;

import java.lang.ref.WeakReference;

public class CustomRatingBar extends View {
    private static final float DEFAULT_SHAPE_SPACE = 10;
    private static final float DEFAULT_SHAPE_WIDTH = 35;
    private static final float DEFAULT_SHAPE_HEIGHT = 35;
    private static final int DEFAULT_SHAPE_COUNT = 5;
    private static final int DEFAULT_SHAPE_SELECTED_RES = R.drawable.hhny_base_ic_star_select;
    private static final int DEFAULT_SHAPE_UNSELECTED_RES = R.drawable.hhny_base_ic_star_unselect;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 未选中状态的shape图
     */
    private int shapeUnselectedRes;

    /**
     * 选中状态的shape图
     */
    private int shapeSelectedRes;


    /**
     * 星星间间距
     */
    private int shapeSpace;
    /**
     * 星星的宽度
     */
    private int shapeWidth;
    /**
     * 星星的高度
     */
    private int shapeHeight;
    /**
     * 总宽度
     */
    private int totalWidth;
    /**
     * 总高度
     */
    private int totalHeight;
    /**
     * 星星个数
     */
    private int shapeCount;
    /**
     * 是否是仅仅作为视图显示，不用接收事件
     */
    private boolean isIndicator;
    /**
     * 评分
     */
    private float rating;

    /**
     * 总未选中的图
     */
    private WeakReference<Bitmap> unSelectTotalShapeBitmap;
    /**
     * 总已选中的图
     */
    private WeakReference<Bitmap> selectTotalShapeBitmap;
    /**
     * 星星状态回调
     */
    private OnShapeChangedListener onShapeChangedListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Unset attributes fall back to the DEFAULT_ constants. Sizes are read with getFloat as
        // plain numbers, not dimensions, and are passed through dp2px to give the pixel sizes used
        // for drawing and hit testing.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.hhny_base_CustomRatingBar);
        if (ta != null) {
            shapeUnselectedRes = ta.getResourceId(R.styleable.hhny_base_CustomRatingBar_hhny_base_unselected_drawable, DEFAULT_SHAPE_UNSELECTED_RES);
            shapeSelectedRes = ta.getResourceId(R.styleable.hhny_base_CustomRatingBar_hhny_base_selected_drawable, DEFAULT_SHAPE_SELECTED_RES);
            isIndicator = ta.getBoolean(R.styleable.hhny_base_CustomRatingBar_hhny_base_is_indicator, false);
            shapeCount = ta.getInt(R.styleable.hhny_base_CustomRatingBar_hhny_base_shape_count, DEFAULT_SHAPE_COUNT);
            // A count below two is raised to two, so a shape_count of 0 or 1 gives 2.
            shapeCount = shapeCount < 2 ? 2 : shapeCount;
            float shapeWidthDp = ta.getFloat(R.styleable.hhny_base_CustomRatingBar_hhny_base_shape_width, DEFAULT_SHAPE_WIDTH);
            shapeWidth = HHContextExtKt.dp2px(shapeWidthDp);
            float shapeHeightDp = ta.getFloat(R.styleable.hhny_base_CustomRatingBar_hhny_base_shape_height, DEFAULT_SHAPE_HEIGHT);
            shapeHeight = HHContextExtKt.dp2px(shapeHeightDp);
            float shapeSpaceDp = ta.getFloat(R.styleable.hhny_base_CustomRatingBar_hhny_base_shape_space, DEFAULT_SHAPE_SPACE);
            shapeSpace = HHContextExtKt.dp2px(shapeSpaceDp);
            rating = ta.getFloat(R.styleable.hhny_base_CustomRatingBar_hhny_base_rating, 0);
            ta.recycle();
        }
        // These totals must be set before the strips are built, because getRatingBitmap sizes its
        // bitmap from them. For example, 5 shapes of 35px with 10px gaps give 5*35 + 4*10 = 215px.
        totalWidth = shapeCount * shapeWidth + (shapeCount - 1) * shapeSpace;
        totalHeight = shapeHeight;
        // The strips are held weakly, so they can be reclaimed. onDraw checks each one for null or
        // recycled and rebuilds it.
        selectTotalShapeBitmap = new WeakReference<>(getRatingBitmap(shapeSelectedRes));
        unSelectTotalShapeBitmap = new WeakReference<>(getRatingBitmap(shapeUnselectedRes));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored, so the view always takes the strip size plus padding,
        // whatever the parent allows.
        int width = totalWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap tempBmp;
        tempBmp = unSelectTotalShapeBitmap.get();
        if (tempBmp == null || tempBmp.isRecycled()) {
            tempBmp = getRatingBitmap(shapeUnselectedRes);
            unSelectTotalShapeBitmap = new WeakReference<>(tempBmp);
        }
        Paint paint = new Paint();
        // Source and destination have the same size, so the strip is drawn unscaled at the padding
        // origin.
        Rect src = new Rect(0, 0, tempBmp.getWidth(), tempBmp.getHeight());
        Rect dst = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + tempBmp.getWidth(), getPaddingTop() + tempBmp.getHeight());
        canvas.drawBitmap(tempBmp, src, dst, paint);
        if (rating > 0) {
            tempBmp = selectTotalShapeBitmap.get();
            if (tempBmp == null || tempBmp.isRecycled()) {
                tempBmp = getRatingBitmap(shapeSelectedRes);
                selectTotalShapeBitmap = new WeakReference<>(tempBmp);
            }
            // The selected width is the shape widths scaled by rating plus one gap for each whole
            // selected shape. With 5 shapes of 35px, 10px gaps and rating 0.6, that is 3 shapes
            // and 105 + 30 = 135px. At rating 1 the sum is 175 + 50 = 225, which passes the 215px
            // strip, so it is capped at the strip width.
            int selectShapeCount = (int) (shapeCount * rating);
            int selectTotalShapeWidth = (int) (shapeWidth * shapeCount * rating + shapeSpace * selectShapeCount);
            if (selectTotalShapeWidth > tempBmp.getWidth()) {
                selectTotalShapeWidth = tempBmp.getWidth();
            }
            src = new Rect(0, 0, selectTotalShapeWidth, tempBmp.getHeight());
            dst = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + selectTotalShapeWidth, getPaddingTop() + tempBmp.getHeight());
            canvas.drawBitmap(tempBmp, src, dst, paint);
        }
    }

    /**
     * 设置评分
     *
     * @param rating
     */
    public void setRating(float rating) {
        // Values above 1 become 1, and lower values are stored as given. Any rating at or below 0
        // draws no selected part.
        this.rating = rating > 1 ? 1 : rating;
        invalidate();
    }

    /**
     * 获得评分
     *
     * @return
     */
    public float getRating() {
        return rating;
    }

    /**
     * 获得选中的个数
     *
     * @return
     */
    public int getSelectCount() {
        // The count truncates toward zero, so 5 shapes at rating 0.5 report 2.
        return (int) (shapeCount * rating);
    }

    /**
     * 设置选中的个数
     *
     * @param count
     */
    public void setSelectedCount(int count) {
        // Turns a count into the fraction, so 3 of 5 shapes gives 0.6.
        this.rating = count * 1.0f / shapeCount;
        invalidate();
    }

    /**
     * 根据资源获得对应的bitmap
     *
     * @param resId
     * @return
     */
    private Bitmap getRatingBitmap(int resId) {
        Bitmap shape = BitmapFactory.decodeResource(getResources(), resId);
        // Each shape is scaled into its shapeWidth by shapeHeight slot at x = (shapeWidth +
        // shapeSpace) * i. The gaps stay transparent.
        Bitmap resultBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        for (int i = 0; i < shapeCount; i++) {
            Rect src = new Rect(0, 0, shape.getWidth(), shape.getHeight());
            int left = (shapeWidth + shapeSpace) * i;
            Rect dst = new Rect(left, 0, left + shapeWidth, 0 + shapeHeight);
            canvas.drawBitmap(shape, src, dst, paint);
        }
        // The decoded source is recycled here because only the composite is kept.
        shape.recycle();
        return resultBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In indicator mode touches are not consumed.
        if (isIndicator) {
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        for (int i = 0; i < shapeCount; i++) {
            // Each hit zone reaches half a gap past both sides of its shape. With 35px shapes and
            // 10px gaps, shape 0 spans -5 to 40 and shape 1 spans 40 to 85, so x = 50 gives rating
            // 2/5. A shared edge such as 40 goes to the lower index, because the loop stops at the
            // first match.
            int left = (shapeWidth + shapeSpace) * i - shapeSpace / 2;
            int right = left + shapeWidth + shapeSpace;
            if (x >= left && x <= right) {
                rating = 1.0f * (i + 1) / shapeCount;
                invalidate();
                if (onShapeChangedListener != null) {
                    onShapeChangedListener.onShapeChanged(getSelectCount());
                }
                return true;
            }
        }
        // A touch outside every zone returns false, so a gesture that starts there is not
        // delivered to this view any further.
        return false;
    }

    /**
     * 星星变化接口
     */
    public interface OnShapeChangedListener {
        /**
         * 选中星星的个数
         *
         * @param selectCount
         */
        void onShapeChanged(int selectCount);
    }

    public void setOnShapeChangedListener(OnShapeChangedListener onShapeChangedListener) {
        this.onShapeChangedListener = onShapeChangedListener;
    }
}
