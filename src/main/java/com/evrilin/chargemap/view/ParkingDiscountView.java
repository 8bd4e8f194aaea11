/*
 * Shows a parking-discount button for a charging order and carries out the discount request. A
 * caller passes the order detail id to showStopDiscountResultInfo, which fetches the discount
 * config. showDiscountOperation then maps the returned gate free type to an option: it triggers
 * the discount at once, shows the button with text from the server, or hides the view. The
 * automatic path or a button click calls operateParkingDiscount, whose result appears as a toast
 * or a QR-code dialog. mOrderDetailId and mStopType are shared between these steps, so the stop
 * type is unknown until the config request has succeeded.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.response.ParkingDiscountConfigResponse;
import com.evrilin.chargemap.bean.response.ParkingDiscountResultResponse;
import com.evrilin.chargemap.dialog.ParkingDiscountDialog;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DrawableUtil;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;

import java.util.HashMap;

public class ParkingDiscountView extends LinearLayout implements View.OnClickListener {
    /**
     * Operation button; its text comes from the config response, and a click can start the
     * discount request.
     */
    private TextView mTvParkingOperation;
    /**
     * Context passed to each HTTP call and to ParkingDiscountDialog.
     */
    private Context mContext;
    private String mOrderDetailId;
    /**
     * Gate free type from the last usable config response; it stays null until then, so the type
     * checks in the result handler do not match before the config has loaded.
     */
    private String mStopType;
    private String mFreeStatus;

    public ParkingDiscountView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ParkingDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_parking_discount, this);
        mTvParkingOperation = view.findViewById(R.id.tv_parking_operation);
        // Draws the button's border as a 2-unit stroke in the given color resource.
        mTvParkingOperation.setBackground(new DrawableUtil(getContext()).setStroke(2, R.color.hhny_cm_color_64696B).build());
        mTvParkingOperation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_parking_operation) {
            operateParkingDiscount();
        }
    }

    /**
     * Entry point: stores the order id and then loads the config; before this runs, mOrderDetailId
     * is null and so is the id in every request.
     */
    public void showStopDiscountResultInfo(String orderDetailId, String freeStatus) {
        this.mOrderDetailId = orderDetailId;
        this.mFreeStatus = freeStatus;
        getParkingFreeConfig();
    }

    private void getParkingFreeConfig() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderDetailId", mOrderDetailId);
        // The failure and error callbacks are empty, so a failed config load leaves the visibility
        // and button text as they were.
        EnergyHttp.provide(ChargeMapApi.class).getParkingDiscountConfig(map).call(mContext, new EnergyCallback<ParkingDiscountConfigResponse>() {
            @Override
            public void onSuccessful(ParkingDiscountConfigResponse response) {
                showDiscountOperation(response);
            }

            @Override
            public void onFailure(EnergyFailure failure) {

            }

            @Override
            public void onError(EnergyError error) {

            }
        });
    }

    private void showDiscountOperation(ParkingDiscountConfigResponse response) {
        if (response == null) {
            return;
        }
        // Without both a plate number and a gate free type, nothing changes and the view keeps
        // whatever visibility it had.
        if (TextUtils.isEmpty(response.getPlateNumber()) || TextUtils.isEmpty(response.getGateFreeType())) {
            return;
        }
        //停车抵扣类型
        mStopType = response.getGateFreeType();
        // Maps the server type string to a small index; for example "STATIC_QRCODE" gives 3, while
        // an unknown string keeps -1 and falls to the default branch, which hides the view.
        int freeOptionType = -1;
        switch (response.getGateFreeType()) {
            case "PLATE_NO_AUTO":
                freeOptionType = 0;
                break;
            case "TIME_LIMIT_INTERFACE_CALL":
                freeOptionType = 1;
                break;
            case "RECEIPTS_MACHINE":
                freeOptionType = 2;
                break;
            case "STATIC_QRCODE":
                freeOptionType = 3;
                break;
            case "DYNAMIC_QRCODE":
                freeOptionType = 4;
                break;
            case "OFFICIAL_ACCOUNTS":
                freeOptionType = 5;
                break;
            default:
                break;
        }
        switch (freeOptionType) {
            // Automatic plate discount: no button is needed, so the view hides and the discount
            // request goes out right away.
            case 0:
                setVisibility(GONE);
                operateParkingDiscount();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // For the other five types, the server decides through isShowButton whether the
                // button appears and what it says.
                if (response.isShowButton()) {
                    setVisibility(VISIBLE);
                    mTvParkingOperation.setText(response.getButtonText());
                } else {
                    setVisibility(GONE);
                }
                break;
            default:
                setVisibility(GONE);
        }
    }

    /**
     * 触发停车抵扣操作
     */
    private void operateParkingDiscount() {
        // Only the order id is sent; the stored stop type decides the follow-up UI after the
        // response arrives.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderDetailId", mOrderDetailId);
        EnergyHttp.provide(ChargeMapApi.class).getParkingDiscountResult(map).call(mContext, new EnergyCallback<ParkingDiscountResultResponse>() {
            @Override
            public void onSuccessful(ParkingDiscountResultResponse response) {
                // A null response does nothing; otherwise the prompt type picks a toast, a static
                // QR link dialog (second argument true) or a dynamic QR string dialog (false), and
                // an unknown prompt type shows nothing.
                if (response != null) {
                    //界面不可见
                    if ("TIME_LIMIT_INTERFACE_CALL".equals(mStopType)) {
                        setVisibility(GONE);
                    }
                    //处理返回数据
                    //展示文字
                    if (TextUtils.equals("SHOW_TEXT", response.getPromptType())) {
                        if (response.getFreeResData() != null
                                && !TextUtils.isEmpty(response.getFreeResData().getPromptText())) {
                            // The toast appears only when the prompt text is non-empty.
                            ToastManager.buildManager().showToast(response.getFreeResData().getPromptText());
                        }
                    } else if (TextUtils.equals("SHOW_STATIC_QR_CODE", response.getPromptType())) {
                        //展示静态二维码链接
                        String settleResult = "";
                        if (response.getFreeResData() != null) {
                            // settleResult stays empty when freeResData is null, so the dialog
                            // still opens, with an empty link.
                            settleResult = response.getFreeResData().getQrCodeLink();
                        }
                        ParkingDiscountDialog parkingDiscountDialog = new ParkingDiscountDialog(
                                mContext,
                                true,
                                settleResult);
                        parkingDiscountDialog.show();
                    } else if (TextUtils.equals("SHOW_DYNAMIC_QR_CODE", response.getPromptType())) {
                        //展示动态二维码
                        String settleResult = "";
                        if (response.getFreeResData() != null) {
                            settleResult = response.getFreeResData().getQrCodeStr();
                        }
                        ParkingDiscountDialog parkingDiscountDialog = new ParkingDiscountDialog
                                (mContext,
                                        false,
                                        settleResult);
                        parkingDiscountDialog.show();
                    }
                    if ("RECEIPTS_MACHINE".equals(mStopType)) {
                        // For the receipt-machine type, the config is fetched again after each
                        // result, so the button's visibility and text follow the server's updated
                        // state.
                        getParkingFreeConfig();
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Unlike the config request, this request shows its failures and errors to the
                // user as toasts.
                ToastManager.buildManager().showToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                ToastManager.buildManager().showToast(error.getMessage());
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
