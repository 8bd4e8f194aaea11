/*
 * Keeps the first child of an activity's content frame sized to the part of the window the
 * keyboard leaves visible. assistActivity registers a global layout listener, and that listener
 * keeps the instance alive. On each layout pass where the visible bottom has moved, the child's
 * height is set to that bottom or restored to MATCH_PARENT.
 */
package com.evrilin.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时，全屏/沉浸式页面（如网页）的内容区随可见区域缩短，输入框不被遮挡。
 */
public class SoftInputUtils {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftInputUtils(activity);
    }

    /**
     * Nothing is registered when the content frame has no child yet, so this must run after the
     * layout is set.
     */
    private SoftInputUtils(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = mChildOfContent == null ? null : mChildOfContent.getLayoutParams();
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame's bottom, measured from the top of the screen, serves as the usable
        // height.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height is taken to be the keyboard. With a
            // 2000 px root and a visible bottom of 1200, the gap of 800 exceeds 500, so the child
            // becomes 1200 px tall. Smaller gaps restore MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            // Remembering the last bottom skips the work on layout passes where nothing moved,
            // including the pass that requestLayout triggers.
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
