/*
 * Holds an activity page URL and its ID, both defaulting to empty.
 */
package com.evrilin.energesdk.bean;

public class ActivityInfo {

    public String activityAddress = "";//活动页URL

    public String activityInfoId = "";//活动编号ID

}
