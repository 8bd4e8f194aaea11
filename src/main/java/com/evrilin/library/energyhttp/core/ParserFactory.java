package com.evrilin.library.energyhttp.core;

/**
 * 解析器工厂
 */

public interface ParserFactory {
    /**
     * 获取实际数据解析器
     * @return
     */
    DataParser dataParser();

    /**
     * 获取原始数据解析器
     * @return
     */
    JsonParser stringParser();
}
