/*
 * Collects analytics events and hands them to reporting strategies through a single process-wide
 * instance. start must run first. It builds the logger, reporter and on-disk storage, and pushes
 * cached events out. It then creates realtime and scheduled strategies that share that reporter
 * and storage, and registers for activity lifecycle callbacks. Events flow through track, which
 * drops them when the switch is off or the filter rejects them. Otherwise it routes report-now
 * events to the realtime strategy and the rest to the scheduled one. Lifecycle callbacks expose
 * trackable screens as they reach the top and tell the scheduled strategy about foreground and
 * background changes.
 */
package com.evrilin.library.tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import com.evrilin.library.easylog.EasyLog;
import com.evrilin.library.easylog.Loggable;
import com.evrilin.library.lifecyclex.ActivityRefer;
import com.evrilin.library.lifecyclex.LifecycleListenerAdapter;
import com.evrilin.library.lifecyclex.LifecycleX;
import com.evrilin.library.tracker.event.Click;
import com.evrilin.library.tracker.event.Event;
import com.evrilin.library.tracker.event.Expose;
import com.evrilin.library.tracker.runtime.EventFilter;
import com.evrilin.library.tracker.runtime.ReportData;
import com.evrilin.library.tracker.runtime.Reporter;
import com.evrilin.library.tracker.runtime.Storage;
import com.evrilin.library.tracker.runtime.Trackable;
import com.evrilin.library.tracker.strategy.RealtimeStrategy;
import com.evrilin.library.tracker.strategy.ScheduleStrategy;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class Tracker {

    public static final String TAG = Tracker.class.getSimpleName();
    /**
     * Created eagerly, but every field stays unset until start runs, so static getters that read
     * the config or logger fail before then.
     */
    private static Tracker sTracker = new Tracker();
    /**
     * Volatile so a switch flipped on one thread is seen by tracking calls on others; tracking is
     * on by default.
     */
    private volatile boolean mOpenTracker = true;
    private Loggable mLogger;
    private Config mConfig;
    private RealtimeStrategy mRealtimeStrategy;
    private ScheduleStrategy mScheduleStrategy;
    private volatile EventFilter mEventFilter;
    private final LifecycleListenerAdapter LIFECYCLE = new LifecycleListenerAdapter() {

        @Override
        public void onTopChanged(ActivityRefer current) {
            Activity activity = current.get();
            // Only activities implementing Trackable with a non-empty event id produce an expose
            // event when they come to the top.
            if (activity instanceof Trackable) {
                Trackable trackable = (Trackable) activity;
                String eventId = trackable.getEventId();
                if (!TextUtils.isEmpty(eventId)) {
                    expose(trackable.getEventId());
                }
            }
        }

        @Override
        public void onForeground(ActivityRefer refer) {
            Tracker.getLogger().d("已切换到前台");
            if (null != mScheduleStrategy) {
                mScheduleStrategy.onForeground();
            }
        }

        @Override
        public void onBackground(ActivityRefer refer) {
            Tracker.getLogger().d("已切换到后台");
            if (null != mScheduleStrategy) {
                mScheduleStrategy.onBackground();
            }
        }

    };

    private Tracker() {
    }

    public static void start(Application application, Config config) {
        sTracker._init(application, config);
    }

    private void _init(Application application, Config config) {
        mConfig = config;
        mLogger = new EasyLog(Tracker.TAG, config.debug());
        Reporter reporter = new Reporter(config.httpConfig());
        // Cached events live under the app's private files directory in a Tracker subfolder.
        String cacheMain = application.getFilesDir().getAbsolutePath() + "/Tracker";
        Storage storage = new Storage(cacheMain, reporter);
        // Flushes events left over from earlier runs before the strategies exist to accept new
        // ones.
        storage.reportAllCache();// 初始化上报历史数据
        mRealtimeStrategy = new RealtimeStrategy(reporter, storage);
        mScheduleStrategy = new ScheduleStrategy(reporter, storage);
        // Registered last, so lifecycle callbacks find the strategies already set.
        LifecycleX.global().addLifecycleListener(LIFECYCLE);
    }

    public static void checkSwitch(boolean open) {
        sTracker.mLogger.d("Switch", open + "");
        sTracker.mOpenTracker = open;
    }

    public static void checkEventFilter(EventFilter eventFilter) {
        sTracker.mEventFilter = eventFilter;
    }

    /**
     * A filter answering true drops the event; with no filter set, nothing is dropped.
     */
    private synchronized boolean filterEvent(Event event) {
        return mEventFilter != null && mEventFilter.filter(event);
    }

    public static String getChannel() {
        String channel = sTracker.mConfig.channel();
        return channel == null ? "" : channel;
    }

    public static String getPlatform() {
        String platform = sTracker.mConfig.platform();
        return platform == null ? "" : platform;
    }

    public static HashMap<String, Object> getData() {
        HashMap<String, Object> data = sTracker.mConfig.data();
        // Returns the config's own map when present, otherwise a fresh empty one on each call.
        return data == null ? new HashMap<>() : data;
    }

    public static long getReportDuration() {
        return sTracker.mConfig.timerDuration();
    }

    public static long getCollectorSize() {
        return sTracker.mConfig.collectorSize();
    }

    public static Loggable getLogger() {
        return sTracker.mLogger;
    }

    public static boolean checkMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * The switch is checked here and again in track, so a disabled tracker creates no event
     * object.
     */
    public static void expose(String eventId) {
        if (!sTracker.mOpenTracker) {
            return;
        }
        track(new Expose(eventId));
    }

    public static void click(String eventId) {
        if (!sTracker.mOpenTracker) {
            return;
        }
        track(new Click(eventId));
    }

    public static Builder buildExpose(String eventId) {
        // The codes set here and in buildClick are the only two types Builder.track accepts.
        return new Builder(eventId).type("01");
    }

    public static Builder buildClick(String eventId) {
        return new Builder(eventId).type("02");
    }

    public static void reportAllCache() {
        // Unlike track, this does not check for a missing strategy, so it must not be called
        // before start.
        sTracker.mScheduleStrategy.reportByFullSize();
    }

    public static Builder build(String eventId) {
        return new Builder(eventId);
    }

    public static void track(Event event) {
        if (!sTracker.mOpenTracker) {
            return;
        }
        // Filtering runs after the switch check, so a disabled tracker never consults the filter.
        if (event == null || sTracker.filterEvent(event)) return;
        if (event.isReportNow()) {
            // Null strategies mean start has not run; such events are silently discarded rather
            // than queued.
            if (null != sTracker.mRealtimeStrategy) {
                sTracker.mRealtimeStrategy.track(event);
            }
        } else {
            if (null != sTracker.mScheduleStrategy) {
                sTracker.mScheduleStrategy.track(event);
            }
        }
    }

    public static class Builder {

        private String mEventId;
        private String mType;
        private String mTime;
        private HashMap<String, Object> mExtra;
        private boolean mReportNow;

        public Builder(String eventId) {
            mEventId = eventId;
            // Time defaults to the moment the builder is created, in epoch milliseconds as a
            // string, unless overridden.
            mTime = String.valueOf(System.currentTimeMillis());
        }

        public Builder type(String type) {
            this.mType = type;
            return this;
        }

        public Builder time(String time) {
            this.mTime = time;
            return this;
        }

        public Builder time(long time) {
            this.mTime = String.valueOf(time);
            return this;
        }

        public Builder extra(String key, Object value) {
            // The extras map is created on first use, so a builder with no extras passes null to
            // the event.
            if (mExtra == null) {
                mExtra = new HashMap<>();
            }
            mExtra.put(key, value);
            return this;
        }

        public Builder extra(Map<String, Object> map) {
            if (mExtra == null) {
                mExtra = new HashMap<>();
            }
            mExtra.putAll(map);
            return this;
        }

        public Builder reportNow(boolean reportNow) {
            mReportNow = reportNow;
            return this;
        }

        public void track() {
            if (!sTracker.mOpenTracker) {
                return;
            }
            // Validation order is the switch, then an id of at least six characters, then a
            // two-character type that must be 01 or 02. For example, build("abc123").track() with
            // no type set fails the type check and only logs an error.
            if (mEventId == null || mEventId.length() < 6) {
                Tracker.getLogger().e("事件id为空或格式有误：" + mEventId);
                return;
            }
            if (mType != null && mType.length() == 2) {
                Event event = null;
                if (TextUtils.equals(mType, "01")) {
                    event = new Expose(mEventId);
                } else if (TextUtils.equals(mType, "02")) {
                    event = new Click(mEventId);
                }
                // A two-character code other than 01 or 02, such as 03, ends here.
                if (event == null) {
                    Tracker.getLogger().e("未知事件类型：" + mType);
                    return;
                }
                // The built event carries the builder's time, extras and report-now flag, then
                // passes through the same switch and filter checks as any other event.
                event.time(mTime)
                        .extra(mExtra)
                        .setReportNow(mReportNow);
                Tracker.track(event);
            } else {
                Tracker.getLogger().e("事件类型为空或格式有误：" + mType);
            }
        }

    }

    /**
     * Supplied once to start; its values are read on each getter call rather than copied.
     */
    public interface Config {

        HttpConfig httpConfig();// 上报的http配置

        long collectorSize();// 收集容量

        long timerDuration();// 定时器的间隔时间

        boolean debug();// 输出事件日志

        HashMap<String, Object> data();// 自定义数据

        String channel();// 渠道

        String platform();// 平台
    }

    public interface HttpConfig {

        OkHttpClient client();

        String url();// 上报地址

        HashMap<String, String> headers();// 自定义头部数据

        String toJson(ReportData reportData);// 序列化为json。

    }

}
