/*
 * One popup banner: code, image, jump link, login requirement and an int sort key.
 */
package com.evrilin.chargeserver.bean.response;

public class PopupBannerInfo {
    public String popupCode;
    public String imgUrl;
    public String jumpUrl;
    public boolean needLogin;
    public int sort;
}
