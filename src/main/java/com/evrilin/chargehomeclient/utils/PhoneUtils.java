package com.evrilin.chargehomeclient.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.common.utils.SharedPreferenceUtils;

public class PhoneUtils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** 拨打客服电话 */
    public static void callPhone(Context context) {
        com.evrilin.common.utils.PhoneUtils.callPhone(context,
                SharedPreferenceUtils.getString("service_phone", ConstantManager.getDefaultServiceCallNumber()).replace(" ", ""));
    }
}
