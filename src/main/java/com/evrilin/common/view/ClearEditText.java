/*
 * An EditText that puts a light grey 16 dp circle in its right compound drawable slot as a clear
 * button. The icon follows focus changes, and text changes while focused, both through
 * setClearIconVisible, which swaps only the right drawable and keeps the other three. A touch
 * released inside the icon's horizontal strip empties the text.
 */
package com.evrilin.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input with a clear icon at its end: shown while focused and not empty; a tap on it empties
 * the field.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's EditText styling when the view is inflated
        // from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.LTGRAY);
        d.setSize(size, size);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here once.
        d.setBounds(0, 0, size, size);
        mClearDrawable = d;
        setClearIconVisible(false);
        // Any focus listener is cleared. Visibility on focus change is handled by the
        // onFocusChanged override instead.
        setOnFocusChangeListener(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while the field is unfocused, for example from code, leaves the icon
                // hidden.
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon, so only the focused field shows one.
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Index 2 is the right slot. setCompoundDrawables places drawables absolutely, so the icon
        // stays on the right even in right-to-left layouts.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap test runs only while the icon is showing, which is judged by the right drawable
        // being non-null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The strip runs from where the total right padding begins (drawable plus padding) to
            // where the plain right padding begins. The vertical position is not checked.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event always passes on, so a tap on the icon still moves focus and places the
        // cursor.
        return super.onTouchEvent(event);
    }
}
