/*
 * Holds a banner's code and two URL strings as public fields, with no logic.
 */
package com.evrilin.chargeserver.bean.response;

public class BannerInfo {
    public String bannerCode;
    public String imgUrl;
    public String jumpUrl;
}
