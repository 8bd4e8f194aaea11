/*
 * Wraps one Activity as an entry in the lifecycle stack. Every navigation query is forwarded to
 * the ReferFinder given at construction, with this entry as the reference point where relevant.
 */
package com.evrilin.library.lifecyclex;

import android.app.Activity;

public final class ActivityRefer implements ReferFinder.Proxy {
    private Activity mActivity;
    private ReferFinder mProxy;

    public ActivityRefer(Activity refer, ReferFinder proxy) {
        this.mActivity = refer;
        this.mProxy = proxy;
    }

    public Activity get() {
        return mActivity;
    }

    @Override
    public ActivityRefer below() {
        // Passes itself, so the finder answers relative to this entry's position in the stack
        // rather than the stack as a whole.
        return mProxy.below(this);
    }

    @Override
    public ActivityRefer above() {
        return mProxy.above(this);
    }

    @Override
    public ActivityRefer top() {
        return mProxy.top();
    }

    @Override
    public ActivityRefer bottom() {
        return mProxy.bottom();
    }

    @Override
    public boolean isTop() {
        return mProxy.isTop(this);
    }

    @Override
    public boolean isBottom() {
        return mProxy.isBottom(this);
    }
}
