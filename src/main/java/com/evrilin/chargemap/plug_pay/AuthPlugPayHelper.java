/*
 * Runs the payment-authorization flow for the Alipay and WeChat channels, shared app-wide through
 * a single lazily created instance. openPayUserAuth fetches an auth token from the server and
 * launches the matching external app, recording mSettingCode and setting mIsAuthing. The host
 * activity must then call onActivityResume, which after a short delay queries the server, hides
 * the loading dialog, shows a toast for the status and, on success, posts an EventBus event.
 * closePayUserAuth reports its result only to the most recently added listener. Screens register
 * with addListener and must call onDestroy to unregister.
 */
package com.evrilin.chargemap.plug_pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.plug_pay.channel.PlugPayAuthInfo;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.model.BaseModelImpl;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.LoadingManager;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 开通即电免密 授权 工具类
 */
public class AuthPlugPayHelper {

    /**
     * Raised once an external authorization app is launched. onActivityResume reads it and then
     * clears it, so only the first resume after a launch triggers a result query.
     */
    public boolean mIsAuthing;
    /**
     * Channel code of the last handled open request. It is stored because onActivityResume
     * receives no code but must query the same channel.
     */
    public int mSettingCode;
    /**
     * A Stack, so peek returns the most recently added listener, and only that listener receives
     * close results. Duplicates are allowed, and remove drops the first equal entry.
     */
    private Stack<LyAuthPlugPayListener> mListeners = new Stack<>();
    private BaseModelImpl mModel = new BaseModelImpl();

    private AuthPlugPayHelper() {
    }

    /**
     * The holder class is initialised on first access, which creates the single instance lazily
     * without explicit locking.
     */
    public static AuthPlugPayHelper getInstance() {
        return LyAuthPlugPayHolder.instance;
    }

    public void addListener(LyAuthPlugPayListener listener) {
        mListeners.add(listener);
    }

    /**
     * Code 3 maps to WECHAT and every other value maps to ALIPAY. A null body, a failure or an
     * error only shows a toast and leaves mIsAuthing unchanged.
     */
    public void openPayUserAuth(Activity activity, int settingCode) {
        String payChannel = "ALIPAY";
        if (settingCode == 3) {
            payChannel = "WECHAT";
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("payChannel", payChannel);
        EnergyHttp.provide(ChargeMapApi.class).openPayUserAuth(paramMap).call(activity, new EnergyCallback<PlugPayAuthInfo>() {
            @Override
            public void onSuccessful(PlugPayAuthInfo data) {
                super.onSuccessful(data);
                if (data != null) {
                    handleOpenPayUserAuth(activity, settingCode, data);
                } else {
                    ToastManager.buildManager().showToast("数据获取失败");
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                ToastManager.buildManager().showToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                ToastManager.buildManager().showToast(error.getMessage());
            }
        });
    }

    /**
     * Uses the same channel mapping as the open request. A null Boolean counts as false, and
     * failures and errors report false to the listener before showing their toast.
     */
    public void closePayUserAuth(Context context, int settingCode) {
        String payChannel = "ALIPAY";
        if (settingCode == 3) {
            payChannel = "WECHAT";
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("payChannel", payChannel);
        EnergyHttp.provide(ChargeMapApi.class).closePayUserAuth(paramMap).call(context, new EnergyCallback<Boolean>() {
            @Override
            public void onSuccessful(Boolean data) {
                super.onSuccessful(data);
                handleClosePayUserAuth(settingCode, data != null && data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                handleClosePayUserAuth(settingCode, false);
                ToastManager.buildManager().showToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                handleClosePayUserAuth(settingCode, false);
                ToastManager.buildManager().showToast(error.getMessage());
            }
        });
    }

    private void handleClosePayUserAuth(int settingCode, boolean data) {
        HHLog.e("<<<", "handleClosePayUserAuth------" + data);
        // With no registered listener, the close result is only logged and then dropped.
        if (mListeners == null || mListeners.isEmpty()) {
            return;
        }
        LyAuthPlugPayListener listener = mListeners.peek();
        if (listener != null) {
            listener.onCloseAuth(settingCode, data);
        }
    }

    /**
     * Only codes 2 and 3 launch anything. Code 1, for example, sends an ALIPAY request, yet only
     * mSettingCode changes. For code 2 the flag is raised before launching, while for code 3
     * authWXPay raises it only if WeChat is supported.
     */
    private void handleOpenPayUserAuth(Activity activity, int settingCode, PlugPayAuthInfo data) {
        mSettingCode = settingCode;
        if (settingCode == 2) {
            mIsAuthing = true;
            authAliPay(activity, data);
        } else if (settingCode == 3) {
            authWXPay(activity, data);
        }
    }

    private void authWXPay(Activity activity, PlugPayAuthInfo data) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, EvriLinApi.buildSdk().getConfigManager().getWxAppId());
        // If the installed WeChat reports a lower supported API level than this constant, the user
        // only sees a toast. mIsAuthing then stays false, so no query runs on resume.
        if (wxapi.getWXAppSupportAPI() >= 620889344) {
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "wxpayScoreEnable";
            // The server-issued auth info is appended as the apply_permissions_token value, and
            // extInfo is a fixed JSON string.
            req.query = "apply_permissions_token=" + data.getAuthInfo();
            req.extInfo = "{\"miniProgramType\": 0}";
            wxapi.sendReq(req);
            wxapi.openWXApp();
            mIsAuthing = true;
        } else {
            ToastManager.buildManager().showToast("请升级微信版本");
        }
    }

    /**
     * Passes the server's auth info as sign_params to the Alipay OpenAuthTask with the Deduct
     * business type. The callback here only logs, so the actual outcome is learned from the server
     * query made on resume.
     */
    private void authAliPay(Activity activity, PlugPayAuthInfo data) {
        Map<String, String> params = new HashMap<>();
        params.put("sign_params", data.getAuthInfo());
        OpenAuthTask task = new OpenAuthTask(activity);
        task.execute(
                "",
                OpenAuthTask.BizType.Deduct,
                params,
                new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int code, final String msg, Bundle bundle) {
                        // Result code 9000 is logged as success and any other code as failure.
                        // Neither branch changes state or notifies the user.
                        if (code == 9000) {//业务成功
                            HHLog.e(String.format("业务成功，结果码: %s\n结果信息: %s\n结果数据: %s", code, msg, JsonUtils.toJsonString(bundle)));
                        } else {//业务失败
                            HHLog.e(String.format("业务失败，结果码: %s\n结果信息: %s\n结果数据: %s", code, msg, JsonUtils.toJsonString(bundle)));
                        }
                    }
                }, true);
    }

    /**
     * Must be called from the host activity's onResume. The query runs 500 ms later on the decor
     * view, while the flag is cleared at once, so a second resume inside that 500 ms does not
     * queue another query.
     */
    public void onActivityResume(Activity activity) {
        if (mIsAuthing) {
            showLoadingDialog(activity);
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryPayUserAuth(activity, mSettingCode);
                }
            }, 500);
            mIsAuthing = false;
        }
    }

    /**
     * Removes the listener so it stops receiving close results. A listener added twice needs two
     * calls.
     */
    public void onDestroy(LyAuthPlugPayListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Always hides the loading dialog first, so failed queries, which pass null, also close it.
     * The status is matched case-insensitively. SUCCESS posts a PostTypeEvent with type 29 on the
     * default EventBus and shows a success toast, while unrecognised statuses show nothing.
     */
    public void handleQueryPayUserAuth(PlugPayAuthInfo data) {
        hideLoadingDialog();
        if (data != null) {
            String status = data.getStatus();
            if (status.equalsIgnoreCase("SUCCESS")) {
                PostTypeEvent postTypeEvent = new PostTypeEvent<>();
                postTypeEvent.type = 29;
                EventBus.getDefault().post(postTypeEvent);//已开通
                ToastManager.buildManager().showSuccessToast("开通成功");
            } else if (status.equalsIgnoreCase("DOING")) {
                ToastManager.buildManager().showWarnToast("未授权");
            } else if (status.equalsIgnoreCase("FAIL")) {
                ToastManager.buildManager().showErrorToast("授权失败");
            } else if (status.equalsIgnoreCase("CANCEL")) {
                ToastManager.buildManager().showWarnToast("授权取消");
            } else if (status.equalsIgnoreCase("NONE")) {
                ToastManager.buildManager().showWarnToast("从未授权");
            }
        }
    }


    /**
     * Failure and error paths call handleQueryPayUserAuth with null, only to close the dialog
     * opened in onActivityResume, and then show the message.
     */
    public void queryPayUserAuth(Context context, int settingCode) {
        String payChannel = "ALIPAY";
        if (settingCode == 3) {
            payChannel = "WECHAT";
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("payChannel", payChannel);
        EnergyHttp.provide(ChargeMapApi.class).queryPayUserAuth(paramMap).call(context, new EnergyCallback<PlugPayAuthInfo>() {
            @Override
            public void onSuccessful(PlugPayAuthInfo data) {
                super.onSuccessful(data);
                handleQueryPayUserAuth(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                handleQueryPayUserAuth(null);
                ToastManager.buildManager().showToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                handleQueryPayUserAuth(null);
                ToastManager.buildManager().showToast(error.getMessage());
            }
        });
    }

    public void showLoadingDialog(Context context) {
        LoadingManager.INSTANCE.startLoading(context, "开通结果查询中");
    }

    public void hideLoadingDialog() {
        LoadingManager.INSTANCE.stopLoading();
    }

    /**
     * Holds the single instance returned by getInstance.
     */
    public static class LyAuthPlugPayHolder {
        private static final AuthPlugPayHelper instance = new AuthPlugPayHelper();
    }

    /**
     * Receives the channel code and the close outcome, where true means the server returned a TRUE
     * Boolean.
     */
    public interface LyAuthPlugPayListener {
        void onCloseAuth(int settingCode, boolean data);
    }
}
