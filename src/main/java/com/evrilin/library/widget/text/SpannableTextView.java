/*
 * Builds styled text in a pending SpannableStringBuilder. with() starts it from the given text,
 * each buildColor or buildClick adds a span over every non-overlapping match of its target, and
 * apply() sets the result and drops the builder. A chain started without with() begins from the
 * text currently shown. Click spans also make apply() switch on LinkMovementMethod, which is what
 * delivers their taps.
 */
package com.evrilin.library.widget.text;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text is built in steps: with(text), then colour or click spans on each place
 * a target string occurs, then apply() shows it.
 */
public class SpannableTextView extends AppCompatTextView {

    private SpannableStringBuilder mBuilder;
    private boolean mHasClick;

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts a new text; without it the spans apply to the current text.
     */
    public SpannableTextView with(CharSequence text) {
        // Null text becomes an empty builder, and the click flag is reset so clicks from an
        // earlier chain don't turn on the movement method.
        mBuilder = new SpannableStringBuilder(text == null ? "" : text);
        mHasClick = false;
        return this;
    }

    /**
     * Lazily creates the pending builder from getText(), so span calls made without with() style
     * the current text.
     */
    private SpannableStringBuilder builder() {
        if (mBuilder == null) {
            with(getText());
        }
        return mBuilder;
    }

    public SpannableTextView buildColor(String target, String color) {
        return buildColor(target, Color.parseColor(color));
    }

    public SpannableTextView buildColor(String target, @ColorInt int color) {
        SpannableStringBuilder builder = builder();
        // Matches are searched in the plain string, so a target that occurs twice gets two spans,
        // and a null or empty target gets none.
        for (int start : indexes(builder.toString(), target)) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableTextView buildClick(String target, @ColorInt final int color, final Runnable onClick) {
        SpannableStringBuilder builder = builder();
        for (int start : indexes(builder.toString(), target)) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onClick != null) {
                        onClick.run();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Set only when a match was found, so apply() installs the movement method only if a
            // clickable span exists.
            mHasClick = true;
        }
        return this;
    }

    public SpannableTextView buildClicks(String target, String color, Runnable onClick) {
        return buildClick(target, Color.parseColor(color), onClick);
    }

    /**
     * Shows the built text.
     */
    public void apply() {
        SpannableStringBuilder builder = builder();
        if (mHasClick) {
            // ClickableSpan taps are handled only through LinkMovementMethod; the transparent
            // highlight hides the tap highlight.
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
        setText(builder);
        // Clearing the builder makes the next chain start from the text just set, unless with() is
        // called.
        mBuilder = null;
    }

    private static java.util.List<Integer> indexes(String text, String target) {
        java.util.List<Integer> list = new java.util.ArrayList<>();
        if (target == null || target.isEmpty()) {
            return list;
        }
        int from = 0;
        int index;
        // Searching resumes after the whole match, so matches never overlap: "aaaa" with "aa"
        // gives 0 and 2.
        while ((index = text.indexOf(target, from)) >= 0) {
            list.add(index);
            from = index + target.length();
        }
        return list;
    }
}
