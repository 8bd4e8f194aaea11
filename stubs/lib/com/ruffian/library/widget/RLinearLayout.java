// Stand-in for RWidgetHelper's RLinearLayout (com.ruffian.library.widget), which no served Maven
// package provides: a LinearLayout (the app calls no member of its own).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
