/*
 * Cached form input (plate, contact name, phone) and the saved car's id and VIN; every field
 * starts as null.
 */
package com.evrilin.chargeserver.bean.response;

public class ChargeServerCacheResponse {
    public String carNo;//程序输入车牌号
    public String contactName;//程序输入联系人名称
    public String contactPhone;//程序输入联系人手机号

    public String carId;//用户信息保存的车id
    public String vinCode;//用户保存信息车的vincode
}
