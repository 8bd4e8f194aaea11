/*
 * Builder-style wrapper that records content, size and focus settings, then builds a PopupWindow
 * from them in apply. The setters only store values. apply creates the window, and both show
 * methods call apply themselves if it has not run yet. showAtAnchorView turns the gravity codes
 * into offsets for showAsDropDown, which places the popup relative to the anchor's bottom-left
 * corner.
 */
package com.evrilin.common.easypopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow 封装：create() → setContentView/setWidth/setHeight/setFocusAndOutsideEnable → apply()，
 * 再按锚点显示（showAtAnchorView 的位置取值见 YGravity / XGravity）
 */
public class EasyPopup {
    /**
     * Null until apply runs; isShowing and dismiss treat null as not shown.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * This one flag controls both focusability and dismissal on an outside touch.
     */
    private boolean mFocusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    /**
     * The two content setters clear each other, so whichever is called last decides whether apply
     * inflates a layout.
     */
    public EasyPopup setContentView(Context context, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mContentView = null;
        return this;
    }

    public EasyPopup setContentView(View view) {
        this.mContext = view.getContext();
        this.mContentView = view;
        this.mLayoutId = 0;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.mFocusAndOutsideEnable = enable;
        return this;
    }

    /**
     * Each call builds a new PopupWindow from the current settings, so a setter called afterwards
     * has no effect until apply runs again.
     */
    public EasyPopup apply() {
        if (mContentView == null && mLayoutId != 0) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The wrapper reads mOnDismissListener when the popup closes, so a listener set after
        // apply is still called.
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        return this;
    }

    public View getContentView() {
        return mContentView;
    }

    public <T extends View> T findViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller.
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.mOnDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void showAsDropDown(View anchor) {
        if (mPopupWindow == null) {
            apply();
        }
        mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * @param yGravity 垂直位置 {@link YGravity}
     * @param xGravity 水平位置 {@link XGravity}
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        // The content is measured without constraints so that wrap-content sizes are known before
        // the popup is shown.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // WRAP_CONTENT and MATCH_PARENT are negative, so they fall back to the measured size; only
        // explicit pixel sizes are used as given.
        int width = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int height = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        switch (yGravity) {
            case YGravity.ABOVE:
                // Offsets start from the anchor's bottom-left corner. For an anchor 40 px high, a
                // popup 100 px high and y = 0, the popup moves up 140 px, so its bottom meets the
                // anchor's top.
                y -= height + anchor.getHeight();
                break;
            case YGravity.ALIGN_BOTTOM:
                y -= height;
                break;
            case YGravity.CENTER:
                y -= anchor.getHeight() / 2 + height / 2;
                break;
            case YGravity.ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            default:
                break;
        }
        switch (xGravity) {
            case XGravity.LEFT:
                x -= width;
                break;
            case XGravity.ALIGN_RIGHT:
                x -= width - anchor.getWidth();
                break;
            case XGravity.CENTER:
                // This centres the popup on the anchor: an anchor 200 px wide and a popup 100 px
                // wide give x += 50.
                x += anchor.getWidth() / 2 - width / 2;
                break;
            case XGravity.RIGHT:
                x += anchor.getWidth();
                break;
            default:
                break;
        }
        mPopupWindow.showAsDropDown(anchor, x, y);
    }
}
