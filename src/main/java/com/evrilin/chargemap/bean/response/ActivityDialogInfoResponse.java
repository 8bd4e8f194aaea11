/*
 * Holds a list of ActivityInfo entries, each with a code, an image url, a jump url and a needLogin
 * flag.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

/**
 * The popups to show.
 */
public class ActivityDialogInfoResponse {
    /**
     * Null until set, and an empty list can also be stored; callers reading getPopuplist need to
     * handle both.
     */
    private List<ActivityInfo> popuplist;

    public List<ActivityInfo> getPopuplist() {
        return popuplist;
    }

    public void setPopuplist(List<ActivityInfo> popuplist) {
        this.popuplist = popuplist;
    }


    /**
     * Static nested type, so entries can be created and passed around without an outer instance.
     */
    public static class ActivityInfo {
        private String popupCode;
        private String imgUrl;
        private String jumpUrl;
        /**
         * A primitive boolean, so it reads false when never set.
         */
        private boolean needLogin;

        public String getPopupCode() {
            return popupCode;
        }

        public void setPopupCode(String popupCode) {
            this.popupCode = popupCode;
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

}
