/*
 * Holds the string keys for share targets: WeChat friend, WeChat Moments, copy link and mini
 * program.
 */
package com.evrilin.common.bean;

public class ShareInfo {
    //微信好友
    public final static String TYPE_FRIEND = "WXSession";
    //微信朋友圈
    public final static String TYPE_CIRCLE = "WXTimeline";
    //复制链接
    public final static String TYPE_COPY_LINK = "CopyLink";
    //小程序
    public final static String TYPE_MINI_PROGRAM = "WXMiniProgram";
}
