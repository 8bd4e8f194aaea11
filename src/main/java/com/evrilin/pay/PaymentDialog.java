/*
 * Shows a bottom-anchored payment sheet that offers WeChat and Alipay, asks the server to sign a
 * payment for the chosen channel, then hands the signed data to the matching SDK. A caller first
 * fills the sheet through one of the two initPayAmount overloads. The parking overload sets a flag
 * that sends the pay button down the map-based parking request instead of the PaySignRequest path.
 * Sign results come back through PayHttpUtils callbacks, and Alipay results reach mHandler from a
 * background thread; outcomes go out through PayResultCallback and EventBus. A HandlerThread is
 * started from the constructor and quit on detach, and it only times the auto-dismiss of the
 * notice popup.
 */
package com.evrilin.pay;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.common.bean.PayResultEvent;
import com.evrilin.common.config.Channel;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.pay.bean.PaySignRequest;
import com.evrilin.chargeserver.bean.AlipayResultBean;
import com.evrilin.pay.bean.pay.PayWayBean;
import com.evrilin.pay.http.PayHttpUtils;
import com.normelio.basework.base.BaseDialog;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ActivityHelper;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.LoadingManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付弹框
 **/
public class PaymentDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Value of Message.what on the Alipay result message that goAlipay sends to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Pay channels shown in the list, rebuilt by each initPayAmount call. This same list object is
     * passed to PayAdapter when the adapter is created.
     */
    private List<PayWayBean> mPayWayList;
    /**
     * Index into mPayWayList of the chosen channel. Each initPayAmount resets it to 0, and both
     * sign paths read it to pick the channel.
     */
    private int choosePosition = 0;
    /**
     * True for prepaid orders. It switches the title, shows the notice icon, and makes getPaySing
     * send a PRE_PAY request through the prepaid endpoint.
     */
    private boolean mIsPrepaid = false;

    /**
     * Used for strings, the loading overlay and popup sizing. The popup auto-dismiss also casts it
     * to BaseMvpActivity.
     */
    private Context mContext;

    private RelativeLayout mRlPayNotice;
    private ImageView mIvPayNotice;
    private TextView mTvPayAmount;
    private RecyclerView mRvPayWay;
    private TextView mBtnPay;
    private TextView mTvPayTitle;

    private PayHttpUtils mPayHttpUtils;
    private PayAdapter mPayAdapter;
    /**
     * Optional; every place that uses it checks for null first.
     */
    private PayResultCallback mPayResultCallback;
    private EasyPopup mNoticePopup;
    private Handler mWorkHandler;
    /**
     * Milliseconds the notice popup stays up before mWorkHandler dismisses it; set to 1500 in the
     * constructor.
     */
    private int delayTime;
    private HandlerThread handlerThread;

    /**
     * Set only by the four-argument initPayAmount and never cleared. Once a dialog has been filled
     * for a parking order, its pay button keeps using the parking request.
     */
    private boolean isParkingChargeOrder;

    /**
     * Order fields copied from initPayAmount and read when the pay button builds a request. The
     * parking overload sets only the order id, amount and coupon, and leaves the other fields as
     * they were.
     */
    private String mOrderDetailId;
    private String mPayAmount;
    private String mPayRights;
    private String mCouponId;
    private String mRightsAccountId;
    private String mGoodsSpuNo;

    /**
     * Inflates the layout and pins the window to the bottom at full width with a slide animation.
     * initView runs last, so the views and the worker thread exist before any initPayAmount call.
     */
    public PaymentDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        mPayWayList = new ArrayList<>();
        delayTime = 1500;
        mContext = context;
        mPayHttpUtils = new PayHttpUtils(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim_style);
        setCancelable(true);
        initView(view);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView(View view) {
        mTvPayTitle = view.findViewById(R.id.tv_pay_title);
        mRlPayNotice = view.findViewById(R.id.rl_pay_notice);
        mIvPayNotice = view.findViewById(R.id.iv_pay_notice);
        mTvPayAmount = view.findViewById(R.id.tv_pay_amount);
        mRvPayWay = view.findViewById(R.id.rv_pay_way);
        mBtnPay = view.findViewById(R.id.btn_start);
        // Started here so that mWorkHandler exists before the notice popup can be shown.
        initHandlerThread();
        mRlPayNotice.setOnClickListener(this);
        mIvPayNotice.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
    }

    /**
     * Fills the dialog for a regular or prepaid order and rebuilds the channel list. WeChat is
     * left out whenever the current channel is Channel.SMART. Example: payWay WECHAT outside SMART
     * gives [WECHAT selected, ALIPAY]; any other value, null included, gives [ALIPAY selected,
     * WECHAT].
     */
    public void initPayAmount(String orderDetailId, String payAmount, String payWay, boolean isPrepaid,
                              String payRights, String couponId, String rightsAccountId, String goodsSpuNo) {
        mOrderDetailId = orderDetailId;
        mPayAmount = payAmount;
        mIsPrepaid = isPrepaid;
        mPayRights = payRights;
        mCouponId = couponId;
        mRightsAccountId = rightsAccountId;
        mGoodsSpuNo = goodsSpuNo;
        // The amount string is shown as given after a yuan sign, with no formatting.
        mTvPayAmount.setText("¥  " + payAmount);
        if (isPrepaid) {
            // The title text changes only in the prepaid case; otherwise the title from the layout
            // stays.
            mTvPayTitle.setText(mContext.getString(R.string.hhny_pay_money));
            mIvPayNotice.setVisibility(View.VISIBLE);
        } else {
            mIvPayNotice.setVisibility(View.GONE);
        }
        // Clearing the list and resetting the index together keeps choosePosition pointing inside
        // the new list.
        mPayWayList.clear();
        choosePosition = 0;
        if (TextUtils.equals("WECHAT", payWay)) {
            if (Channel.SMART != Channel.INSTANCE.current()) {
                mPayWayList.add(new PayWayBean("WECHAT", true));
            }
            mPayWayList.add(new PayWayBean("ALIPAY", false));
        } else {
            mPayWayList.add(new PayWayBean("ALIPAY", true));
            if (Channel.SMART != Channel.INSTANCE.current()) {
                mPayWayList.add(new PayWayBean("WECHAT", false));
            }
        }
        initPayAdapter();
    }

    /**
     * Parking-order variant. It sets isParkingChargeOrder so the pay button takes the map-based
     * request, and it always hides the notice icon. Channel ordering follows the same rules as the
     * other overload.
     */
    public void initPayAmount(String orderDetailId, String payAmount, String payWay, String couponId) {
        isParkingChargeOrder = true;
        mOrderDetailId = orderDetailId;
        mPayAmount = payAmount;
        mCouponId = couponId;
        mTvPayAmount.setText("¥  " + payAmount);
        mIvPayNotice.setVisibility(View.GONE);
        mPayWayList.clear();
        choosePosition = 0;
        if (TextUtils.equals("WECHAT", payWay)) {
            if (Channel.SMART != Channel.INSTANCE.current()) {
                mPayWayList.add(new PayWayBean("WECHAT", true));
            }
            mPayWayList.add(new PayWayBean("ALIPAY", false));
        } else {
            mPayWayList.add(new PayWayBean("ALIPAY", true));
            if (Channel.SMART != Channel.INSTANCE.current()) {
                mPayWayList.add(new PayWayBean("WECHAT", false));
            }
        }
        initPayAdapter();
    }

    /**
     * Builds the layout manager, adapter and click listener on the first call only. Later calls
     * just notify the adapter, which already holds mPayWayList.
     */
    private void initPayAdapter() {
        if (null == mPayAdapter) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvPayWay.setLayoutManager(layoutManager);
            mPayAdapter = new PayAdapter(R.layout.item_pay, mPayWayList);
            mRvPayWay.setAdapter(mPayAdapter);
            mPayAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Moves the selected flag from the old row to the tapped one, then refreshes
                    // through initPayAdapter, which now takes its notify branch. Tapping the row
                    // that is already chosen does nothing.
                    if (choosePosition != position) {
                        mPayWayList.get(choosePosition).setSelected(false);
                        mPayWayList.get(position).setSelected(true);
                        choosePosition = position;
                        initPayAdapter();
                    }
                }
            });
        } else {
            mPayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when ButtonUtils.isFastClick returns false, so a quick second tap
        // does not send a second sign request.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_start) {
            if (isParkingChargeOrder) {
                getParkingChargeSign();
            } else {
                getPaySing();
            }
        } else if (id == R.id.iv_pay_notice || id == R.id.rl_pay_notice) {
            showNoticePopup();
        }
    }

    // 获取支付的签名
    private void getPaySing() {
        // Whichever sign callback fires, success or failure, hides this loading overlay.
        showLoadingDialog();
        String payType;
        if (mIsPrepaid) {
            payType = "PRE_PAY";
        } else {
            payType = "APP";
        }
        // The list must not be empty here, so initPayAmount has to run before the pay button is
        // pressed.
        String payChannel = mPayWayList.get(choosePosition).getPayWay();
        String subPayType = null;
        String wxAppId = null;
        // subPayType APP is set only for prepaid WeChat, while wxAppId is sent whenever WeChat is
        // chosen.
        if (mIsPrepaid && TextUtils.equals("WECHAT", payChannel)) {
            subPayType = "APP";
        }
        if (TextUtils.equals("WECHAT", payChannel)) {
            wxAppId = EvriLinApi.buildSdk().getConfigManager().getWxAppId();
        }
        // The regular request lists the channel plus any pay-rights entry. For example, WECHAT
        // with mPayRights set gives [WECHAT, mPayRights]; with mPayRights empty it gives just
        // [WECHAT].
        List<String> payChannelList = new ArrayList<>();
        if (!TextUtils.isEmpty(payChannel)) {
            payChannelList.add(payChannel);
        }
        if (!TextUtils.isEmpty(mPayRights)) {
            payChannelList.add(mPayRights);
        }
        // The prepaid request carries the channel, amount and sub type but no channel list, coupon
        // or rights. The regular request carries the list, coupon, rights account and goods SPU
        // but no amount.
        if (mIsPrepaid) {
            PaySignRequest request = new PaySignRequest(mOrderDetailId, payType, payChannel, null, mPayAmount,
                    subPayType, wxAppId, null, null, null, null);
            getPrepaidPaySign(request, payChannel);
        } else {
            PaySignRequest request = new PaySignRequest(mOrderDetailId, payType, null, null, null,
                    null, wxAppId, payChannelList, mCouponId, mRightsAccountId, mGoodsSpuNo);
            getPaySign(request, payChannel);
        }
    }

    // 停车订单获取支付签名
    private void getParkingChargeSign() {
        // Parking requests are a plain map rather than a PaySignRequest. When a coupon is set,
        // COUPON goes into payChannelList ahead of the pay channel, e.g. [COUPON, ALIPAY];
        // otherwise the list is just [ALIPAY].
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", mOrderDetailId);
        map.put("payType", "APP");
        String payChannel = mPayWayList.get(choosePosition).getPayWay();
        List<String> payChannelList = new ArrayList<>();
        if (!TextUtils.isEmpty(mCouponId)) {
            map.put("couponId", mCouponId);
            payChannelList.add("COUPON");
        }
        payChannelList.add(payChannel);
        map.put("payChannelList", payChannelList);
        String wxAppId = null;
        if (TextUtils.equals("WECHAT", payChannel)) {
            // 微信支付传输
            wxAppId = EvriLinApi.buildSdk().getConfigManager().getWxAppId();
        }
        // appId is always put into the map, with a null value when Alipay is chosen.
        map.put("appId", wxAppId);
        getParkingChargePaySign(map, payChannel);
    }

    /**
     * Sends the prepaid sign request and installs its callback. On success the callback reports
     * onSignSuccess, then opens WeChat or Alipay based on the channel captured when the request
     * was built.
     */
    private void getPrepaidPaySign(PaySignRequest request, String payChannel) {
        mPayHttpUtils.onPrepaidPayInfo(request);
        mPayHttpUtils.setPrepaidPayCallback(new PayHttpUtils.PrepaidPayCallback() {
            @Override
            public void onPrepaidPaySignResultSuccess(String strJson) {
                HHLog.d("PaymentDialog", "支付获取支付签名成功");
                hideLoadingDialog();
                if (null != mPayResultCallback) {
                    mPayResultCallback.onSignSuccess();
                }
                if (TextUtils.equals("WECHAT", payChannel)) {
                    goWeChatPay(strJson);
                } else {
                    goAlipay(strJson);
                }
            }

            @Override
            public void onPrepaidPaySignResultFailed(String errorMessage) {
                HHLog.d("PaymentDialog", "支付获取支付签名失败=" + errorMessage);
                hideLoadingDialog();
                ToastManager.buildManager().showErrorToast(errorMessage);
            }
        });
    }

    /**
     * Regular-order variant. Besides sign results, its callback turns onPaySuccess into a
     * PostTypeEvent of type 10001 on the default EventBus.
     */
    private void getPaySign(PaySignRequest request, String payChannel) {
        mPayHttpUtils.onPayInfo(request);
        mPayHttpUtils.setPayCallback(new PayHttpUtils.PayCallback() {
            @Override
            public void onPaySignResultSuccess(String strJson) {
                HHLog.d("PaymentDialog", "支付获取支付签名成功");
                hideLoadingDialog();
                if (null != mPayResultCallback) {
                    mPayResultCallback.onSignSuccess();
                }
                if (TextUtils.equals("WECHAT", payChannel)) {
                    // 微信支付
                    goWeChatPay(strJson);
                } else {
                    // 支付宝支付
                    goAlipay(strJson);
                }
            }

            @Override
            public void onPaySuccess() {
                PostTypeEvent postTypeEvent = new PostTypeEvent();
                postTypeEvent.type = 10001;
                EventBus.getDefault().post(postTypeEvent);
            }

            @Override
            public void onPaySignResultFailed(String errorMessage) {
                HHLog.d("PaymentDialog", "支付获取支付签名失败=" + errorMessage);
                hideLoadingDialog();
                ToastManager.buildManager().showErrorToast(errorMessage);
            }
        });
    }

    /**
     * Parking variant that sends the map through onPCPayInfo. Its onPaySuccess is empty, so
     * parking orders post no PostTypeEvent from here.
     */
    private void getParkingChargePaySign(HashMap<String, Object> request, String payChannel) {
        mPayHttpUtils.onPCPayInfo(request);
        mPayHttpUtils.setPayCallback(new PayHttpUtils.PayCallback() {
            @Override
            public void onPaySignResultSuccess(String strJson) {
                HHLog.d("PaymentDialog", "支付获取支付签名成功");
                hideLoadingDialog();
                if (null != mPayResultCallback) {
                    mPayResultCallback.onSignSuccess();
                }
                if (TextUtils.equals("WECHAT", payChannel)) {
                    // 微信支付
                    goWeChatPay(strJson);
                } else {
                    // 支付宝支付
                    goAlipay(strJson);
                }
            }

            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onPaySignResultFailed(String errorMessage) {
                HHLog.d("PaymentDialog", "支付获取支付签名失败=" + errorMessage);
                hideLoadingDialog();
                ToastManager.buildManager().showErrorToast(errorMessage);
            }
        });
    }

    /**
     * PayTask.payV2 blocks until Alipay returns, so it runs on a new thread. The result map is
     * then handed to mHandler, which processes it on the thread that built the dialog.
     */
    private void goAlipay(final String signResult) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask对象
                PayTask alipay = new PayTask(ActivityHelper.getInstance().getCurrentActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(signResult, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 跳微信支付
     */
    private void goWeChatPay(String strJson) {
        // Builds the API with the configured app id and checks that WeChat is installed and new
        // enough; each failed check shows a toast and stops. Otherwise the signed JSON is parsed
        // straight into a PayReq and sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), EvriLinApi.buildSdk().getConfigManager().getWxAppId());
        if (!api.isWXAppInstalled()) {
            ToastManager.buildManager().showErrorToast("未安装微信应用");
            return;
        }
        // Versions whose supported-API value is below this constant stop here with an upgrade
        // toast.
        if (api.getWXAppSupportAPI() < 570425345) {
            ToastManager.buildManager().showErrorToast("微信版本不支持支付功能，请升级");
            return;
        }
        PayReq payReq = JsonUtils.fromJsonString(strJson, PayReq.class);
        api.sendReq(payReq);
    }

    /**
     * Hides any popup already showing and builds the popup once, sized to screen width minus 38dp
     * and 80dp high. It then shows the popup under the title and schedules a dismissal after
     * delayTime on the worker thread, switched back to the UI thread through the activity.
     */
    private void showNoticePopup() {
        dismissNoticePopup();
        if (null == mNoticePopup) {
            mNoticePopup = EasyPopup.create()
                    .setContentView(mContext, R.layout.popupwindow_pay_notice)
                    .setWidth(DensityUtils.getScreenWH(mContext)[0] - DensityUtils.dp2px(mContext, 38))
                    .setHeight(DensityUtils.dp2px(mContext, 80))
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        mNoticePopup.showAtAnchorView(mTvPayTitle, 2, 3, 0, 0);
        // When the timer fires, mContext must be a BaseMvpActivity or the cast throws.
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((BaseMvpActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissNoticePopup();
                    }
                });
            }
        }, delayTime);
        // Any dismissal, by the timer or by the user, clears pending worker callbacks, so a stale
        // timer cannot close a popup shown later.
        mNoticePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                removeHandlerMessage();
            }
        });
    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    private void dismissNoticePopup() {
        if (null != mNoticePopup && mNoticePopup.isShowing()) {
            mNoticePopup.dismiss();
        }
    }

    /**
     * Starts the loading overlay through LoadingManager; hideLoadingDialog stops it.
     */
    public void showLoadingDialog() {
        LoadingManager.INSTANCE.startLoading(mContext);
    }

    public void hideLoadingDialog() {
        LoadingManager.INSTANCE.stopLoading();
    }

    /**
     * Handles the Alipay result on the thread that built the dialog. Status 9000 posts a success
     * PayResultEvent and reports success. Status 8000 sends no event and no callback. Every other
     * status, 6001 and 6002 included, posts a failure event and reports failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            // goAlipay is the only sender, so msg.obj holds the map returned by payV2.
            AlipayResultBean payResult = new AlipayResultBean((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                EventBus.getDefault().post(new PayResultEvent(true));
                showPayResult(true);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 支付结果处理中，不做处理
            } else {
                if (TextUtils.equals(resultStatus, "6001")) {
                    // 取消支付
                    EventBus.getDefault().post(new PayResultEvent(false));
                    showPayResult(false);
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    // 网络连接出错
                    showPayResult(false);
                    EventBus.getDefault().post(new PayResultEvent(false));
                } else {
                    EventBus.getDefault().post(new PayResultEvent(false));
                    // 支付失败
                    showPayResult(false);
                }
            }
        }
    };

    /**
     * Creates and starts the thread, then binds mWorkHandler to its looper; getLooper waits until
     * the thread's looper is ready.
     */
    private void initHandlerThread() {
        if (null == handlerThread) {
            handlerThread = new HandlerThread("payment_dialog_thread");
        }
        handlerThread.start();
        if (null == mWorkHandler) {
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Drops every pending popup-dismiss runnable; runs whenever the popup is dismissed.
     */
    private void removeHandlerMessage() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears pending work and quits the thread, nulling both fields so that a later
     * removeHandlerMessage does nothing.
     */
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

    /**
     * On detach, it interrupts any running sign request, drops its callbacks, closes the popup and
     * the loading overlay, and ends the worker thread.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mPayHttpUtils) {
            mPayHttpUtils.interrupt();
            mPayHttpUtils.clearCallback();
        }
        dismissNoticePopup();
        hideLoadingDialog();
        destroyHandlerThread();
    }

    /**
     * Forwards the Alipay outcome to the caller when a callback is set.
     */
    private void showPayResult(boolean isPaySuccess) {
        if (null != mPayResultCallback) {
            if (isPaySuccess) {
                mPayResultCallback.onPaySuccess();
            } else {
                mPayResultCallback.onPayFailed();
            }
        }
    }

    public void setPayCallback(PayResultCallback payResultCallback) {
        mPayResultCallback = payResultCallback;
    }

    /**
     * onSignSuccess fires after the server signs; onPaySuccess and onPayFailed come only from the
     * Alipay result handler.
     */
    public interface PayResultCallback {

        void onSignSuccess();

        void onPaySuccess();

        void onPayFailed();
    }

    /**
     * Binds one row per PayWayBean. WECHAT gets the WeChat icon and black text, and any other
     * value gets the Alipay icon and blue text. The selected row also gets a tinted background and
     * a visible check mark.
     */
    public static class PayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {

        public PayAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayWayBean payWayBean) {
            if (TextUtils.equals("WECHAT", payWayBean.getPayWay())) {
                helper.setBackgroundResource(R.id.iv_pay_way, R.drawable.pay_wechat);
                helper.setText(R.id.tv_pay_way, getContext().getString(R.string.hhny_pay_wechat_pay));
                helper.setTextColor(R.id.tv_pay_way, getContext().getResources().getColor(R.color.common_black));
                if (payWayBean.isSelected()) {
                    helper.setBackgroundResource(R.id.ll_alipay, R.drawable.shape_4dp_color_wechat_bg);
                    helper.setBackgroundResource(R.id.iv_alipay_choose, R.drawable.pay_wechat_choose);
                    helper.setGone(R.id.iv_alipay_choose, false);
                } else {
                    // Unselected rows clear the background with 0 and hide the check mark.
                    helper.setBackgroundResource(R.id.ll_alipay, 0);
                    helper.setGone(R.id.iv_alipay_choose, true);
                }
            } else {
                helper.setBackgroundResource(R.id.iv_pay_way, R.drawable.pay_alipay);
                helper.setText(R.id.tv_pay_way, getContext().getString(R.string.hhny_pay_alipay));
                helper.setTextColor(R.id.tv_pay_way, getContext().getResources().getColor(R.color.alipay_blue));
                if (payWayBean.isSelected()) {
                    helper.setBackgroundResource(R.id.ll_alipay, R.drawable.shape_4dp_color_alipay_bg);
                    helper.setBackgroundResource(R.id.iv_alipay_choose, R.drawable.pay_alipay_choose);
                    helper.setGone(R.id.iv_alipay_choose, false);
                } else {
                    helper.setBackgroundResource(R.id.ll_alipay, 0);
                    helper.setGone(R.id.iv_alipay_choose, true);
                }
            }
        }
    }
}
