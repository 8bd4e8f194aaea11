/*
 * Holds one agreement group as returned by the agreement list endpoint, with its name, content,
 * open flag and a list of agreement title and URL pairs.
 */
package com.evrilin.common.bean;

import java.util.List;

public class ZeekrPrivacy {

    public long channelId;
    public String content;
    public long createTimeStamp;
    public String name;
    public boolean open;
    public List<Agreement> agreementUrlList;

    public static class Agreement {
        /**
         * 协议标题
         */
        public String name;
        /**
         * 协议内容
         */
        public String url;
    }
}
