/*
 * Holds an activity address and id, both starting as empty strings.
 */
package com.evrilin.chargemap.bean;

public class ActivityInfo {
    public String activityAddress = "";
    public String activityInfoId = "";
}
