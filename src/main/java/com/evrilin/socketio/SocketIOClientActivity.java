/*
 * Demo screen that starts the SocketManager singleton, logs each socket state and sends a test
 * message on a button press. onCreate runs initSocket, then initView, then initEvent, and
 * initEvent needs the buttons that initView finds. After a successful connection, the callback
 * sets business parameters, registers for "bizEvent" and enables the message button, which sends
 * on that same event. onDestroy removes the callback and disconnects.
 */
package com.evrilin.socketio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.evrilin.library.easylog.EasyLog;
import com.evrilin.library.easylog.Loggable;
import com.evrilin.socketio.bean.request.BodyBean;
import com.evrilin.socketio.callback.SocketCallback;
import com.evrilin.socketio.manager.SocketManager;

public class SocketIOClientActivity extends AppCompatActivity {
    private SocketCallback socketCallback;
    private Button btnMessage;
    private Button btnDisconnect;
    private Loggable mLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.socket_activity_socket_io);
        mLogger = new EasyLog("SocketIOClientActivity", BuildConfig.DEBUG);
        initSocket();
        initView();
        initEvent();
    }

    private void initView() {
        btnMessage = findViewById(R.id.btn_message);
        btnDisconnect = findViewById(R.id.btn_disconnect);

    }

    private void initEvent() {

        // Every callback logs through mLogger, which onCreate creates before this callback is
        // registered.
        socketCallback = new SocketCallback() {

            @Override
            public void onInitFailed() {
                mLogger.d("onInitFailed");
            }

            @Override
            public void onSocketParamsEmpty() {
                mLogger.d("参数为空");
            }

            @Override
            public void onSocketConnecting() {
                mLogger.d("连接中");
            }

            @Override
            public void onSocketConnectSuccess() {
                mLogger.d("连接成功");
                SocketManager.getInstance().initBusinessParams("houseCharge", "100000001");
                // Here this is the anonymous SocketCallback, not the activity, so the callback
                // object itself is what gets registered for "bizEvent".
                SocketManager.getInstance().registerMessageEvent(this, "bizEvent");
                btnMessage.setEnabled(true);
            }

            @Override
            public void onSocketConnectFailed() {
                mLogger.d("连接失败");
            }

            @Override
            public void onSocketMsg(String socketMsgType, String msg) {
                mLogger.d("接收service返回的消息：" + socketMsgType);
            }


        };

        SocketManager.getInstance().registerSocketCallback(socketCallback);
        // Each press builds a new BodyBean with fixed token and session values and sends it on
        // "bizEvent", the event registered after connecting.
        btnMessage.setOnClickListener(v -> {
            BodyBean bodyBean = new BodyBean();
            bodyBean.setToken("aaa");
            bodyBean.setSessionId("bbb");
            SocketManager.getInstance().sendMessage("bizEvent", bodyBean);
        });
        btnDisconnect.setOnClickListener(v -> SocketManager.getInstance().disconnectSocket());
    }

    private void initSocket() {
        SocketManager.getInstance().initSocket(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same instance registered in initEvent is removed before the disconnect.
        SocketManager.getInstance().unregisterSocketCallback(socketCallback);
        SocketManager.getInstance().disconnectSocket();
    }
}
