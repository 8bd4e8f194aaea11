/*
 * Turns connectivity broadcasts into NetEvent posts on the default EventBus, posting only when the
 * network state changes. LAST_TYPE remembers the last posted state across all instances, and
 * per-state timestamps suppress broadcasts that arrive within the same second as a posted change.
 */
package com.evrilin.socketio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.evrilin.socketio.bean.NetEvent;
import com.evrilin.socketio.utils.NetWorkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class NetReceiver extends BroadcastReceiver {
    private static final String TAG = "NetReceiver";

    private static long WIFI_TIME = 0;
    private static long MOBILE_TIME = 0;
    private static long NONE_TIME = 0;

    /**
     * -3 matches none of the states 0, 1 and -1, so the first broadcast reporting any of them
     * always posts.
     */
    private static int LAST_TYPE = -3;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            long now = getTime();

            // A broadcast in the same second as any earlier posted change is dropped, whatever its
            // state was.
            if (now == WIFI_TIME || now == MOBILE_TIME || now == NONE_TIME) {
                return;
            }

            // States other than 0, 1 and -1, or an unchanged state, fall through without posting
            // or updating LAST_TYPE.
            int netWorkState = NetWorkUtils.getNetWorkState(context);
            // 接口回调传过去状态的类型
            //需要通过EventBus发送消息
            if (netWorkState == 0 && LAST_TYPE != 0) {
                WIFI_TIME = now;
                LAST_TYPE = netWorkState;
                EventBus.getDefault().post(new NetEvent(netWorkState));
                Log.d(TAG, "wifi");
            } else if (netWorkState == 1 && LAST_TYPE != 1) {
                MOBILE_TIME = now;
                LAST_TYPE = netWorkState;
                EventBus.getDefault().post(new NetEvent(netWorkState));
                Log.d(TAG, "数据网络");
            } else if (netWorkState == -1 && LAST_TYPE != -1) {
                NONE_TIME = now;
                LAST_TYPE = netWorkState;
                EventBus.getDefault().post(new NetEvent(netWorkState));
                Log.d(TAG, "无网络");
            }
        }
    }

    public long getTime() {
        // Encodes local time as a yyyyMMddHHmmss number, so 12:30:05 ends in 123005 and equal
        // values mean the same second.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sDateFormat.format(new Date());
        return Long.valueOf(date);
    }
}
