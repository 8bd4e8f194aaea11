/*
 * Opens the three capture pages through Meepo by their route strings. Each call builds a request
 * from the given context and navigates at once. The detail and preview pages each carry one string
 * parameter.
 */
package com.evrilin.module_httpcapture.manager;

import android.content.Context;

import com.evrilin.library.meepo.Meepo;
import com.evrilin.module_httpcapture.common.CommConstant;

public class HttpCaptureMeepoManager {

  /**
   * 显示抓包日志页面
   * @param context
   */
  public static void showCapturePage(Context context) {
    Meepo.build(context, CommConstant.MeepoApi.PAGE_HTTP_CAPTURE).navigate();
  }

  /**
   * 显示抓包详情页面
   * @param context
   */
  public static void showCaptureDetailPage(Context context, String harEntry) {
    Meepo.build(context, CommConstant.MeepoApi.PAGE_HAR_DETAIL)
        .param("harEntry", harEntry)
        .navigate();
  }

  /**
   * 显示抓包数据预览页面
   * @param context
   */
  public static void showCaptureJsonPreviewPage(Context context, String harContent) {
    // The "harContent" key must match the key the JsonPreviewActivity injector reads, or
    // mHarContent stays unset.
    Meepo.build(context, CommConstant.MeepoApi.PAGE_JSON_PREVIEW)
        .param("harContent", harContent)
        .navigate();
  }
}
