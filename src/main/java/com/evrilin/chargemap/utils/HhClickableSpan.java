/*
 * A ClickableSpan that takes a fixed text colour and an underline choice, and passes itself to its
 * listener on click so the handler can read the clicked span. With the listener-only constructor,
 * it uses the paint's link colour and shows an underline.
 */
package com.evrilin.chargemap.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

/**
 * @Code: 基于ClickableSpan的修改，可获取span的内容
 */
public class HhClickableSpan extends ClickableSpan {

    private static final String TAG = "ClickableSpan";

    private int color;
    private boolean isShowUnderline;
    private OnClickListener onClickListener;

    /**
     * Marker colour meaning "no colour given". updateDrawState swaps it for the paint's link
     * colour.
     */
    private static final int NO_COLOR = -206;

    /**
     * Colour given, underline off.
     */
    public HhClickableSpan(int color, OnClickListener listener) {
        this(color, false, listener);
    }

    public HhClickableSpan(int color, boolean isShowUnderline,
                           OnClickListener listener) {
        this.color = color;
        this.isShowUnderline = isShowUnderline;
        this.onClickListener = listener;
    }

    /**
     * No colour given, underline on.
     */
    public HhClickableSpan(OnClickListener listener) {
        this(NO_COLOR, true, listener);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first, and the lines below then override colour,
        // shadow, underline and background.
        super.updateDrawState(ds);

        if (color == NO_COLOR) {
            ds.setColor(ds.linkColor);
        } else {
            ds.setColor(color);
        }

        ds.clearShadowLayer();
        ds.setUnderlineText(isShowUnderline);
        // A zero background colour removes any background highlight on the link text.
        ds.bgColor = 0;
    }

    /**
     * The listener field has no type argument, so passing this span to it is an unchecked call.
     * The span passes itself so the handler receives the exact span clicked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget, this);
        } else {
            Log.w(TAG, "listener was null");
        }
    }

    /**
     * T lets a handler declare the concrete span subclass it expects to receive.
     */
    public interface OnClickListener<T extends HhClickableSpan> {

        void onClick(View v, T span);
    }
}
