/*
 * Applies the app's title bar colours from resources and, depending on a version check, a white
 * back icon; one lazily created instance serves all callers.
 */
package com.evrilin.chargehomeclient.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evrilin.chargehomeclient.R;
import com.normelio.basework.utils.TitleBarManager;

/**
 * 不同项目的主题切换类
 *
 */

public class ThemeUtils {

    private static ThemeUtils themeUtils = null;

    private ThemeUtils() {

    }

    /**
     * Double-checked creation: the class lock is taken only while the instance is still null.
     */
    public static ThemeUtils getInstance() {
        if (themeUtils == null) {
            synchronized (ThemeUtils.class) {
                if (themeUtils == null) {
                    themeUtils = new ThemeUtils();
                }
            }
        }
        return themeUtils;
    }

    /**
     * 改变title bar的主题
     *
     * @param titleBarManager titleBarManager
     * @param context context
     */
    public void changeTitleBar(TitleBarManager titleBarManager, Context context) {
        // All three colours are resolved from this context's resources on every call, so the
        // context must be non-null; the given title bar manager is changed in place.
        titleBarManager.seTitleBarBgColor(context.getResources().getColor(R.color.hh_common_bg_color));
        titleBarManager.setRightTextColor(context.getResources().getColor(R.color.hh_common_title_bar_right_text_color));
        titleBarManager.setTitleTextColor(context.getResources().getColor(R.color.hh_common_title_bar_title_text_color));
        // The back icon is only replaced when isNormelioVersion returns true.
        if (isNormelioVersion()) {
            titleBarManager.setLeftImage(R.drawable.home_white_back);
        }
    }

    /**
     * 是否是领克版本
     *
     * @return boolean
     */
    public boolean isNormelioVersion() {
        return TextUtils.equals("Zeekr", "Normelio");
    }

    /**
     * 是否是Radar版本
     *
     * @return boolean
     */
    public boolean isRadarVersion() {
        return TextUtils.equals("Zeekr", "Radar");
    }

}
