/*
 * Plain mutable record passed along the pipeline: point ID, command ID, a millisecond timestamp as
 * text, and a data map assigned after construction.
 */
package com.evrilin.library.tracker.runtime;

import java.util.HashMap;

/**
 * 点位信息实体
 */
public class Point {
    //点位id
    public String pointID;
    //业务id
    public String cmdID;
    //时间戳，单位ms
    public String time;
    //业务数据
    public HashMap<String, Object> data;

    public Point(String pointID, String cmdID, String time) {
        this.pointID = pointID;
        this.cmdID = cmdID;
        this.time = time;
    }
}
