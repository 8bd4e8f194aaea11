/*
 * Runs a foreground service that draws a draggable floating "+" button over other apps and, on
 * tap, swaps it for a centred panel where a backend environment (0 to 3) can be chosen, a local H5
 * address stored, an HTTP capture page opened or current-page info shown. One shared
 * WindowManager.LayoutParams instance serves both overlay views, so showButton and
 * showEnvUpdateView each rewrite flags, gravity and size before calling addView. The button and
 * the panel are never attached together: the button's click removes it before the panel is added,
 * and every panel action that closes the panel calls showButton again. Switching environment
 * persists the index, re-initialises HttpManager and the SDK network, then broadcasts
 * ACTION_ENV_FINISH_APP.
 */
package com.evrilin.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.common.R;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.CurrentActFrgFunc;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.module.http.common.HttpManager;

/**
 * 切换环境用的service
 */
public class EnvUpdateService extends Service {
    private static final String TAG = EnvUpdateService.class.getSimpleName();
    private WindowManager windowManager;
    /**
     * Shared by both overlay views and mutated in place by showButton, showEnvUpdateView and the
     * drag listener, so its values always reflect whichever view was shown or moved last.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Non-null only while the floating button is attached; removeButtonView relies on this to
     * avoid removing it twice.
     */
    private Button button;
    /**
     * Non-null only while the environment panel is attached, mirroring the rule for button.
     */
    private View envView;
    /**
     * Action of the broadcast sent after a successful environment switch.
     */
    public static final String ACTION_ENV_FINISH_APP = "action_env_finish_app";

    @Override
    public IBinder onBind(Intent intent) {
        // Any bind attempt throws, so the service can only be started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HHLog.d("onCreate()...");
        // On API 26 and above this promotes the service to the foreground; below that,
        // createNotification does nothing.
        createNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HHLog.d("onStartCommand()");
        createNotification();
        // Runs on every start, and createFloatWindow first removes existing views, so repeated
        // starts replace the overlay instead of stacking copies.
        createFloatWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void createNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        } else {
            // The channel id must equal the one passed to setChannelId below; calling
            // createNotificationChannel again with an existing id does not create a duplicate.
            NotificationChannel Channel = new NotificationChannel("100001",
                    "切换环境", NotificationManager.IMPORTANCE_LOW);
            Channel.enableLights(true);
            Channel.setLightColor(Color.RED);
            Channel.setShowBadge(true);
            Channel.setDescription("切换环境service");
            Channel.setLockscreenVisibility(1);
            manager.createNotificationChannel(Channel);
            Notification notification = new Notification.Builder(this)
                    .setChannelId("100001")
                    .setContentTitle("切换环境")
                    .setContentText("")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .build();
            // The notification id is separate from the channel id; this call keeps the service in
            // the foreground while the overlay is up.
            startForeground(100003, notification);
        }
    }

    private void createFloatWindow() {
        HHLog.d(TAG, "createFloatWindow()...");
        // Both views are removed before a fresh WindowManager is fetched, so views added through
        // the earlier instance are not left orphaned.
        removeButtonView();
        removeEnvView();
        openWindow();
    }

    private void openWindow() {
        HHLog.d(TAG, "openWindow()...");
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_SYSTEM_ALERT, and both need the draw-over-other-apps permission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSPARENT;
        showButton();
    }

    private void showButton() {
        // NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches outside the 40dp button reach whatever
        // is underneath and keeps key input away from the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        button = new Button(EvriLinApi.buildSdk().getContext());
        button.setText("+");
        button.setTextColor(getResources().getColor(R.color.common_white));
        button.setBackgroundColor(getResources().getColor(R.color.common_app_color));
        layoutParams.gravity = Gravity.LEFT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = DensityUtils.dp2px(EvriLinApi.buildSdk().getContext(), 40);
        layoutParams.height = DensityUtils.dp2px(EvriLinApi.buildSdk().getContext(), 40);
        // x and y are reset to 10dp each time the button is shown, so a position set by dragging
        // is lost after the panel closes.
        layoutParams.x = DensityUtils.dp2px(EvriLinApi.buildSdk().getContext(), 10);
        layoutParams.y = DensityUtils.dp2px(EvriLinApi.buildSdk().getContext(), 10);
        button.setOnTouchListener(new FloatingOnTouchListener());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click handler in this class begins with this guard and drops any tap for
                // which ButtonUtils.isFastClick() reports false.
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // The button is detached before the panel is added because both use the same
                // layoutParams, which showEnvUpdateView is about to change.
                removeButtonView();
                showEnvUpdateView();
            }
        });
        windowManager.addView(button, layoutParams);
    }

    private void showEnvUpdateView() {
        // FLAG_NOT_FOCUSABLE is dropped here so the EditText can take focus and bring up the
        // keyboard, while NOT_TOUCH_MODAL still passes outside touches through.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The panel is 275dp by 280dp; x and y keep whatever values the button last had.
        layoutParams.width = DensityUtils.dp2px(EvriLinApi.buildSdk().getContext(), 275);
        layoutParams.height = DensityUtils.dp2px(EvriLinApi.buildSdk().getContext(), 280);
        envView = LayoutInflater.from(this).inflate(R.layout.common_dialog_env, null);
        TextView mTvDev = envView.findViewById(R.id.tv_dev);
        TextView mTvRelease = envView.findViewById(R.id.tv_release);
        TextView mTvPre = envView.findViewById(R.id.tv_pre);
        TextView mTvProd = envView.findViewById(R.id.tv_prod);
        TextView mTvCapture = envView.findViewById(R.id.tv_http_capture);
        TextView mTvCurrentLevel = envView.findViewById(R.id.tv_current_Level);
        Button mBtnConfirm = envView.findViewById(R.id.btn_local_confirm);
        Button mBtnClear = envView.findViewById(R.id.btn_local_clear);
        EditText mEtLocal = envView.findViewById(R.id.et_h5_local);
        ImageView mIvClose = envView.findViewById(R.id.iv_close);
        // Read once when the panel is built: each environment handler compares against this
        // captured value, so tapping the already-active environment does nothing and leaves the
        // panel open. Values 0 to 3 highlight one label; any other value leaves all four labels in
        // their layout colours.
        int env = EvriLinApi.buildSdk().getCurEnv();
        if (env == 0) { // dev
            mTvDev.setTextColor(getResources().getColor(R.color.common_app_color));
            mTvRelease.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvPre.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvProd.setTextColor(getResources().getColor(R.color.common_text_color_26));
        } else if (env == 1) { // release
            mTvDev.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvRelease.setTextColor(getResources().getColor(R.color.common_app_color));
            mTvPre.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvProd.setTextColor(getResources().getColor(R.color.common_text_color_26));
        } else if (env == 2) { // pre
            mTvDev.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvRelease.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvPre.setTextColor(getResources().getColor(R.color.common_app_color));
            mTvProd.setTextColor(getResources().getColor(R.color.common_text_color_26));
        } else if (env == 3) { // prod
            mTvDev.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvRelease.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvPre.setTextColor(getResources().getColor(R.color.common_text_color_26));
            mTvProd.setTextColor(getResources().getColor(R.color.common_app_color));
        }
        // Pre-fills the field with the last saved local H5 address, or an empty string if none was
        // saved.
        String h5Url = SharedPreferenceUtils.getString("h5_key_url", "");
        mEtLocal.setText(h5Url);
        mTvDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                if (env != 0) {
                    String msg = "切换为开发环境成功";
                    ToastManager.buildManager().showSuccessToast(msg);
                    // The index is written to "key_url" and read straight back for
                    // HttpManager.init; for example tapping pre while env is 0 stores 2 and calls
                    // init(2) before initNetwork rebuilds the SDK network.
                    SharedPreferenceUtils.put("key_url", 0);
                    HttpManager.INSTANCE.init(SharedPreferenceUtils.getInt("key_url"));
                    EvriLinApi.buildSdk().initNetwork();
                    // After the switch the panel is swapped back for the button and only then is
                    // the broadcast sent; the remaining three environment handlers follow the same
                    // order with their own index.
                    removeEnvView();
                    showButton();
                    sendBroadcastReceiver();
                }
            }
        });
        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                if (env != 1) {
                    String msg = "切换为测试环境成功";
                    ToastManager.buildManager().showSuccessToast(msg);
                    SharedPreferenceUtils.put("key_url", 1);
                    HttpManager.INSTANCE.init(SharedPreferenceUtils.getInt("key_url"));
                    EvriLinApi.buildSdk().initNetwork();
                    removeEnvView();
                    showButton();
                    sendBroadcastReceiver();
                }
            }
        });
        mTvPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                if (env != 2) {
                    String msg = "切换为预发环境成功";
                    ToastManager.buildManager().showSuccessToast(msg);
                    SharedPreferenceUtils.put("key_url", 2);
                    HttpManager.INSTANCE.init(SharedPreferenceUtils.getInt("key_url"));
                    EvriLinApi.buildSdk().initNetwork();
                    removeEnvView();
                    showButton();
                    sendBroadcastReceiver();
                }
            }
        });
        mTvProd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                if (env != 3) {
                    String msg = "切换为生产环境成功";
                    ToastManager.buildManager().showSuccessToast(msg);
                    SharedPreferenceUtils.put("key_url", 3);
                    HttpManager.INSTANCE.init(SharedPreferenceUtils.getInt("key_url"));
                    EvriLinApi.buildSdk().initNetwork();
                    removeEnvView();
                    showButton();
                    sendBroadcastReceiver();
                }
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // The same text is both persisted and passed to HttpManager.setIp; an empty field
                // is stored and applied unchanged.
                SharedPreferenceUtils.put("h5_key_url", mEtLocal.getText().toString());
                HttpManager.INSTANCE.setIp(mEtLocal.getText().toString());
                removeEnvView();
                showButton();
            }
        });
        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // Clear keeps the panel open and only blanks the field and the stored value;
                // HttpManager's current IP is left as it was.
                mEtLocal.setText("");
                SharedPreferenceUtils.put("h5_key_url", "");
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                removeEnvView();
                showButton();
            }
        });
        mTvCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // The route is started from the service context, and the panel is then closed so
                // it does not cover the opened page.
                Meepo.build(EnvUpdateService.this, "hh_energy://page/httpCapture/httpCapturePage").navigate();
                removeEnvView();
                showButton();
            }
        });
        mTvCurrentLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                removeEnvView();
                showButton();
                // The dialog is shown after the panel is removed and uses the application context,
                // as no Activity is available to the service.
                CurrentActFrgFunc.INSTANCE.showMsgDialog(getApplicationContext());
            }
        });
        // Added with the centred, focusable parameters set at the top of this method.
        windowManager.addView(envView, layoutParams);
    }

    private void sendBroadcastReceiver() {
        Intent intent = new Intent();
        intent.setAction(ACTION_ENV_FINISH_APP);
        // The intent carries only an action; on API 26 and above, manifest-declared receivers do
        // not get such implicit broadcasts, so a listener must be registered at runtime.
        sendBroadcast(intent);
    }

    /**
     * Lets the button be dragged while still reacting to plain taps, by consuming touch events
     * only once the finger has moved far enough.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * Raw screen coordinates of the last anchor point; reset on ACTION_DOWN and after each
         * applied move.
         */
        private int x;
        private int y;
        private boolean isMoved;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int nowX = (int) event.getRawX();
            int nowY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    isMoved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // Returning true on ACTION_UP after a drag consumes the event so the button's
                    // click listener does not fire; a tap without a drag returns false and the
                    // Button performs the click.
                    if (isMoved) return true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    if (!isMoved) {
                        // The 24 threshold is in raw pixels, not dp; for example from a down at
                        // (100,200), a move to (110,230) gives 30 > 24 on y, so the drag starts.
                        isMoved = Math.abs(movedX) > 24 || Math.abs(movedY) > 24;
                    }
                    if (isMoved) {
                        // Continuing that example, x grows by 10 and y by 30, then the anchor
                        // moves to (110,230) so later moves add only their new increments.
                        layoutParams.x += movedX;
                        layoutParams.y += movedY;
                        x = nowX;
                        y = nowY;
                        windowManager.updateViewLayout(view, layoutParams);
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    private void removeButtonView() {
        // Null checks make removal idempotent, and nulling the field prevents a second removeView
        // on a detached view, which WindowManager rejects with an exception.
        if (windowManager != null && button != null) {
            windowManager.removeView(button);
            button = null;
        }
    }

    private void removeEnvView() {
        if (windowManager != null && envView != null) {
            windowManager.removeView(envView);
            envView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HHLog.d(TAG, "onDestroy()...");
        // Overlays are removed here so they do not stay on screen after the service is destroyed.
        removeButtonView();
        removeEnvView();
    }
}
