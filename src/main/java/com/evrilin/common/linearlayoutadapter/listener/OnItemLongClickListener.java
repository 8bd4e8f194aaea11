/*
 * Callback for a long click on the child view at a given position, returning a boolean to whatever
 * dispatches it.
 */
package com.evrilin.common.linearlayoutadapter.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {

    boolean onItemLongClick(ViewGroup parent, View view, int position);
}
