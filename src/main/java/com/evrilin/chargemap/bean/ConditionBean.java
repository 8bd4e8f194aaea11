/*
 * Carries one public station id field, null until assigned.
 */
package com.evrilin.chargemap.bean;

public class ConditionBean {

    public String stationId;
}
