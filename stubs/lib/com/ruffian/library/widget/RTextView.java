// Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget), which no served Maven package
// provides: a TextView (the app calls no member of its own).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RTextView extends AppCompatTextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
