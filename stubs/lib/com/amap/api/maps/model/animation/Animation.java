// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    private AnimationListener mListener;
    protected long mDuration;
    protected Interpolator mInterpolator;

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    public AnimationListener getAnimationListener() {
        return mListener;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
