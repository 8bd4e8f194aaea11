/*
 * Base class for tracked events. It holds an event ID, a millisecond timestamp kept as text,
 * optional extra parameters and an immediate-report flag, and each setter returns this so calls
 * can be chained. toPoint turns the event into a Point. That Point carries a point ID built from
 * Tracker's channel and platform, the fixed command ID "6", the timestamp, and Tracker's data map
 * with the extras stored under "ext". Subclasses only supply the type code.
 */
package com.evrilin.library.tracker.event;

import com.evrilin.library.tracker.Tracker;
import com.evrilin.library.tracker.runtime.Point;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件节点
 */
public abstract class Event {

    // 事件id
    private String mEventId;
    // 事件发生时间
    private String mTime;
    // 额外参数
    private HashMap<String, Object> mExtra;
    // 事件是否立即上报（局部上报相反）
    private boolean mReportNow;

    public Event(String eventId) {
        mEventId = eventId;
        // The time defaults to the moment of construction in epoch milliseconds; either time(...)
        // overload can replace it later.
        mTime = String.valueOf(System.currentTimeMillis());
    }

    public String getEventId() {
        return mEventId == null ? "" : mEventId;
    }

    public abstract String getType();

    /**
     * 添加额外参数
     *
     * @param key   参数名
     * @param value 参数值
     */
    public Event extra(String key, Object value) {
        // The map is created lazily, so an event that never gets extras keeps it null, and toPoint
        // then stores null under "ext".
        if (mExtra == null) {
            mExtra = new HashMap<>();
        }
        mExtra.put(key, value);
        return this;
    }

    /**
     * 添加额外参数
     *
     * @param map 参数列表
     */
    public Event extra(Map<String, Object> map) {
        if (mExtra == null) {
            mExtra = new HashMap<>();
        }
        // A null map is ignored, but the call still leaves an empty extras map behind, so "ext"
        // becomes an empty map instead of null.
        if (map != null) {
            mExtra.putAll(map);
        }
        return this;
    }

    /**
     * 设置事件发生时间
     *
     * @param time 毫秒
     */
    public Event time(String time) {
        mTime = time;
        return this;
    }

    /**
     * 设置事件发生时间
     *
     * @param time 毫秒
     */
    public Event time(long time) {
        mTime = String.valueOf(time);
        return this;
    }

    /**
     * 事件是否立即上报
     */
    public boolean isReportNow() {
        return mReportNow;
    }

    /**
     * 设置是否立即上报
     *
     * @param reportNow 是否立即上报
     */
    public Event setReportNow(boolean reportNow) {
        mReportNow = reportNow;
        return this;
    }

    /**
     * 事件信息在管道中传输的节点
     */
    public final Point toPoint() {
        // A null ID, or one shorter than six characters, logs an error and returns null, so
        // callers must handle a null Point.
        if (mEventId == null) {
            Tracker.getLogger().e("点位信息不能为空");
            return null;
        }
        if (mEventId.length() < 6) {
            Tracker.getLogger().e("事件id未满足6位：" + mEventId);
            return null;
        }
        String channl = Tracker.getChannel();
        String platform = Tracker.getPlatform();
        HashMap<String, Object> data = Tracker.getData();
        // Segments are joined in this order, and the event ID follows the platform with no dot;
        // e.g. channel "1", platform "01", ID "100001" and type "02" give
        // "hh.00.01.6.1.01100001.02".
        String pointID = "hh.00.01.6"
                + "." + channl
                + "." + platform
                + mEventId
                + "." + getType();
        Point point = new Point(pointID, "6", mTime);
        point.data = data;
        // The extras map itself is stored by reference under "ext", inside the map obtained from
        // Tracker.getData().
        point.data.put("ext", mExtra);
        return point;
    }

}
