/*
 * Shows the plug-and-charge user page for one vehicle: the user's avatar and name, the vehicle
 * model, VIN and status tag, open and close buttons, the password-free payment status and an
 * eight-cell grid of plate characters. onResume calls reLoad, which fetches user info for vinCode
 * and passes it to handleUserInfo; that method fills the views and stores mUserInfo and
 * mPlugPayInfo, which the click handlers and dialogs read later. Opening requires a checked
 * agreement box and an open default auto-pay setting; otherwise a dialog starts authorization
 * through AuthPlugPayHelper, and a successful result reaches onCloseAuth and reloads. Plate edits
 * come back from a web page callback and are written into carNumList, the list the grid adapter
 * displays.
 */
package com.evrilin.chargemap.plug_pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.StopCarNumBean;
import com.evrilin.chargemap.model.PlugPayModel;
import com.evrilin.chargemap.plug_pay.car.CarInfo;
import com.evrilin.chargemap.plug_pay.car.CarListActivity;
import com.evrilin.chargemap.plug_pay.channel.PlugPayConfigActivity;
import com.evrilin.chargemap.plug_pay.channel.PlugPaySettingItemInfo;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.TitleBarManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @packageName com.evrilin.chargemap.plug_pay
 * description:即插即充用户页面
 */
public class PlugPayActivity extends BaseMvpActivity<PlugPayPresenter> implements PlugPayContract.View, AuthPlugPayHelper.LyAuthPlugPayListener {
    /**
     * Request code for the CarListActivity launch, matched in onActivityResult to pick up the
     * chosen vehicle's VIN.
     */
    private static final int CAR_LIST_CODE = 1001;
    /**
     * Intent extra key under which show passes the VIN and initData reads it back.
     */
    public static final String KEY_VIN_CODE = "key_vin_code";
    private TitleBarManager mTitleBar;
    private TextView mBtnOpen;
    private TextView mBtnClose;
    private TextView mTvAgreement;
    private PlugPayModel mPlugPayModel = new PlugPayModel();
    private ImageView mIvUserHead;
    private TextView mTvUserName;
    private TextView mTvCarModel;
    private TextView mTvCarVIN;
    private EmptyResultView mErrorView;
    private ScrollView mScrollView;
    private CheckBox mCbAgreement;
    private Group mGroupBtnOpen;
    private EasyPopup mPopAgreementCheckTip;
    private TextView mTvCarTag;
    private TextView mTvPayStatus;
    private ImageView mIvPayStatus;
    private ConstraintLayout mWithoutPswCl;
    /**
     * Set only when a load succeeds, so after a failed reload it still holds the previous user
     * info and the click handlers keep using it.
     */
    private PlugPayInfo mUserInfo;
    /**
     * Allows the paused-status dialog only during the first handleUserInfo call; the flag turns
     * false at the end of that call even when the load failed, so a later successful load shows no
     * dialog.
     */
    private boolean isShowTipDialog = true;
    private RecyclerView mRvStopCarNum;
    private TextView mTvStopCarTitle;
    private TextView mTvStopNotice;
    private ImageView mIvCarNumberEdit;
    private StopCarNumAdapter mStopCarNumAdapter;
    /**
     * Unlike mUserInfo, this is overwritten with null when a load fails.
     */
    private PlugPayInfo mPlugPayInfo;
    private AlertDialog mZeekrScoreDialog;

    /**
     * VIN sent to the user-info request; it starts from the intent extra and is replaced by the
     * loaded vehicle's VIN and by the VIN returned from the car list.
     */
    String vinCode;

    /**
     * Backs the plate grid: the adapter holds this same list instance, so updates change it in
     * place and then notify the adapter.
     */
    private List<StopCarNumBean> carNumList = new ArrayList<>();
    private boolean isCarListPage = false, isPaySettingPage = false;

    /**
     * Starts the page for the given VIN; a null VIN is stored as the extra and passed to the
     * request unchanged.
     */
    public static void show(Context context, String vinCode) {
        Intent intent = new Intent(context, PlugPayActivity.class);
        intent.putExtra(KEY_VIN_CODE, vinCode);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_plug_pay;
    }

    @Override
    public void initTitleBar() {
        mTitleBar = getTitleBar();
        mTitleBar.setTitleText("即插即充");
        mTitleBar.setLeftImageListening(view -> finish());
    }

    @Override
    public void initView() {
        mScrollView = findViewById(R.id.scroll_view);
        mIvUserHead = findViewById(R.id.iv_plug_pay_user_head);
        mTvUserName = findViewById(R.id.tv_plug_pay_user_name);
        mTvCarModel = findViewById(R.id.tv_plug_pay_car_model);
        mTvCarVIN = findViewById(R.id.tv_plug_pay_car_vin);
        mErrorView = findViewById(R.id.view_plug_pay_net_error);
        mTvCarTag = findViewById(R.id.tv_plug_pay_car_tag);
        mTvPayStatus = findViewById(R.id.tv_sign_pay_channel_status);
        mIvPayStatus = findViewById(R.id.iv_pay_status_logo);
        mWithoutPswCl = findViewById(R.id.cl_without_psd);
        mTvStopCarTitle = findViewById(R.id.tv_stop_car_title);
        mRvStopCarNum = findViewById(R.id.rv_stop_car_num);
        mIvCarNumberEdit = findViewById(R.id.iv_car_number_edit);
        mTvStopNotice = findViewById(R.id.tv_stop_notice);
        mGroupBtnOpen = findViewById(R.id.group_plug_pay_open);
        mCbAgreement = findViewById(R.id.cb_plug_pay_agreement);
        mTvAgreement = findViewById(R.id.tv_plug_pay_agreement);
        mBtnOpen = findViewById(R.id.btn_plug_pay_open);
        mBtnClose = findViewById(R.id.btn_plug_pay_close);


    }

    /**
     * Parses the JSON returned by the edit page, copies its plate onto the current vehicle and
     * redraws the grid; a null parse result clears the plate instead.
     */
    private void updateCarInfo(@NonNull String carInfo) {
        CarInfo lyCarInfo = JsonUtils.fromJsonString(carInfo, CarInfo.class);
        if (lyCarInfo != null) {
            if (mUserInfo != null && mUserInfo.getVehicleInfoVo() != null) {
                mUserInfo.getVehicleInfoVo().setPlateNumber(lyCarInfo.getPlateNumber());
            }
            String plateNumber = lyCarInfo.getPlateNumber();
            // Only plates longer than two characters get the space. For example "沪B88888" becomes
            // "沪B 88888", so the space itself fills the third grid cell.
            if (!TextUtils.isEmpty(plateNumber)&&plateNumber.length()>2){
                StringBuilder sb = new StringBuilder(plateNumber);
                sb.insert(2," ");//车牌戴的城区号字母后插入空格 沪B 88888
                plateNumber = sb.toString();
            }
            updateStopCarNumData(plateNumber);
        } else {
            if (mUserInfo != null && mUserInfo.getVehicleInfoVo() != null) {
                mUserInfo.getVehicleInfoVo().setPlateNumber("");
            }
            updateStopCarNumData("");
        }
    }

    @Override
    public void initData() {
        Meepo.inject(this);
        if (getIntent().hasExtra(KEY_VIN_CODE)) {
            vinCode = getIntent().getStringExtra(KEY_VIN_CODE);
        }

        // Tapping the error view retries the load.
        mErrorView.setOnClickListener(view -> reLoad());
        String originalStr = "开通即代表已阅读并同意《即插即充用户协议》，开通后，所有即插即充账单将由主用车人支付(目前仅支持极充设备)";
        String spanStr = "《即插即充用户协议》";
        // The clickable span covers exactly the bracketed agreement title inside the longer
        // sentence.
        int start = originalStr.indexOf(spanStr);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originalStr);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The link does nothing until user info has loaded, because the agreement URL
                // comes from that response.
                if (mUserInfo != null) {
                    WebViewActivity.show(PlugPayActivity.this, mUserInfo.getAgreementUrl());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.hhny_cm_c_t_high_light));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, start + spanStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        initListener();
        // Fills the grid with placeholder hints before any plate has been loaded.
        initCarNumData();
    }

    private void initListener() {
        mWithoutPswCl.setOnClickListener(view -> {
            isPaySettingPage = true;
            PlugPayConfigActivity.show(this);
        });
        mBtnOpen.setOnClickListener(view -> {
            // The click goes on only when ButtonUtils.isFastClick() returns true; otherwise it is
            // ignored.
            if (!ButtonUtils.isFastClick()) {
                return;
            }
            TrackerUtils.normalClick("010501");
            if (mCbAgreement.isChecked()) {
                // With the agreement checked, opening needs an open default auto-pay setting; the
                // request then uses the vehicle id, and nothing is sent if vehicle info is
                // missing.
                if (mUserInfo != null && mUserInfo.getDefaultPayAuto() != null && mUserInfo.getDefaultPayAuto().isOpen()) {
                    //默认免密支付已开通，直接开通即充
                    if (mUserInfo.getVehicleInfoVo() != null) {
                        presenter.openAndClosePlugPay(PlugPayActivity.this, HHAnyExtKt.parseString(mUserInfo.getVehicleInfoVo().getId()), true);
                    }
                } else {
                    // Auto-pay is not open or info has not loaded, so the user is offered
                    // authorization instead.
                    showOpenFailDialog();
                }
            } else {
                // The agreement box is unchecked, so only a short tip appears next to it.
                showAgreementCheckPop();
            }

        });
        mBtnClose.setOnClickListener(view -> {
            if (!ButtonUtils.isFastClick()) {
                return;
            }
            TrackerUtils.normalClick("010502");
            showCloseDialog();
        });

        mIvCarNumberEdit.setOnClickListener(view -> {
            if (!ButtonUtils.isFastClick()) {
                return;
            }
            editCarNum();
        });
        // Registers this page for authorization results, which come back through onCloseAuth.
        AuthPlugPayHelper.getInstance().addListener(this);

    }

    /**
     * Opens the vehicle edit web page and applies what it returns to the plate grid.
     */
    private void editCarNum() {
        String carId = "";
        // carId stays empty when no vehicle is loaded or its id is 0, and that empty id is still
        // passed to the URL builder.
        if (mUserInfo != null && mUserInfo.getVehicleInfoVo() != null && mUserInfo.getVehicleInfoVo().getId() != 0) {
            carId = HHAnyExtKt.parseString(mUserInfo.getVehicleInfoVo().getId());
        }
        WebViewActivity.Companion.show(this, UrlUtils.getEditCarUrl(carId), new NativeCallbackStack.NativeResultCallback() {
            @Override
            public void onCallback(@Nullable HashMap<String, Object> value) {
                if (value != null) {
                    // The edit page returns its JSON under the "value" key; an empty value clears
                    // the plate, and anything else is parsed by updateCarInfo.
                    String carInfo = (String) value.get("value");
                    if (TextUtils.isEmpty(carInfo)) {
                        if (mUserInfo != null && mUserInfo.getVehicleInfoVo() != null) {
                            mUserInfo.getVehicleInfoVo().setPlateNumber("");
                        }
                        updateStopCarNumData("");
                    } else {
                        updateCarInfo(carInfo);
                    }

                }
            }
        }, true, "");
    }

    /**
     * Resets the grid to eight hint cells that spell the add-plate prompt, followed by a "+" cell.
     * Each reset builds new beans in the same list instance, so the adapter still sees them.
     */
    private void initCarNumData() {
        carNumList.clear();
        carNumList.add(new StopCarNumBean("", "请"));
        carNumList.add(new StopCarNumBean("", "添"));
        carNumList.add(new StopCarNumBean("", "加"));
        carNumList.add(new StopCarNumBean("", "车"));
        carNumList.add(new StopCarNumBean("", "牌"));
        carNumList.add(new StopCarNumBean("", "号"));
        carNumList.add(new StopCarNumBean("", "码"));
        carNumList.add(new StopCarNumBean("", "+"));
        initStopCarNumAdapter();
    }

    /**
     * The first call creates an eight-column grid bound to carNumList; later calls only notify the
     * adapter, because the list was changed in place.
     */
    private void initStopCarNumAdapter() {
        if (mStopCarNumAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
            gridLayoutManager.setAutoMeasureEnabled(true);
            mRvStopCarNum.setLayoutManager(gridLayoutManager);
            mStopCarNumAdapter = new StopCarNumAdapter(R.layout.hhny_cm_item_stop_car_number, carNumList);
            mRvStopCarNum.setAdapter(mStopCarNumAdapter);
            mStopCarNumAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    // Only the cell root view is registered for child clicks, so tapping any cell
                    // opens the plate editor.
                    if (id == R.id.rl_stop_car_number) {
                        editCarNum();
                    }
                }
            });
        } else {
            mStopCarNumAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Writes up to eight plate characters into the cells, one per cell, and leaves the remaining
     * cells empty so they show their hints. For example "京A1234" has length 7: cells 0 to 6 get
     * the characters, and cell 7 is cleared and shows "+". An empty plate restores every hint.
     */
    private void updateStopCarNumData(String plateNumber) {
        if (TextUtils.isEmpty(plateNumber)) {
            initCarNumData();
        } else {
            int length;
            // Characters after the eighth are dropped, matching the eight grid columns.
            if (plateNumber.length() >= 8) {
                length = 8;
            } else {
                length = plateNumber.length();
                for (int i = length; i < carNumList.size(); i++) {
                    carNumList.get(i).setCarNum("");
                }
            }
            // Guards against a list shorter than the plate length.
            if (carNumList.size() >= length) {
                for (int i = 0; i < length; i++) {
                    carNumList.get(i).setCarNum(HHAnyExtKt.parseString(plateNumber.charAt(i)));
                }
            }
            initStopCarNumAdapter();
        }
    }

    /**
     * Left empty: loading is driven by onResume, onActivityResult and the other callbacks that
     * call reLoad.
     */
    @Override
    public void loadData() {
    }

    /**
     * Fetches user info for the current vinCode. onDone hides the loading dialog, and a failure or
     * error passes null to handleUserInfo so the error view appears, then shows the message as a
     * toast.
     */
    private void reLoad() {
        mPlugPayModel.getPlugPayUserInfo(this, vinCode, new EnergyCallback<PlugPayInfo>() {
            @Override
            public void onDone() {
                PlugPayActivity.this.hideLoadingDialog();
            }

            @Override
            public void onSuccessful(PlugPayInfo data) {
                handleUserInfo(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                handleUserInfo(null);
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                handleUserInfo(null);
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AuthPlugPayHelper.getInstance().onActivityResume(this);
        // Skips the reload when coming back from the car list; a RESULT_OK there has already
        // reloaded in onActivityResult. The flag is cleared afterwards, so the next resume reloads
        // again.
        if (!isCarListPage) {
            reLoad();
        }
        isCarListPage = false;
    }

    /**
     * A non-null response shows the content and fills every section from it; null hides the
     * content and shows the error view.
     */
    public void handleUserInfo(PlugPayInfo data) {
        mPlugPayInfo = data;
        if (data != null) {
            mErrorView.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            mTvStopCarTitle.setVisibility(View.VISIBLE);
            mUserInfo = data;
            GlideUtils.setCircleImage(this, data.getAvatar(), mIvUserHead, R.drawable.hhny_cm_ic_user_head);
            mTvUserName.setText(data.getNickName());
            // The switch-vehicle action appears only when the account has more than one vehicle;
            // otherwise the right text is cleared.
            if (data.getVehicleCount() > 1) {
                mTitleBar.setRightText("切换车辆");
                mTitleBar.setRightTextListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isCarListPage = true;
                        Intent intent = new Intent(PlugPayActivity.this, CarListActivity.class);
                        startActivityForResult(intent, CAR_LIST_CODE);
                    }
                });
            } else {
                mTitleBar.setRightText("");
            }
            if (data.getVehicleInfoVo() != null) {
                mTvCarModel.setText(data.getVehicleInfoVo().getVehicleModel() + " " + data.getVehicleInfoVo().getPlateNumber());
                mTvCarVIN.setText("VIN码 " + data.getVehicleInfoVo().getVinCode());
                mTvCarTag.setVisibility(View.VISIBLE);
                // Keeps vinCode on the vehicle actually loaded, so later reloads ask for the same
                // vehicle.
                vinCode = data.getVehicleInfoVo().getVinCode();
                String plateNumber = data.getVehicleInfoVo().getPlateNumber();
                updateStopCarNumData(plateNumber);
                // Open status 1 shows the open tag, 2 shows the paused tag and, on the first load
                // only, the authorization dialog; any other value hides the tag.
                switch (data.getVehicleInfoVo().getOpenStatus()) {
                    case 1:
                        mTvCarTag.setText(getResources().getString(R.string.hhny_cm_plug_open));
                        mTvCarTag.setBackgroundResource(R.drawable.hhny_cm_bg_plug_open);
                        mTvCarTag.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_plug_open));
                        break;
                    case 2:
                        mTvCarTag.setText(getResources().getString(R.string.hhny_cm_plug_pause));
                        mTvCarTag.setBackgroundResource(R.drawable.hhny_cm_bg_plug_pause);
                        mTvCarTag.setTextColor(getResources().getColor(R.color.hhny_cm_color_plug_pause));
                        if (isShowTipDialog) {
                            showPlugPayEnableDialog();
                        }
                        break;
                    default:
                        mTvCarTag.setVisibility(View.GONE);
                        break;
                }
                // Shows the open controls (agreement and open button) or the close button,
                // depending on the vehicle's open state.
                if (data.getVehicleInfoVo().isOpen()) {
                    mGroupBtnOpen.setVisibility(View.GONE);
                    mBtnClose.setVisibility(View.VISIBLE);
                } else {
                    mGroupBtnOpen.setVisibility(View.VISIBLE);
                    mBtnClose.setVisibility(View.GONE);
                }
            }
            PlugPaySettingItemInfo autoPayInfo = data.getDefaultPayAuto();
            // Without an open auto-pay setting, the status reads as not opened and uses the
            // secondary color and black arrow.
            if (autoPayInfo != null && autoPayInfo.isOpen()) {
                mTvPayStatus.setText("已开通");
                mTvPayStatus.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_plug_opened));
                mIvPayStatus.setImageDrawable(getResources().getDrawable(R.drawable.hhny_cm_ic_no_psw_main_color_right_arrow));
            } else {
                mTvPayStatus.setText("未开通");
                mTvPayStatus.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_second));
                mIvPayStatus.setImageDrawable(getResources().getDrawable(R.drawable.hhny_cm_ic_right_arrow_black));
            }
            mTvStopNotice.setText(R.string.charge_notice_no_car_number);
        } else {
            int[] screenWh = DensityUtils.getScreenWH(this);
            // The error view's top margin is half the screen height in dp, minus 110; for example,
            // if half the height comes to 320 dp, the margin is 210.
            int DpHeight = (int) DensityUtils.px2dp(this, screenWh[1] / 2F);
            mErrorView.setMarginTop(DpHeight - 110);
            mErrorView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        }
        isShowTipDialog = false;
    }


    private void switchZeekrScore(@NonNull String type) {
        if (mPlugPayInfo == null || mPlugPayInfo.getIntegralDTO() == null) {
            return;
        }
        mPlugPayModel.requestOpenZeekrScore(this, type, new EnergyCallback<String>() {

            @Override
            public void onDone() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccessful(String data) {
                mPlugPayInfo.getIntegralDTO().setType(type);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }

    /**
     * Shown for a paused vehicle; the positive button starts payment authorization using the
     * setting code of the default auto-pay item.
     */
    private void showPlugPayEnableDialog() {
        new AlertDialog.Builder(this)
                .setTitle("免密支付方式未开通")
                .setContent("即插即充功能无法正常使用")
                .setNegative("取消", (dialog, view) -> dialog.dismiss())
                .setPositive("去开通", (dialog, view) -> {
                    dialog.dismiss();
                    if (mUserInfo != null && mUserInfo.getDefaultPayAuto() != null) {
                        AuthPlugPayHelper.getInstance().openPayUserAuth(this, mUserInfo.getDefaultPayAuto().getSettingCode());
                    }
                }).show();
    }

    /**
     * Shown when the user tries to open without auto-pay; it offers the same authorization flow as
     * the paused dialog, with different wording.
     */
    private void showOpenFailDialog() {
        new AlertDialog.Builder(this)
                .setTitle("免密支付方式未开通")
                .setContent("无法开通即插即充功能")
                .setNegative("取消", (dialog, view) -> dialog.dismiss())
                .setPositive("去开通", (dialog, view) -> {
                    dialog.dismiss();
                    if (mUserInfo != null && mUserInfo.getDefaultPayAuto() != null) {
                        AuthPlugPayHelper.getInstance().openPayUserAuth(this, mUserInfo.getDefaultPayAuto().getSettingCode());
                    }
                }).show();
    }

    /**
     * Does nothing until user info has loaded. Confirming sends a close request (false) for the
     * current vehicle id.
     */
    private void showCloseDialog() {
        if (mUserInfo == null) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("关闭即插即充")
                .setContent("关闭后，您的爱车将无法使用即插即充功能")
                .setNegative("我再想想", (dialog, view) -> dialog.dismiss())
                .setPositive("确认关闭", (dialog, view) -> {
                    dialog.dismiss();
                    if (mUserInfo.getVehicleInfoVo() != null) {
                        presenter.openAndClosePlugPay(PlugPayActivity.this, HHAnyExtKt.parseString(mUserInfo.getVehicleInfoVo().getId()), false);
                    }
                }).show();
    }

    /**
     * Called after the open or close request succeeds: shows a different toast for opening, then
     * reloads to refresh the status and buttons.
     */
    @Override
    public void handleOpenAndClose(boolean isOpen) {
        ToastManager.buildManager().showSuccessToast(isOpen ? "开通成功" : "操作成功");
        reLoad();
    }

    /**
     * One popup instance is created lazily and reused; an open one is dismissed first so it can be
     * shown again at the checkbox.
     */
    private void showAgreementCheckPop() {
        if (mPopAgreementCheckTip != null && mPopAgreementCheckTip.isShowing()) {
            mPopAgreementCheckTip.dismiss();
        }
        if (mPopAgreementCheckTip == null) {
            mPopAgreementCheckTip = EasyPopup.create()
                    .setContentView(this, R.layout.hhny_cm_popupwindow_agreement_notice_bg)
                    .setWidth(DensityUtils.dp2px(this, 140))
                    .setHeight(DensityUtils.dp2px(this, 35))
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        // Each call posts a dismiss that runs 1500 ms later.
        mPopAgreementCheckTip.getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopAgreementCheckTip.dismiss();
            }
        }, 1500);
        // Anchored to the agreement checkbox and shifted 3 dp to the left.
        mPopAgreementCheckTip.showAtAnchorView(mCbAgreement, 1, 3,
                -DensityUtils.dp2px(this, 3), 0);
    }

    /**
     * The dialog is dismissed and the field cleared only while it is showing.
     */
    private void destroyZeekrScoreDialog() {
        if (mZeekrScoreDialog != null && mZeekrScoreDialog.isShowing()) {
            mZeekrScoreDialog.dismiss();
            mZeekrScoreDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the car list changes the VIN and triggers a reload.
        if (requestCode == CAR_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            vinCode = data.getStringExtra("vinCode");
            reLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AuthPlugPayHelper.getInstance().onDestroy(this);
        destroyZeekrScoreDialog();
    }

    /**
     * Only a successful authorization reloads the page, so the auto-pay and vehicle status reflect
     * the change.
     */
    @Override
    public void onCloseAuth(int settingCode, boolean success) {
        if (success) {
            reLoad();
        }
    }

    /**
     * Adapter for the eight plate cells; each cell shows either its plate character or its hint.
     */
    public static class StopCarNumAdapter extends BaseQuickAdapter<StopCarNumBean, BaseViewHolder> {
        public StopCarNumAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
            addChildClickViewIds(R.id.rl_stop_car_number);

        }

        @Override
        protected void convert(BaseViewHolder helper, StopCarNumBean info) {
            TextView mTvInputCarNum = helper.getView(R.id.tv_input_car_num);
            TextView mTvInputCarNumHint = helper.getView(R.id.tv_input_car_num_hint);

            int width = PhoneUtils.getScreenWidth(getContext());
            // Cell size is the screen width minus 38, 40 and 14 dp, divided by 8. For example, if
            // those 92 dp come to 276 px on a screen 1080 px wide, each cell is 804 / 8 = 100 px
            // square.
            int paddingWidth = width - DensityUtils.dp2px(getContext(), 38) - DensityUtils.dp2px(getContext(), 40) - DensityUtils.dp2px(getContext(), 14);
            int itemHeight = paddingWidth / 8;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvInputCarNum.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemHeight;
            mTvInputCarNum.setLayoutParams(layoutParams);
            // Both text views get the same LayoutParams object, so they share the same square
            // size.
            mTvInputCarNumHint.setLayoutParams(layoutParams);
            // An empty character shows the hint view; otherwise the character view is shown and
            // the hint is hidden.
            if (TextUtils.isEmpty(info.getCarNum())) {
                helper.setGone(R.id.tv_input_car_num, true);
                helper.setGone(R.id.tv_input_car_num_hint, false);
            } else {
                helper.setGone(R.id.tv_input_car_num, false);
                helper.setGone(R.id.tv_input_car_num_hint, true);
            }

            helper.setText(R.id.tv_input_car_num, info.getCarNum());
            helper.setText(R.id.tv_input_car_num_hint, info.getCarNumHint());
        }
    }
}
