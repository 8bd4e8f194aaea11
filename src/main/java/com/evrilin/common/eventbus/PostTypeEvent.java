/*
 * Generic event-bus message that pairs an int type code with a payload.
 */
package com.evrilin.common.eventbus;

public class PostTypeEvent<T> {

    /**
     * 消息类型
     * 该字段仅是为了区分消息类型,并无其他含义
     */
    public int type;
    /**
     * 消息内容(POJO)
     */
    public T data;
}
