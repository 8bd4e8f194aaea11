/*
 * Builds rounded tag backgrounds with DrawableUtils, using the context given at construction.
 */
package com.evrilin.chargemap.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.evrilin.common.config.Channel;
import com.evrilin.common.utils.DrawableUtils;

/**
 * 自定义背景
 */
public class CornerRectangleUtils {

    private Context mContext;

    public CornerRectangleUtils(Context context) {
        mContext = context;
    }

    /**
     * 标签背景
     */
    public Drawable getTagBg(int stroke) {
        // The corner radius depends on the current channel: 9 for SMART, 1 for RADAR, 4 for any
        // other. The stroke argument goes to setStroke alongside a fixed 2.
        int radio = 4;
        if (Channel.INSTANCE.current() == Channel.SMART) {
            radio = 9;
        } else if (Channel.INSTANCE.current() == Channel.RADAR) {
            radio = 1;
        }
        return new DrawableUtils(mContext)
                .setCornerRadii(radio)
                .setStroke(2, stroke)
                .build();
    }
}
