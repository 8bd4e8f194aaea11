/*
 * Keeps one Socket.IO websocket connection open for bound clients and reports its state through
 * SocketManager. Clients call SocketIOBinder.connect first, which stores the URL, token and
 * request template and starts initSocket. Connection attempts and heartbeats run on one worker
 * HandlerThread; connect errors and timeouts retry with a doubling delay, and a 401 on the upgrade
 * or a refusal code asks RefreshTokenManager for a new token, whose callback builds a new socket.
 * After the server answers the login event with a session id, that id is stamped on the template
 * and on queued messages, the heartbeat starts and messages queued while offline are sent.
 * connectStatus, the queue and the template are shared by socket callbacks, binder calls and
 * network-change events.
 */
package com.evrilin.socketio.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.evrilin.library.easylog.EasyLog;
import com.evrilin.library.easylog.Loggable;
import com.evrilin.module.http.refreshtoken.RefreshTokenManager;
import com.evrilin.socketio.BuildConfig;
import com.evrilin.socketio.bean.NetEvent;
import com.evrilin.socketio.bean.request.BodyBean;
import com.evrilin.socketio.bean.request.MessageBean;
import com.evrilin.socketio.bean.request.SocketIOACKBean;
import com.evrilin.socketio.bean.request.SocketIOMessageRequestBean;
import com.evrilin.socketio.bean.response.RefuseMsgBean;
import com.evrilin.socketio.bean.response.SocketIOMessageResponseBean;
import com.evrilin.socketio.manager.SocketManager;
import com.evrilin.socketio.receiver.NetReceiver;
import com.evrilin.socketio.utils.JsonUtils;
import com.evrilin.socketio.utils.NetWorkUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.EngineIOException;

import java.net.ProtocolException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SocketIOClientService extends Service {
    private static final String TAG = SocketIOClientService.class.getSimpleName();

    //监听事件
    public static final String EVENT_HEART_BEAT = "heartBeat";//心跳

    public static final String EVENT_LOGIN = "login";//登陆

    public static final String EVENT_LOGOUT = "logout";//登出

    public static final String EVENT_ACK_ANSWER = "ackEvent";//Ack应答

    public static final String EVENT_REFUSE_MSG = "refuseMsg";//Token失败信息

    //广播标记
    public final static String KEY_PARAMS_EMPTY = "key_params_empty";

    public final static String KEY_CONNECTING = "key_connecting";

    public final static String KEY_CONNECT_SUCCESS = "key_connect_success";

    public static final String KEY_DISCONNECT = "key_disconnect";

    /**
     * Matched against ProtocolException.toString(), so it must equal the exception's class name
     * plus its message exactly; any other text leads to a plain retry instead of a token refresh.
     */
    public static final String EVENT_TOKEN_FAILED = "java.net.ProtocolException: Expected HTTP 101 response but was '401 Unauthorized'";

    private String mToken;

    private String mUrl;

    private Socket socket;

    /**
     * Passed to IO.Options.timeout in milliseconds, so an attempt fails after 10 s.
     */
    private int mTimeout = 10 * 1000;

    /**
     * Doubled by reconnectSocket after each scheduled retry and set back to 2000 ms by
     * resetSocketInfo.
     */
    private int mReconnectionDelay = 2 * 1000;

    private int mMaxConnect = 10;

    /**
     * Retries scheduled since the last reset; once it reaches mMaxConnect, the next error
     * disconnects instead of retrying.
     */
    private int mCurrentConnect = 0;

    private int mHeartDelay = 30 * 1000;

    /**
     * Incremented before each message, so the first message carries clientId 1.
     */
    private AtomicLong clientId = new AtomicLong(0);

    /**
     * Set only by connect and kept afterwards, so later connect calls are ignored and
     * network-change reconnects are allowed.
     */
    private boolean isStartConnect = false;

    private HandlerThread handlerThread;

    /**
     * Runs both the delayed socket.connect and the heartbeat chain, so removing its callbacks
     * cancels both at once.
     */
    private Handler mWorkHandler;

    /**
     * One shared template whose body, clientId and connectId are overwritten by login, logout and
     * every send.
     */
    private SocketIOMessageRequestBean mRequestBean;

    // 0：已连接，1：连接中，2：已断开
    private int connectStatus = 2;

    private NetReceiver netReceiver;

    //未连接时待发送的消息队列
    private List<MessageBean> messageQueueList = new ArrayList<>();

    /**
     * Records which events already have a reply listener from getMessage, so each event gets at
     * most one.
     */
    private Map<String, Object> eventMap = new HashMap<>();

    private Loggable mLogger;

    /**
     * Last refusal received; cleared on each successful connect and read by getRefuseMsg.
     */
    private RefuseMsgBean mRefuseMsgBean;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but all of them act on this service's shared fields.
        return new SocketIOBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLogger = new EasyLog(TAG, BuildConfig.DEBUG);
        mLogger.d("onCreate()...");
        // The worker thread must exist before anything posts a connect or heartbeat to it.
        initHandlerThread();
        initNetReceiver();
        // Registers for NetEvent, which drives the reconnect in onEventMainThread.
        EventBus.getDefault().register(this);
    }

    private void initNetReceiver() {
        netReceiver = new NetReceiver();
        // Broadcast action for connectivity changes; NetReceiver handles it.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLogger.d("onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    public void initSocket() {
        // For url U and token T the request is U?token=T.
        String mRequestUrl = mUrl + "?token=" + mToken;
        // When RefreshTokenManager reports this flag, an extra query parameter is appended; the
        // same flag also blocks token refresh in getRefreshToken.
        if (RefreshTokenManager.getInstance().isZeekr()) {
            mRequestUrl += "&requestOriginal=zeekr-app";
            Log.e(TAG,"urlPath==="+mUrl);
        }
        IO.Options opts = new IO.Options();
        // The library's own reconnection is off; retries come only from reconnectSocket, with its
        // own backoff and limit.
        opts.reconnection = false;
        opts.transports = new String[]{"websocket"};
        opts.timeout = mTimeout;
        try {
            // The old socket's listeners are removed before it disconnects, so its disconnect
            // event does not reach this service's handlers.
            if (socket != null) {
                socket.off();
                socket.disconnect();
            }
            socket = IO.socket(URI.create(mRequestUrl), opts);
            // The connect is posted to the worker thread with no delay, and the listeners are
            // added right after on the calling thread.
            connectSocket(0);
            setConnectListener();
            // A new socket has no per-event listeners, so the record of them is cleared and
            // getMessage can register again.
            eventMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
            connectStatus = 2;
            intentReceiver(KEY_PARAMS_EMPTY, null);
        }
    }


    private void setConnectListener() {
        if (socket == null) {
            return;
        }
        //和服务器连接成功
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                mLogger.d("和服务器连接成功");
                // On connect the backoff is reset, any earlier refusal is cleared and the login
                // event is sent with the current token.
                connectStatus = 0;
                intentReceiver(KEY_CONNECT_SUCCESS, null);
                resetSocketInfo();
                mRefuseMsgBean = null;
                loginSocket();
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                mLogger.e("服务端断开连接");
                // A server-side disconnect resets the backoff and cancels pending work, but it
                // does not retry.
                resetSocketInfo();
                stopWorkHandler();
                connectStatus = 2;
                intentReceiver(KEY_DISCONNECT, null);
            }
        }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                mLogger.d("连接错误");
                // Pending connects and heartbeats are cancelled first, so a retry below cannot run
                // next to an older scheduled one.
                stopWorkHandler();
                // Only a 401 on the upgrade leads to a token refresh. Any other error retries while
                // the network is up and disconnects when it is down.
                if (objects.length > 0) {
                    if (objects[0] instanceof EngineIOException) {
                        EngineIOException engineIOException = (EngineIOException) objects[0];
                        Throwable throwable = engineIOException.getCause();
                        if (throwable instanceof ProtocolException) {
                            ProtocolException protocolException = (ProtocolException) throwable;
                            if (EVENT_TOKEN_FAILED.equals(protocolException.toString())) {
                                mLogger.d("执行connect，服务器检测到token错误");
                                connectStatus = 1;
                                stopWorkHandler();
                                // Status stays "connecting" while the refresh runs; the refresh
                                // callback then creates a new socket with the new token.
                                getRefreshToken();
                                return;
                            }
                        }
                    }
                    // Without a network a retry would fail again, so the connection is closed and
                    // later reopened by onEventMainThread.
                    if (NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                        connectStatus = 1;
                        intentReceiver(KEY_CONNECTING, null);
                        reconnectSocket();
                    } else {
                        disconnectSocket();
                    }

                }
            }
        }).on("connect_timeout", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                mLogger.d("连接超时");
                // A timeout takes the same retry path as a connect error, but it never checks for
                // a token failure.
                stopWorkHandler();
                if (NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                    connectStatus = 1;
                    intentReceiver(KEY_CONNECTING, null);
                    reconnectSocket();
                } else {
                    disconnectSocket();
                }
            }
        });

        socket.on("errorLog", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                mLogger.d("errorLog");
                if (objects.length > 0) {
                    mLogger.d("errorLog：" + objects[0].toString());
                }
            }
        });

        socket.on(EVENT_REFUSE_MSG, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // Each refusal stops the heartbeat, but only the one code checked below starts a
                // token refresh; other codes are only stored for getRefuseMsg.
                if (objects.length > 0 && objects[0] != null) {
                    mLogger.d("refuseMsg：" + objects[0].toString());
                    stopWorkHandler();
                    mRefuseMsgBean = JsonUtils.fromJsonString(objects[0].toString(), RefuseMsgBean.class);
                    if (mRefuseMsgBean != null) {
                        if ("evrilin-user:0120".equals(mRefuseMsgBean.getCode())) {
                            connectStatus = 1;
                            getRefreshToken();
                        }
                    } else {
                        mLogger.d("连接成功结果json数据解析错误");
                    }
                }
            }
        });

        socket.on(EVENT_LOGIN, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                try {
                    if (objects.length > 0) {
                        mLogger.d("登录成功，会话id：" + objects[0].toString());
                        // The body is parsed loosely, so it is written back to JSON and parsed
                        // again as BodyBean to read the session id.
                        SocketIOMessageResponseBean responseBean = JsonUtils.fromJsonString(objects[0].toString(), SocketIOMessageResponseBean.class);
                        if (responseBean != null) {
                            mLogger.d("登录成功，会话id：" + responseBean.getBody());
                            if (responseBean.getBody() != null) {
                                String res = JsonUtils.toJsonString(responseBean.getBody());
                                mLogger.d("call: " + res);
                                BodyBean resBean = JsonUtils.fromJsonString(res, BodyBean.class);
                                if (resBean != null) {
                                    mRequestBean.setConnectId(resBean.getSessionId());
                                    // Queued copies were made before login, so they get the new
                                    // session id here before the queue is sent.
                                    for (MessageBean queued : messageQueueList) {
                                        queued.getBean().setConnectId(resBean.getSessionId());
                                    }
                                    resetSocketInfo();
                                    startHeartBeat();
                                    // Sent only after the connect id is set, so queued messages
                                    // carry the current session.
                                    sendMessageForMessageQueue();
                                } else {
                                    mLogger.d("登录结果,会话id json数据解析错误");
                                }
                            }
                        } else {
                            mLogger.d("登录结果json数据解析错误");
                        }
                    }
                } catch (Exception e) {
                    mLogger.d("登录结果json数据解析错误");
                }
            }
        });
    }

    /**
     * After three retries the delay is 16000 ms with a count of 3; this puts them back to 2000 ms
     * and 0.
     */
    private void resetSocketInfo() {
        mReconnectionDelay = 2000;
        mCurrentConnect = 0;
    }

    /**
     * Puts the token into the template's body and sends it; the server answers on the login event
     * with the session id.
     */
    private void loginSocket() {
        if (socket != null && socket.connected()) {
            BodyBean bodyBean = new BodyBean();
            bodyBean.setToken(mToken);
            mRequestBean.setBody(bodyBean);
            String info = JsonUtils.toJsonString(mRequestBean);
            socket.emit(EVENT_LOGIN, info);
            mLogger.d("loginSocket：" + info);
        }
    }

    private void logoutSocket() {
        if (socket != null && socket.connected() && mRequestBean != null) {
            // The body is cleared, so the logout carries only the template's ids.
            mRequestBean.setBody(null);
            socket.emit(EVENT_LOGOUT, JsonUtils.toJsonString(mRequestBean));
            mLogger.d("logoutSocket");
        }
    }

    /**
     * Each beat schedules the next only after a successful emit, so one beat goes out every 30 s
     * while connected, and the chain ends once the socket is down or the handler's callbacks are
     * removed.
     */
    private void startHeartBeat() {
        initHandlerThread();
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> heartMap = new HashMap<>();
                heartMap.put("token", mToken);
                if (socket != null && socket.connected()) {
                    socket.emit(EVENT_HEART_BEAT, JsonUtils.toJsonString(heartMap));
                    mLogger.e("发送心跳消息：" + JsonUtils.toJsonString(heartMap));
                    startHeartBeat();
                }
            }
        }, mHeartDelay);
    }

    /**
     * Goes through the worker handler so the retry delay can be applied and pending attempts can
     * be cancelled together.
     */
    private void connectSocket(long time) {
        initHandlerThread();
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                socket.connect();
                mLogger.d("connectSocket");
            }
        }, time);

    }

    /**
     * With the defaults the retries wait 2, 4, 8 s and so on up to 1024 s for the tenth; the
     * eleventh error disconnects.
     */
    private void reconnectSocket() {
        mLogger.d("连接错误：开启重连，mCurrentConnect=" + mCurrentConnect);
        if (mCurrentConnect < mMaxConnect) {
            connectSocket(mReconnectionDelay);
            mReconnectionDelay *= 2;
            mCurrentConnect++;
        } else {
            mLogger.d("连接错误：重连次数已用完");
            disconnectSocket();
        }
    }

    private void ackAnswer(SocketIOMessageResponseBean responseBean) {
        // Only replies flagged as needing an ack are answered; the ack id is the server's message
        // id.
        if (responseBean == null || !responseBean.isAck()) {
            return;
        }
        SocketIOACKBean ackBean = new SocketIOACKBean();
        ackBean.setSource(responseBean.getSource());
        ackBean.setVersion(responseBean.getVersion());
        ackBean.setEndpoint(responseBean.getEndpoint());
        ackBean.setChannelId(responseBean.getChannelId());
        ackBean.setMessageType(responseBean.getMessageType());
        ackBean.setConnectId(responseBean.getConnectId());
        ackBean.setAckId(responseBean.getServerId());
        if (socket != null && socket.connected()) {
            socket.emit(EVENT_ACK_ANSWER, JsonUtils.toJsonString(ackBean));
            mLogger.d("ackAnswer：" + JsonUtils.toJsonString(ackBean));
        }
    }

    private void setRefreshTokenListener() {
        // Refresh results come back through mRefreshCallback.
        RefreshTokenManager.getInstance().registerRefreshCallback(mRefreshCallback);
    }

    private void getRefreshToken() {
        // Under this flag no refresh is requested, so the status stays "connecting" until a
        // network change or a new message starts another connection.
        if (RefreshTokenManager.getInstance().isZeekr()) {
            return;
        }
        RefreshTokenManager.getInstance().refreshTokenAsync();
    }

    /**
     * Drives the reconnect after a token refresh.
     */
    private RefreshTokenManager.RefreshCallback mRefreshCallback = new RefreshTokenManager.RefreshCallback() {
        @Override
        public void onSuccessByRefresh(String s) {
            String token = RefreshTokenManager.getInstance().getToken();
            if (RefreshTokenManager.getInstance().isZeekr()) {
                // The prefix differs in case by the flag; "Bearer abc" becomes "abc".
                mToken = token.replace("Bearer", "").trim();
            } else {
                mToken = token.replace("bearer", "").trim();
            }
            // A fresh socket is built with the new token, which also clears the reply-listener
            // record.
            initSocket();
            connectStatus = 1;
            intentReceiver(KEY_CONNECTING, null);
            mLogger.d("onRefreshSuccessByRefresh()...刷新token成功");
        }

        @Override
        public void onSuccessByLogin() {

        }
    };


    /**
     * The four state keys map to SocketManager callbacks; any other key is an event name whose raw
     * reply is forwarded.
     */
    private void intentReceiver(String key, String response) {
        if (TextUtils.equals(key, KEY_PARAMS_EMPTY)) {
            SocketManager.getInstance().socketParamsEmpty();
        } else if (TextUtils.equals(key, KEY_CONNECTING)) {
            SocketManager.getInstance().socketConnecting();
        } else if (TextUtils.equals(key, KEY_CONNECT_SUCCESS)) {
            SocketManager.getInstance().socketConnectSuccess();
        } else if (TextUtils.equals(key, KEY_DISCONNECT)) {
            SocketManager.getInstance().socketConnectFailed();
        } else {
            SocketManager.getInstance().socketMsg(key, response);
        }
    }

    private void sendMessageForMessageQueue() {
        // The queue is sent only when the socket is connected. Entries are removed from the list
        // after they are sent.
        if (messageQueueList != null && messageQueueList.size() > 0) {
            if (socket != null && socket.connected()) {
                for (int i = 0; i < messageQueueList.size(); i++) {
                    MessageBean bean = messageQueueList.get(i);
                    sendMessage(bean.getEvent(), bean.getBean());
                }
                messageQueueList.clear();
            }
        }
    }


    /**
     * Replies on the same event are then listened for with isSendMsg true, so they are acked but
     * not forwarded to SocketManager.
     */
    private void sendMessage(String event, SocketIOMessageRequestBean bean) {
        String message = JsonUtils.toJsonString(bean);
        mLogger.d("发送的普通消息：" + message);
        socket.emit(event, message);
        getMessage(event, true);
    }

    /**
     * The first registration for an event decides whether its replies are forwarded, until
     * cancelEvent or a new socket clears the record.
     */
    private void getMessage(final String event, final boolean isSendMsg) {
        if (eventMap == null) {
            eventMap = new HashMap<>();
        }
        if (eventMap.containsKey(event)) {
            return;
        }
        eventMap.put(event, event);
        socket.on(event, new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                if (objects.length > 0) {
                    mLogger.e("接收到服务器返回消息：event = " + event + ",message = " + objects[0].toString());
                    SocketIOMessageResponseBean responseBean = JsonUtils.fromJsonString(objects[0].toString(), SocketIOMessageResponseBean.class);
                    if (responseBean != null) {
                        if (!isSendMsg) {
                            intentReceiver(event, objects[0].toString());
                        }
                        ackAnswer(responseBean);
                    } else {
                        mLogger.d("监听服务端消息结果回传json解析错误");
                    }
                }
            }
        });
    }

    /**
     * Logout is sent before the listeners are removed and the socket closed, so it still goes out
     * on the live connection. Quitting the worker thread drops pending connects and heartbeats.
     */
    private void disconnectSocket() {
        mLogger.e("客户端主动断开连接");
        connectStatus = 2;
        intentReceiver(KEY_DISCONNECT, null);
        logoutSocket();
        resetSocketInfo();
        if (socket != null) {
            socket.off();
            socket.disconnect();
        }
        destroyHandlerThread();

    }

    public class SocketIOBinder extends Binder {
        public void connect(String url, String token, SocketIOMessageRequestBean bean) {
            mLogger.d("connect()：isStartConnect=" + isStartConnect);
            // All three values are required; an empty one is reported as bad parameters and
            // changes no state.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(token) && bean != null) {
                // After the first accepted call, later calls are ignored, even with a different
                // URL or token.
                if (isStartConnect) {
                    return;
                }
                isStartConnect = true;
                connectStatus = 1;
                intentReceiver(KEY_CONNECTING, null);
                mUrl = url;
                mToken = token;
                mRequestBean = bean;
                setRefreshTokenListener();
                initSocket();
            } else {
                intentReceiver(KEY_PARAMS_EMPTY, null);
            }
        }

        /**
         * May be called before connect, but connect replaces the template with the given bean.
         */
        public void setSource(String source) {
            if (mRequestBean == null) {
                mRequestBean = new SocketIOMessageRequestBean();
            }
            mRequestBean.setSource(source);
        }

        public void setChannelId(String channelId) {
            if (mRequestBean == null) {
                mRequestBean = new SocketIOMessageRequestBean();
            }
            mRequestBean.setChannelId(channelId);
        }

        public void message(String event, Object body) {
            if (mRequestBean == null) {
                return;
            }
            mLogger.e("向服务端主动发送消息:" + JsonUtils.toJsonString(body));
            // The id is written into the shared template, so only one message is in flight through
            // it at a time.
            long clientIdL = clientId.incrementAndGet();
            mRequestBean.setBody(body);
            mRequestBean.setClientId(clientIdL);
            if (socket != null && socket.connected()) {
                sendMessage(event, mRequestBean);
            } else {
                // A JSON round trip copies the template, so later sends that change it do not
                // alter the queued message.
                SocketIOMessageRequestBean queuedBean = JsonUtils.fromJsonString(JsonUtils.toJsonString(mRequestBean), SocketIOMessageRequestBean.class);
                queuedBean.setBody(body);
                messageQueueList.add(new MessageBean(event, queuedBean));
                // Only a fully disconnected state starts a new socket here; while connecting the
                // message just waits in the queue.
                if (connectStatus == 2) {
                    resetSocketInfo();
                    connectStatus = 1;
                    intentReceiver(KEY_CONNECTING, null);
                    initSocket();
                }
            }
        }

        public void disconnect() {
            disconnectSocket();
        }

        /**
         * Reads the live socket, which can differ from connectStatus, for example during a retry.
         */
        public boolean getSocketConnect() {
            boolean isConnect = false;
            if (socket != null && socket.connected()) {
                isConnect = true;
            }
            return isConnect;
        }

        public int getSocketConnectStatus() {
            return connectStatus;
        }

        public RefuseMsgBean getRefuseMsg() {
            return mRefuseMsgBean;
        }

        public void getMessageForEvent(String event) {
            mLogger.d("getMessageForEvent()");
            // Ignored while disconnected, and replies on this event are forwarded only if no
            // earlier send already registered it.
            if (socket != null && socket.connected()) getMessage(event, false);
        }

        public void cancelEvent(String event) {
            mLogger.d("cancelEvent()");
            if (socket != null && socket.connected()) {
                // All listeners for the event are removed, and its record is dropped so it can be
                // registered again.
                socket.off(event);
                eventMap.remove(event);
            }
        }

        public void cancelEvent(String event, Emitter.Listener fn) {
            mLogger.d("cancelEvent()...这里有取消结果回调");
            // Removes only the given listener and leaves the event's record in place.
            if (socket != null && socket.connected()) socket.off(event, fn);
        }
    }

    @Subscribe
    public void onEventMainThread(NetEvent netEvent) {
        mLogger.d("当前网络状态变化为：" + netEvent.getNetType());
        // -1 means no network; any other type allows a reconnect.
        if (netEvent.getNetType() != -1) {
            // Reconnects only after connect was accepted and while fully disconnected, so a
            // connection in progress is not replaced.
            if (connectStatus == 2 && isStartConnect) {
                mLogger.d("当前网络状态变化后开始重连：" + netEvent.getNetType());
                resetSocketInfo();
                connectStatus = 1;
                intentReceiver(KEY_CONNECTING, null);
                initSocket();
            }
        }
    }

    /**
     * Lazily creates the thread and handler; after destroyHandlerThread the next call builds new
     * ones.
     */
    private void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("socket_thread");
            handlerThread.start();
        }
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Cancels pending connects and heartbeats but keeps the thread for later posts.
     */
    private void stopWorkHandler() {
        if (mWorkHandler != null) mWorkHandler.removeCallbacksAndMessages(null);
    }

    public void destroyHandlerThread() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.d("onDestroy()...");
        // Disconnects before unregistering, so the logout and the final status reach
        // SocketManager.
        disconnectSocket();
        RefreshTokenManager.getInstance().unregisterRefreshCallback(mRefreshCallback);
        unregisterReceiver(netReceiver);
        EventBus.getDefault().unregister(this);
    }
}
