/*
 * Abstract source of a CommonNavigator's title count, title views and indicator.
 * notifyDataSetChanged runs the observer that the navigator installs in setAdapter, which rebuilds
 * the navigator. Before any navigator takes the adapter, the call does nothing.
 */
package com.evrilin.common.view.indicator.navigator;

import android.content.Context;

import com.evrilin.common.view.indicator.IPagerIndicator;

/**
 * Gives a CommonNavigator its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {
    private Runnable mObserver;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void notifyDataSetChanged() {
        if (mObserver != null) {
            mObserver.run();
        }
    }

    void setObserver(Runnable observer) {
        mObserver = observer;
    }
}
