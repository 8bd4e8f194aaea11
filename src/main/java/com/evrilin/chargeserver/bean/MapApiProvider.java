/*
 * Contract for whatever supplies the map approval number, returned as a String.
 */
package com.evrilin.chargeserver.bean;

/**
 * 地图参数
 * 负责提供地图的相关属性值
 */
public interface MapApiProvider {

    String getMapApprovalNumber();

}
