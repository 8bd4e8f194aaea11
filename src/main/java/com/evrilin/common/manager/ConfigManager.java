/*
 * Immutable configuration built through Builder, whose values are copied when build runs.
 */
package com.evrilin.common.manager;

/**
 * SDK 配置：宿主 App 用户标识、微信 AppId 等，由 Builder 构建后交给 EnergyManager.init。
 */
public class ConfigManager {

    private final String mAppUser;
    private final String mWxAppId;

    private ConfigManager(Builder builder) {
        this.mAppUser = builder.mAppUser;
        this.mWxAppId = builder.mWxAppId;
    }

    public String getAppUser() {
        return mAppUser;
    }

    public String getWxAppId() {
        return mWxAppId;
    }

    public static class Builder {
        /**
         * Defaults and null arguments both become empty strings, so the getters never return null.
         */
        private String mAppUser = "";
        private String mWxAppId = "";

        public Builder appUser(String appUser) {
            this.mAppUser = appUser == null ? "" : appUser;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            this.mWxAppId = wxAppId == null ? "" : wxAppId;
            return this;
        }

        /**
         * Each build makes a new instance, and later builder calls do not change configs already
         * built.
         */
        public ConfigManager build() {
            return new ConfigManager(this);
        }
    }
}
