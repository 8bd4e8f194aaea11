package com.evrilin.chargemap.utils.expose;

/**
 * Called for both transitions, when an item becomes visible and when it stops being visible.
 */
public interface OnItemExposeListener {
    /**
     * item是否在屏幕可见
     *
     * @param visible  是否可见
     * @param position 第几个可见or不可见
     */
    void onItemViewVisible(boolean visible, int position);
}
