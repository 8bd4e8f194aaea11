/*
 * Sign-in screen where a user types a phone number, asks for an SMS code and logs in with it. Two
 * text watchers decide the button states: send-code is enabled once the number passes
 * RegexUtils.isPhoneNumber, and login once the number passes and the code has exactly six
 * characters. A successful send starts a 60-second CountDownTimer and sets isSendSmsCountdown,
 * which blocks resends and button resets until onFinish clears it. On login success the response
 * is handed to HHLoginManager, RESULT_OK is set and finish() notifies the manager. Each resume
 * also checks the overlay permission and starts EnvUpdateService once it is granted.
 */
package com.evrilin.hhloginmodel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.service.EnvUpdateService;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.hhloginmodel.R;
import com.evrilin.hhloginmodel.bean.LoginResponse;
import com.evrilin.hhloginmodel.login.HHLoginManager;
import com.evrilin.hhloginmodel.login.LoginModel;
import com.evrilin.hhloginmodel.util.PhoneUtil;
import com.evrilin.hhloginmodel.util.RegexUtils;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.base.BaseMvpActivity;

/**
 * 新郝行 登陆页面
 */
public class HHLoginActivity extends BaseMvpActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_LOGIN = 0x0000006F;

    /**
     * Request code for the overlay settings screen; onActivityResult matches on it before
     * re-checking the permission.
     */
    private static final int PERMISSION_WINDOW_FLOAT = 1000;

    /**
     * Milliseconds per second, used both as the timer tick interval and to turn the remaining
     * milliseconds into whole seconds for the label.
     */
    public static final int TIME_SECOND = 1000;

    /**
     * Uses plain startActivity, so the RESULT_OK set after login reaches only callers that start
     * this screen for a result.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, HHLoginActivity.class));
    }

    //输入手机号码EditText
    private EditText mEdtPhoneNum;
    //输入的验证码EditText
    private EditText mEdtSms;
    //清除输入的手机号码
    private ImageView mIvInputClear;
    //显示电话
    private TextView mTvCustomTel;
    //显示发送验证码
    private TextView mTvSendCode;
    //显示登录
    private TextView mBtnLogin;
    //是否处于倒计时
    private boolean isSendSmsCountdown = false;
    //验证码倒计时
    private CountDownTimer mCountDownTimer;
    //注册监听广播的过滤器
    private IntentFilter mIntentFilter;
    //注册监听广播
    private EnvReceiver mEnvReceiver;
    //是否已打开过悬浮窗授权页面
    private boolean isOverlayRequested = false;

    @Override
    public void resolveView() {
        super.resolveView();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_hhlogin;
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    /**
     * Wires all four clickable views to onClick, then installs the watchers and gives both buttons
     * their disabled look before any text is typed.
     */
    @Override
    public void initView() {
        mEdtPhoneNum = findViewById(R.id.login_input_phone);
        mEdtSms = findViewById(R.id.edt_login_sms);
        mIvInputClear = findViewById(R.id.iv_login_input_clear);
        mTvCustomTel = findViewById(R.id.login_tel);
        mTvSendCode = findViewById(R.id.login_send_code);
        mBtnLogin = findViewById(R.id.login_sure);
        mTvCustomTel.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mIvInputClear.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        initPhone();
        initSendCodeView(false);
        initLoginBtnView(false);
    }

    @Override
    public void initData() {
        registerBroadcastReceiver();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_tel) {
            //电话
            PhoneUtil.callPhone(this, mTvCustomTel.getText().toString());
        } else if (id == R.id.login_sure) {
            // Login goes ahead only when ButtonUtils.isFastClick() returns true; otherwise the tap
            // is dropped.
            if (!ButtonUtils.isFastClick()) {
                return;
            }
            // The field texts are not checked here: setEnabled(false) from the watchers already
            // blocks this button unless the number passes and the code has six characters.
            LoginModel loginModel = new LoginModel();
            loginModel.requestLogin(mEdtPhoneNum.getText().toString(), mEdtSms.getText().toString(), new EnergyCallback<LoginResponse>() {
                @Override
                public void onSuccessful(LoginResponse loginResponse) {
                    onLoginSuccess(loginResponse);//登录成功，保存登陆信息
                }

                @Override
                public void onToast(String message) {
                    // Failures are only toasted; the screen stays open with both fields unchanged
                    // so the user can retry.
                    ToastManager.buildManager().showErrorToast(message);
                }
            });
        } else if (id == R.id.login_send_code) {
            //已经处于验证码已发送
            if (isSendSmsCountdown) {
                // The countdown starts only after a successful send, so a failed request can be
                // retried at once, while a sent one blocks resends for the full minute.
                return;
            }
            String phoneNum = mEdtPhoneNum.getText().toString();
            // Checked again here as well; an invalid number gets a warning toast instead of a
            // request.
            if (RegexUtils.isPhoneNumber(mEdtPhoneNum.getText().toString())) {
                LoginModel sendLoginModel = new LoginModel();
                sendLoginModel.requestPhoneCode(phoneNum, new EnergyCallback<Object>() {
                    @Override
                    public void onSuccessful(Object object) {
                        onSendSmsSuccess();//发送成功，倒计时一分钟
                    }

                    @Override
                    public void onToast(String message) {
                        ToastManager.buildManager().showErrorToast(message);
                    }
                });
            } else {
                ToastManager.buildManager().showToast("请检查是否输入正确的手机号", 1500);
            }
        } else if (id == R.id.iv_login_input_clear) {
            /*
             * 如果点击了清除输入框，设置文本框为空text
             */
            mEdtPhoneNum.setText("");
        }
    }

    //发送验证码按钮控制
    private void initSendCodeView(boolean isCanEdit) {
        //已经处于验证码已发送
        if (isSendSmsCountdown) {
            // Returning early stops the phone watcher from overwriting the countdown label and
            // grey style while the timer runs; onFinish clears the flag before calling back in.
            return;
        }
        mTvSendCode.setText("发送验证码");
        //是否可以发送验证码
        if (isCanEdit) {
            mTvSendCode.setBackgroundResource(R.drawable.evrilin_shape_circular_solid_corner_79_green_big_unselect_bg);
            mTvSendCode.setTextColor(Color.parseColor("#ffffff"));
            mTvSendCode.setEnabled(true);
        } else {
            mTvSendCode.setBackgroundResource(R.drawable.evrilin_shape_circular_solid_corner_79_big_unselect_bg);
            mTvSendCode.setTextColor(Color.parseColor("#c1c1c1"));
            mTvSendCode.setEnabled(false);
        }
    }

    //登录按钮
    private void initLoginBtnView(boolean isEnable) {
        // Same green and grey styling as the send button; setEnabled(false) is what actually stops
        // clicks.
        if (isEnable) {
            mBtnLogin.setBackgroundResource(R.drawable.evrilin_shape_circular_solid_corner_79_green_big_unselect_bg);
            mBtnLogin.setTextColor(Color.parseColor("#ffffff"));
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setBackgroundResource(R.drawable.evrilin_shape_circular_solid_corner_79_big_unselect_bg);
            mBtnLogin.setTextColor(Color.parseColor("#c1c1c1"));
            mBtnLogin.setEnabled(false);
        }
    }

    private void initPhone() {
        // Runs after every edit of the number: the clear icon shows for any non-empty text, and
        // both buttons are re-evaluated.
        mEdtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence inputString, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String numStr = editable.toString();
                if (numStr.length() > 0) {
                    mIvInputClear.setVisibility(View.VISIBLE);
                } else {
                    mIvInputClear.setVisibility(View.GONE);
                }
                // Example: a valid number with "12345" in the code box keeps login disabled; a
                // sixth code character then enables it through the second watcher.
                if (RegexUtils.isPhoneNumber(numStr)) {
                    initSendCodeView(true);
                    //手机号格式正确时，验证码为6位则可以登录
                    if (mEdtSms.getText().toString().length() == 6) {
                        initLoginBtnView(true);
                    } else {
                        initLoginBtnView(false);
                    }
                } else {
                    initSendCodeView(false);
                    initLoginBtnView(false);
                    // The toast fires only when the text is exactly 11 characters and still fails
                    // the check; shorter or longer entries just disable the buttons without a
                    // message.
                    if (numStr.length() == 11) {
                        ToastManager.buildManager().showToast("请检查是否输入正确的手机号", 1500);
                    }
                }
            }
        });
        // Applies the same login rule from the code side, so editing either field keeps the login
        // button current.
        mEdtSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is tested, so any six characters count as a complete code.
                initLoginBtnView(RegexUtils.isPhoneNumber(mEdtPhoneNum.getText().toString()) && s.toString().length() == 6);
            }
        });
    }

    /**
     * Sets the flag first so the watchers cannot restore the send button mid-countdown; the button
     * stays enabled, but onClick ignores taps while the flag is set.
     */
    private void initCountDownTimer(long time) {
        isSendSmsCountdown = true;
        mTvSendCode.setBackgroundResource(R.drawable.evrilin_shape_stroke_gray_49);
        mTvSendCode.setTextColor(Color.parseColor("#bfbfbf"));
        // Cancelling an earlier timer keeps two timers from writing the label, and the older one's
        // onFinish from clearing the flag while the newer one still runs.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(time, TIME_SECOND) {
            @Override
            public void onTick(long longTime) {
                // Integer division truncates, so 59990 ms remaining shows as "59S".
                mTvSendCode.setText("验证码已发送" + (longTime / TIME_SECOND) + "S");
            }

            @Override
            public void onFinish() {
                // Must be cleared before initSendCodeView(true), which would otherwise return
                // early and leave the countdown label in place.
                isSendSmsCountdown = false;
                initSendCodeView(true);
            }
        }.start();
    }

    public void onSendSmsSuccess() {
        initCountDownTimer(60000);//设置倒计时
    }

    public void onLoginSuccess(LoginResponse loginData) {
        // Saves first, then notifies; because finish() is overridden below, a successful login
        // also triggers notifyFinish afterwards.
        HHLoginManager.INSTANCE.saveLoginData(loginData);
        HHLoginManager.INSTANCE.notifyLoginSuccess();
        ToastManager.buildManager().showSuccessToast("登陆成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        // Every call to finish(), including the one after login, notifies HHLoginManager before
        // the activity closes.
        HHLoginManager.INSTANCE.notifyFinish();
        super.finish();
    }

    /**
     * 开启环境服务
     */
    private void initEnvService() {
        // Below API 23 nothing happens here: no permission check and no service start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // The flag is only ever set to true, so the settings screen opens at most once per
                // activity instance; later resumes without the permission just return.
                if (isOverlayRequested) {
                    return;
                }
                isOverlayRequested = true;
                ToastManager.buildManager().showWarnToast("当前无权限，请授权");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                // The outcome is handled in onActivityResult under PERMISSION_WINDOW_FLOAT.
                startActivityForResult(intent, PERMISSION_WINDOW_FLOAT);
            } else {
                //具有系统弹框的权限
                startService(new Intent(this, EnvUpdateService.class));
            }
        }
    }

    /**
     * 关闭环境服务
     */
    private void stopEnvService() {
        stopService(new Intent(this, EnvUpdateService.class));
    }

    private void registerBroadcastReceiver() {
        //注册广播
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("action_env_finish_app");
        mEnvReceiver = new EnvReceiver();
        // Registered in initData and unregistered in onDestroy. The two calls must stay paired.
        // From API 33 a receiver states whether it is exported; targetSdk 34 on API 34+ throws otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mEnvReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mEnvReceiver, mIntentFilter);
        }
    }

    public class EnvReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used; the outcome is read again from Settings.canDrawOverlays.
        if (requestCode == PERMISSION_WINDOW_FLOAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    //没有授权成功
                    ToastManager.buildManager().showErrorToast("授权失败");
                } else {
                    ToastManager.buildManager().showSuccessToast("授权成功");
                    // onResume follows this callback, and with the permission now granted
                    // initEnvService calls startService again.
                    startService(new Intent(this, EnvUpdateService.class));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The permission prompt is shown once; the service starts once overlays are allowed.
        initEnvService();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that onTick and onFinish stop touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        unregisterReceiver(mEnvReceiver);
        super.onDestroy();
    }
}
