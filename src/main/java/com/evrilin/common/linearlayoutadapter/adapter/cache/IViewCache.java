/*
 * Pool of ViewHolders keyed by view type, with a capacity for each type that can be read and
 * changed at run time.
 */
package com.evrilin.common.linearlayoutadapter.adapter.cache;

public interface IViewCache {
    /** 通过viewType获取一个ViewHolder */
    ViewHolder get(int viewType);
    /** 将一个ViewHolder添加到缓存中 */
    void put(ViewHolder holder);
    /** 获取某一个viewType的缓存数 */
    int getCacheSize(int viewType);
    /** 动态设置某一个viewType的缓存数 */
    void setCacheSize(int viewType, int cacheSize);
}
