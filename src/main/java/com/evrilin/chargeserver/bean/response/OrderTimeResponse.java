/*
 * One date and the list of whole-hour time slots on offer for it.
 */
package com.evrilin.chargeserver.bean.response;

import java.util.List;

public class OrderTimeResponse {
    public String date;
    public List<String> timeList;//time 全部小时的时间点,  ["00:00", "01:00", "02:00", "03:00"]
}
