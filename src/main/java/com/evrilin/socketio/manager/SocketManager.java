/*
 * Process-wide singleton that binds to SocketIOClientService, drives its binder and fans socket
 * events out to registered SocketCallback objects. initSocket stores url, token and request bean
 * and binds the service in the main process; onServiceConnected then captures the binder and
 * connects with those stored values. Each notifier posts its loop to a main-looper handler, so
 * callbacks run on the UI thread whatever thread reports the event. Binder calls do nothing until
 * the service is bound, and disconnectSocket clears binder and context, so initSocket must run
 * again before reuse.
 */
package com.evrilin.socketio.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evrilin.module.http.common.HttpManager;
import com.evrilin.module.http.refreshtoken.RefreshTokenManager;
import com.evrilin.socketio.bean.request.SocketIOMessageRequestBean;
import com.evrilin.socketio.callback.SocketCallback;
import com.evrilin.socketio.constant.ConstantManager;
import com.evrilin.socketio.service.SocketIOClientService;
import com.evrilin.socketio.utils.AppUtil;
import com.evrilin.socketio.utils.SharedPreferenceUtils;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

public class SocketManager {
    /**
     * Bound to the main looper, so every notification is delivered on the UI thread.
     */
    private static final Handler mWorkHandler = new Handler(Looper.getMainLooper());
    private static final SocketManager sManager = new SocketManager();
    /**
     * Guarded by locking on the list itself; register, unregister and the message snapshot all
     * take this lock.
     */
    private final List<SocketCallback> mSocketCallbackList = new ArrayList<>();
    private SocketIOClientService.SocketIOBinder binder;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("***", "socket-onServiceConnected");
            // The binder is kept only when it has the service's own type and this is the main
            // process; otherwise no connect happens.
            if (service instanceof SocketIOClientService.SocketIOBinder) {
                if (AppUtil.isMainProcess(mContext)) {
                    binder = (SocketIOClientService.SocketIOBinder) service;
                    connectSocket();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Losing the service is reported to callbacks as an init failure; the stale binder is
            // left in place.
            socketInitFailed();
        }
    };
    private String url, token;
    private SocketIOMessageRequestBean requestBean;
    private Context mContext;

    private SocketManager() {
    }

    public static SocketManager getInstance() {
        return sManager;
    }

    /**
     * 通知所有回调 socket 初始化失败
     */
    public void socketInitFailed() {
        // The lock is held only while posting; the loop itself runs later on the main thread.
        synchronized (mSocketCallbackList) {
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketCallback callback : mSocketCallbackList) {
                        callback.onInitFailed();
                    }
                }
            });
        }
    }

    /**
     * 服务 param 为空
     */
    public void socketParamsEmpty() {
        synchronized (mSocketCallbackList) {
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketCallback callback : mSocketCallbackList) {
                        callback.onSocketParamsEmpty();
                    }
                }
            });
        }
    }

    public void socketConnecting() {
        synchronized (mSocketCallbackList) {
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketCallback callback : mSocketCallbackList) {
                        callback.onSocketConnecting();
                    }
                }
            });
        }
    }

    public void socketConnectSuccess() {
        synchronized (mSocketCallbackList) {
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketCallback callback : mSocketCallbackList) {
                        callback.onSocketConnectSuccess();
                    }
                }
            });
        }
    }

    public void socketConnectFailed() {
        synchronized (mSocketCallbackList) {
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SocketCallback callback : mSocketCallbackList) {
                        callback.onSocketConnectFailed();
                    }
                }
            });
        }
    }

    public void socketMsg(String type, String responseBean) {
        synchronized (mSocketCallbackList) {
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<SocketCallback> callbacks;
                    synchronized (mSocketCallbackList) {
                        // Copies the list under the lock so a callback can register or unregister
                        // from inside onSocketMsg without disturbing this iteration.
                        callbacks = new ArrayList<>(mSocketCallbackList);
                    }
                    for (SocketCallback callback : callbacks) {
                        // Only callbacks whose events include this type receive the message; a
                        // callback that never went through registerMessageEvent receives none.
                        if (callback.handleEvent(type))
                            callback.onSocketMsg(type, responseBean);
                    }
                }
            });
        }
    }

    public void registerSocketCallback(SocketCallback callback) {
        synchronized (mSocketCallbackList) {
            // Duplicates are ignored. A callback added while already connected gets
            // onSocketConnectSuccess at once on the calling thread, because the earlier broadcast
            // has already passed.
            if (!mSocketCallbackList.contains(callback)) {
                mSocketCallbackList.add(callback);
                if (connectStatus())
                    callback.onSocketConnectSuccess();
            }

        }
    }

    public void initBusinessParams(String source, String channelId) {
        // Updates source and channel id on the binder, then emits bizRegister with a null body;
        // before the service is bound nothing happens.
        if (binder != null) {
            binder.setSource(source);
            binder.setChannelId(channelId);
            sendMessage("bizRegister", null);
        }
    }

    public void registerMessageEvent(SocketCallback callback, String... typeEventList) {
        // Each event is registered on the binder, then the array replaces the callback's previous
        // events rather than adding to them. Events are still stored when the binder is null, and
        // a null or empty list leaves the callback unchanged.
        if (typeEventList != null && typeEventList.length > 0) {
            for (String s : typeEventList) {
                registerMessageForEvent(s);
            }
            callback.setEvents(typeEventList);
        }
    }

    public void unregisterSocketCallback(SocketCallback socketCallback) {
        synchronized (mSocketCallbackList) {
            mSocketCallbackList.remove(socketCallback);
        }
    }

    /**
     * 读取当前 token 并初始化 socket
     */
    public void initSocket(Context context) {
        String token = RefreshTokenManager.getInstance().getToken();

        SocketIOMessageRequestBean requestBean = new SocketIOMessageRequestBean();
        // Empty values override the bean defaults; initBusinessParams later sets real ones on the
        // binder.
        requestBean.setSource("");
        requestBean.setChannelId("");

        String url = HttpManager.INSTANCE.getSocketHost();

        // This branch needs only a non-empty token; the other also requires the stored login flag.
        // When these fail, nothing is bound and no callback is notified.
        if (RefreshTokenManager.getInstance().isZeekr()) {
            if (!TextUtils.isEmpty(token)) {
                if (!TextUtils.isEmpty(token)) {
                    // replace removes every occurrence of "Bearer", not just a prefix; "Bearer
                    // abc" becomes "abc" after trim.
                    token = token.replace("Bearer", "").trim();
                }
                getInstance().initSocket(
                        context,
                        url,
                        token,
                        requestBean
                );
            }
        } else {
            if (SharedPreferenceUtils.getBoolean(
                    ConstantManager.User.KEY_LOGIN_STATUS)) {
                if (!TextUtils.isEmpty(token)) {
                    if (!TextUtils.isEmpty(token)) {
                        // Same stripping as above, but matches the lowercase "bearer" only.
                        token = token.replace("bearer", "").trim();
                    }
                    getInstance().initSocket(
                            context,
                            url,
                            token,
                            requestBean
                    );
                }
            }
        }
    }

    /**
     * Stores the connection values for onServiceConnected to use; outside the main process they
     * are stored but no service is bound.
     */
    public void initSocket(Context context, String url, String token, SocketIOMessageRequestBean requestBean) {
        this.mContext = context;
        this.url = url;
        this.token = token;
        this.requestBean = requestBean;
        if (AppUtil.isMainProcess(context)) {
            Log.e("SocketIOClientService", "main process init socket success...");
            Intent mIntent = new Intent(context, SocketIOClientService.class);
            // BIND_AUTO_CREATE starts the service if needed; the binder arrives asynchronously
            // through serviceConnection.
            context.bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void connectSocket() {
        if (binder != null) {
            binder.connect(url, token, requestBean);
        }
    }

    private void registerMessageForEvent(String event) {
        if (binder != null) {
            binder.getMessageForEvent(event);
        }
    }

    public void sendMessage(String event, Object body) {
        if (binder != null) {
            binder.message(event, body);
        }
    }

    private void cancelEvent(String event, Emitter.Listener listener) {
        // Cancelling needs a live connection as well as a binder; otherwise the listener stays
        // attached.
        if (binder != null && binder.getSocketConnect()) {
            binder.cancelEvent(event, listener);
        }
    }

    public boolean connectStatus() {
        boolean isConnect = false;
        if (binder != null) {
            isConnect = binder.getSocketConnect();
        }
        return isConnect;
    }

    /**
     * Disconnects the socket before unbinding, then stops the service and drops the context. A
     * second call does nothing, since binder and context are both null by then.
     */
    public void disconnectSocket() {
        if (binder != null) {
            binder.disconnect();
            binder = null;
        }
        if (serviceConnection != null && mContext != null) {
            mContext.unbindService(serviceConnection);
            mContext.stopService(new Intent(mContext, SocketIOClientService.class));
            mContext = null;
        }

    }
}
