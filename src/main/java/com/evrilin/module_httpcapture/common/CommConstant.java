package com.evrilin.module_httpcapture.common;

/**
 * @Description 常量
 */
public class CommConstant {

    /**
     * MEEPO调用
     */
    public interface MeepoApi {
      /**
       * 抓包日志页面
       */
      String PAGE_HTTP_CAPTURE = "hh_energy://page/httpCapture/httpCapturePage";
      /**
       * 抓包详情页面
       */
      String PAGE_HAR_DETAIL = "hh_energy://page/httpCapture/harDetailPage";
      /**
       * 抓包结果预览页面
       */
      String PAGE_JSON_PREVIEW = "hh_energy://page/httpCapture/jsonPreviewPage";

    }
}
