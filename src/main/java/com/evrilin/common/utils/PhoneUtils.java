/*
 * Phone-call and screen-measurement helpers for Android. Each call path shows a two-button confirm
 * dialog whose confirm button builds a tel: URI and starts an intent. callPhoneWithPermission
 * first requests CALL_PHONE, then uses the result code to choose between the direct-call dialog
 * and the dial-only dialog. The screen diagonal in inches is computed from the real pixel size and
 * DPI and cached in a static field. getMaxScreenForCm combines that diagonal with the pixel aspect
 * ratio to get the long side in centimetres.
 */
package com.evrilin.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.permission.HHPermissionUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class PhoneUtils {

    private static String SERVICE_TEL = "tel:400-000-0000";//客服电话

    private static double mInch = 0;// 屏幕尺寸

    /**
     * Confirm opens the dialer with the number filled in (ACTION_DIAL), which needs no call
     * permission; cancel only closes the dialog.
     */
    public static void callPhone(final Context context, final String phoneNum) {
        CommonSubmitDialog confirmDialog = new CommonSubmitDialog(context);
        confirmDialog.setDialogTitle("拨打电话");
        confirmDialog.setCancelButtonText("取消");
        confirmDialog.setSureButtonText("呼叫");
        confirmDialog.setOnCancelClickListener(() -> confirmDialog.dismiss());
        confirmDialog.setOnSureClickListener(view -> {
            confirmDialog.dismiss();
            Uri phoneUrl;
            // Text that already begins with "tel" is parsed unchanged; anything else gets the
            // scheme prefixed, so "123" becomes tel:123.
            if (phoneNum.startsWith("tel")) {
                phoneUrl = Uri.parse(phoneNum);
            } else {
                phoneUrl = Uri.parse("tel:" + phoneNum);
            }
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL, phoneUrl);
            context.startActivity(phoneIntent);
        });
        confirmDialog.show();
    }

    /**
     * 申请打电话权限，根据申请结果拨打电话
     *
     * @param context
     */
    public static void callPhoneWithPermission(Context context, String phone) {
        // Result code 1 leads to the dialog that places the call directly and code 3 to the
        // dial-only dialog; any other code does nothing. The callback must return a value, so it
        // returns null.
        HHPermissionUtil.INSTANCE.request(context, new String[]{"android.permission.CALL_PHONE"}, code -> {
            switch (code) {
                case 1:
                    //提示
                    showCallSureDialog(context, phone);
                    break;
                case 3:
                    callPhone(context, phone);
                    break;
            }
            return null;
        }, "打电话");
    }

    /**
     * 拨打电话确认dialog
     */
    private static void showCallSureDialog(Context context, String phoneNum) {
        CommonSubmitDialog confirmDialog = new CommonSubmitDialog(context);
        confirmDialog.setDialogTitle("拨打电话");
        confirmDialog.setCancelButtonText("取消");
        confirmDialog.setSureButtonText("呼叫");
        confirmDialog.setOnCancelClickListener(() -> confirmDialog.dismiss());
        confirmDialog.setOnSureClickListener(view -> {
            confirmDialog.dismiss();
            Uri phoneUrl;
            if (phoneNum.startsWith("tel")) {
                phoneUrl = Uri.parse(phoneNum);
            } else {
                phoneUrl = Uri.parse("tel:" + phoneNum);
            }
            // ACTION_CALL starts the call without the dialer step and requires the CALL_PHONE
            // permission to be granted.
            Intent phoneIntent = new Intent(Intent.ACTION_CALL, phoneUrl);
            context.startActivity(phoneIntent);
        });
        confirmDialog.show();
    }

    /**
     * 返回屏幕宽，单位px
     *
     * @param context context
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        // Taken from the resource display metrics rather than from the real display size that
        // getScreenInch reads.
        return dm.widthPixels;
    }

    /**
     * 返回屏幕高度，单位px
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        return dm.heightPixels;
    }

    /**
     * 获取屏幕尺寸参数
     *
     * @param context
     * @return
     */
    public static double getScreenInch(Activity context) {
        // Zero means "not yet computed", so the first successful result stays cached for the life
        // of the process; a failed attempt leaves 0 and the next call tries again.
        if (mInch != 0.0d)
            return mInch;
        try {
            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int realWidth = 0, realHeight = 0;
            // API 17 and up report the real size including system bars; API 14 to 16 reach
            // getRawWidth and getRawHeight by reflection; older versions fall back to the metrics
            // size.
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                realWidth = size.x;
                realHeight = size.y;
            } else if (Build.VERSION.SDK_INT < 17
                    && Build.VERSION.SDK_INT >= 14) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                realWidth = (Integer) mGetRawW.invoke(display);
                realHeight = (Integer) mGetRawH.invoke(display);
            } else {
                realWidth = metrics.widthPixels;
                realHeight = metrics.heightPixels;
            }
            // Diagonal in inches from each axis' DPI, rounded to one decimal: 1080×2340 px at 400
            // dpi gives √(2.7² + 5.85²) ≈ 6.44, stored as 6.4.
            mInch = formatDouble(Math.sqrt((realWidth / metrics.xdpi)
                    * (realWidth / metrics.xdpi) + (realHeight / metrics.ydpi)
                    * (realHeight / metrics.ydpi)), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mInch;
    }

    /**
     * 按指定位数四舍五入
     *
     * @param d
     * @return
     */
    private static double formatDouble(double d, int newScale) {
        // new BigDecimal(double) uses the exact binary value, so a double stored just below a half
        // rounds down: 2.675 at scale 2 gives 2.67.
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * 屏幕最长宽度
     *
     * @param context
     * @return
     */
    public static double getMaxScreenForCm(Activity context) {
        // 获取屏幕尺寸
        double inchSize = getScreenInch(context);
        // 获取分辨率高度
        double screenHeight = getScreenHeight(context);
        double screenWidth = getScreenWidth(context);
        // 等比公式
        double t = 0.0d;
        // The shorter side is divided by the longer one, so t stays at most 1 and the result is
        // the long side in either orientation.
        if (screenWidth > screenHeight) {
            t = DataUtils.divide(screenHeight, screenWidth);
        } else {
            t = DataUtils.divide(screenWidth, screenHeight);
        }

        t = t * t;
        double y = inchSize * inchSize;
        // With diagonal D and ratio t, D² = L²(1 + t²), so L = D / √(1 + t²); D = 6.4 with
        // 1080×2340 gives t² ≈ 0.213, L ≈ 5.81 in and 14.76 cm.
        double x = y / (1 + t);
        // 计算长边长度
        x = Math.sqrt(x);
        return formatDouble(x * 2.54, 2); // 1英寸=2.54cm
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim1Operator = tm.getNetworkOperator();// 获取卡1的运营商
        String NetworkOperator = "Unknown";
        // Maps the network operator code string to one of three carrier names; any other code
        // gives "Unknown".
        switch (sim1Operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                NetworkOperator = "China Mobile";
                break;
            case "46001":
            case "46006":
            case "46009":
                NetworkOperator = "China Unicom";
                break;
            case "46003":
            case "46005":
            case "46011":
                NetworkOperator = "China Telecom";
                break;
        }

        return NetworkOperator;

    }
}
