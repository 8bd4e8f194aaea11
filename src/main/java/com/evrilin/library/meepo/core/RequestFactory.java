package com.evrilin.library.meepo.core;

import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Request;

import java.lang.annotation.Annotation;

/**
 * Each factory builds the request type its behavior's executor expects.
 */
public interface RequestFactory {

    /**
     * 注解行为类型
     *
     * @return 注解行为类型
     */
    Class<? extends Annotation> behavior();

    /**
     * 创建 请求
     *
     * @param entry 入口
     * @param route 路由路径
     * @return 请求 request
     */
    Request create(Entry entry, Route route);

}
