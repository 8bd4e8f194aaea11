/*
 * setAdaptiveText inserts its own line breaks before setting the text. breakText keeps each
 * paragraph that fits on one line and otherwise wraps it character by character at the content
 * width. While the width is zero, as before layout, the text is set unbroken.
 */
package com.evrilin.library.widget.textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that breaks its text itself, filling each line to the view's width (the platform
 * breaks mixed Chinese/Latin text early). Call setAdaptiveText once the view has been laid out.
 */
public class AdaptiveTextView extends AppCompatTextView {

    public AdaptiveTextView(Context context) {
        super(context);
    }

    public AdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdaptiveText(String text) {
        if (text == null) {
            setText("");
            return;
        }
        // Content width excludes horizontal padding; zero or less means there is no width to break
        // against.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(text);
            return;
        }
        setText(breakText(getPaint(), text, width));
    }

    static String breakText(TextPaint paint, String text, float width) {
        StringBuilder out = new StringBuilder();
        // \r is dropped, and the -1 limit keeps trailing empty parts, so "a\n\n" stays three
        // paragraphs and keeps its blank lines.
        String[] paragraphs = text.replace("\r", "").split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String paragraph = paragraphs[p];
            if (paint.measureText(paragraph) <= width) {
                out.append(paragraph);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < paragraph.length(); i++) {
                    char c = paragraph.charAt(i);
                    float w = paint.measureText(String.valueOf(c));
                    // lineWidth > 0 ensures each line gets at least one character, even one wider
                    // than the whole width; with width 100 and 30px characters, the fourth would
                    // reach 120, so a break follows the third.
                    if (lineWidth + w > width && lineWidth > 0) {
                        out.append('\n');
                        lineWidth = 0;
                    }
                    out.append(c);
                    lineWidth += w;
                }
            }
            if (p < paragraphs.length - 1) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
