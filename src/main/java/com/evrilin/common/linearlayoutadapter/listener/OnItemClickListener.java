/*
 * Callback for a click on the child view at a given position.
 */
package com.evrilin.common.linearlayoutadapter.listener;

import android.view.View;
import android.view.ViewGroup;

/** 单击事件监听器 */
public interface OnItemClickListener{
    void onItemClick(ViewGroup parent, View view, int position);
}
