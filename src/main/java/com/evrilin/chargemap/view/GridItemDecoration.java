package com.evrilin.chargemap.view;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider between list items along the given orientation; its drawable is set with setDrawable.
 */
public class GridItemDecoration extends DividerItemDecoration {
    public GridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
