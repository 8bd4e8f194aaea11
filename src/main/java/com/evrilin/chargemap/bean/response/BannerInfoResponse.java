/*
 * Carries one banner's code, image url, jump url and needLogin flag, the same four kinds of data
 * as ActivityDialogInfoResponse.ActivityInfo but as a separate type with no shared base.
 */
package com.evrilin.chargemap.bean.response;

/**
 * A banner.
 */
public class BannerInfoResponse {
    private String bannerCode;
    private String imgUrl;
    private String jumpUrl;
    /**
     * Defaults to false when never set.
     */
    private boolean needLogin;

    public String getBannerCode() {
        return bannerCode;
    }

    public void setBannerCode(String bannerCode) {
        this.bannerCode = bannerCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }


}
