/*
 * Runs the first-use guide panels on the home map and, once no guide panel is pending, a dialog
 * built from the plug-charge entry response. showGuide stores the response, derives the car-owner
 * flag and picks the scan panel's button label. It then reveals at most one panel, based on two
 * SharedPreferences flags that are written as soon as their panel is shown, so each panel appears
 * once per install. Clicks advance from the scan panel to plug panel 1 and then to plug panel 2.
 * The shared isShowGuide flag holds the dialog back while any panel is up, and detaching from the
 * window dismisses the dialog.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.activity.OrderListActivity;
import com.evrilin.chargemap.bean.response.CheckPlugPayEntranceResponse;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.library.widget.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：首页引导说明
 */
public class HomeMapGuideView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private boolean isCarOwner = false;  // 是否车主
    private boolean isShowGuide = false;

    private RelativeLayout mRlGuideScan, mRlGuidePlug1, mRlGuidePlug2;
    private TextView mTvGuideScanNext;

    private CheckPlugPayEntranceResponse mPlugPayEntranceResponse;

    private AlertDialog mCheckPlugDialog;

    public HomeMapGuideView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeMapGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_map_guide, this);
        mRlGuideScan = view.findViewById(R.id.rl_guide_scan);
        mTvGuideScanNext = view.findViewById(R.id.tv_guide_scan_next);

        mRlGuidePlug1 = view.findViewById(R.id.rl_guide_plug_1);
        TextView mTvGuidePlugNext = view.findViewById(R.id.tv_guide_plug_next);

        mRlGuidePlug2 = view.findViewById(R.id.rl_guide_plug_2);
        ImageView ivGuide = view.findViewById(R.id.iv_guide);
        // Keeps the image at a 246:375 ratio of the first value returned by getScreenWH; for
        // example, 1080 gives a height of 708 px.
        ivGuide.getLayoutParams().height = (int) (DensityUtils.getScreenWH(mContext)[0] * 246 / 375f);
        TextView mTvGuidePlugOpen = view.findViewById(R.id.tv_guide_plug_open);
        TextView mTvGuidePlugClose = view.findViewById(R.id.tv_guide_plug_close);

        mTvGuideScanNext.setOnClickListener(this);
        mTvGuidePlugNext.setOnClickListener(this);
        mTvGuidePlugOpen.setOnClickListener(this);
        mTvGuidePlugClose.setOnClickListener(this);
    }

    /**
     * 显示说明窗
     **/
    public void showGuide(CheckPlugPayEntranceResponse response) {
        mPlugPayEntranceResponse = response;
        // A null response, or one missing either flag, makes the user a non-owner, which skips
        // both plug panels.
        isCarOwner = response != null && response.isShowButton() && response.isBindVinCode();
        // 判断说明窗显示
        if (!UserManager.getInstance().isLogin()) {
            mTvGuideScanNext.setText("开启充电之旅");
        } else if (isCarOwner && !SharedPreferenceUtils.getBoolean("key_plug_guide", false)) {
            mTvGuideScanNext.setText("下一步");
        } else {
            mTvGuideScanNext.setText("我知道了");
        }

        // The scan guide takes priority, and its flag is set on display rather than on dismissal,
        // so leaving the app mid-guide still counts as seen.
        if (!SharedPreferenceUtils.getBoolean("key_scan_guide", false)) {
            mRlGuideScan.setVisibility(View.VISIBLE);
            SharedPreferenceUtils.put("key_scan_guide", true);
            isShowGuide = true;
        } else if (isCarOwner) {
            // The !isShowGuide check stops a repeat call from opening plug panel 1 while another
            // panel is still up.
            if (!isShowGuide && !SharedPreferenceUtils.getBoolean("key_plug_guide", false)) {
                mRlGuidePlug1.setVisibility(View.VISIBLE);
                SharedPreferenceUtils.put("key_plug_guide", true);
                isShowGuide = true;
            }
        }

        // With no panel shown, the dialog appears at once; otherwise the last panel's click
        // handler shows it later.
        if (!isShowGuide) {
            showCheckPlugDialog();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_guide_scan_next) {
            // Leaving the scan panel leads to plug panel 1 only for a logged-in car owner, and its
            // flag is set here because showGuide did not mark it on this path; every other case
            // ends the guide without showing the dialog.
            mRlGuideScan.setVisibility(GONE);
            if (UserManager.getInstance().isLogin()) {
                if (isCarOwner) {
                    mRlGuidePlug1.setVisibility(View.VISIBLE);
                    SharedPreferenceUtils.put("key_plug_guide", true);
                } else {
                    isShowGuide = false;
                }
            } else {
                isShowGuide = false;
            }
        } else if (id == R.id.tv_guide_plug_next) {
            mRlGuidePlug1.setVisibility(GONE);
            mRlGuidePlug2.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_guide_plug_open) {
            mRlGuidePlug2.setVisibility(GONE);
            if (getContext() instanceof HomeMapActivity) {
                HomeMapActivity activity = (HomeMapActivity) getContext();
                activity.showPlugPage();
            }
            isShowGuide = false;
            showCheckPlugDialog();
        } else if (id == R.id.tv_guide_plug_close) {
            mRlGuidePlug2.setVisibility(GONE);
            isShowGuide = false;
            showCheckPlugDialog();
        }
    }

    private void eventBusEvent(int type) {
        PostTypeEvent event = new PostTypeEvent<String>();
        event.type = type;
        EventBus.getDefault().post(event);
    }

    /**
     * Closes any earlier dialog first, so mCheckPlugDialog only ever refers to the dialog now on
     * screen.
     */
    private void showCheckPlugDialog() {
        dismissCheckPlugDialog();
        // The conditions match isCarOwner, but they are read from the stored response because this
        // also runs from click handlers.
        if (null != mPlugPayEntranceResponse && mPlugPayEntranceResponse.isShowButton() && mPlugPayEntranceResponse.isBindVinCode()) {
            CheckPlugPayEntranceResponse.PlugChargeGuideDTO plugChargeGuideDTO = mPlugPayEntranceResponse.getPlugChargeGuideDTO();
            if (null == plugChargeGuideDTO) return;
            int type = plugChargeGuideDTO.getType();
            // Only types 1 to 6 produce a dialog; any other value, or a null DTO, shows nothing.
            if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
                isShowGuide = false;

                mCheckPlugDialog = new AlertDialog.Builder(mContext).create();
                mCheckPlugDialog.setTitle(plugChargeGuideDTO.getTitle());

                // The remarks text is set only when it is non-empty, so a dialog without remarks
                // shows only its title.
                if (!TextUtils.isEmpty(plugChargeGuideDTO.getRemarks())) {
                    mCheckPlugDialog.setContent(plugChargeGuideDTO.getRemarks());
                }
                // Type 3 hides the cancel button; the other types pair "cancel" with an action
                // label: type 1 pay, types 2 and 4 view orders, types 5 and 6 activate.
                if (type == 3) {
                    mCheckPlugDialog.setNegative(false);
                    mCheckPlugDialog.setPositive("去查看");
                } else {
                    if (type == 1) {
                        mCheckPlugDialog.setNegative("取消");
                        mCheckPlugDialog.setPositive("去支付");
                    } else if (type == 2 || type == 4) {
                        mCheckPlugDialog.setNegative("取消");
                        mCheckPlugDialog.setPositive("查看订单");
                    } else {
                        mCheckPlugDialog.setNegative("取消");
                        mCheckPlugDialog.setPositive("去开通");
                    }
                }
                mCheckPlugDialog.setNegative((dialog, which) -> dismissCheckPlugDialog());
                // The positive branches mirror the label choice; for example, type 4 shows "查看订单"
                // and starts OrderListActivity, while types 5 and 6 fall through to the host's
                // plug page.
                mCheckPlugDialog.setPositive((dialog, which) -> {
                    if (type == 1) {
                        String orderId = plugChargeGuideDTO.getOrderDetailId();
                        String businessOrderBaseId = plugChargeGuideDTO.getOrderBaseId();
                        ChargeMapMeepoManager.showOrderDetailPage(mContext, orderId, businessOrderBaseId);
                    } else if (type == 2 || type == 4) {
                        Intent intent = new Intent(mContext, OrderListActivity.class);
                        mContext.startActivity(intent);
                    } else if (type == 3) {
                        String orderId = plugChargeGuideDTO.getOrderDetailId();
                        String businessOrderBaseId = plugChargeGuideDTO.getOrderBaseId();
                        String chargeStationName = plugChargeGuideDTO.getStationName();
                        String chargeStationId = plugChargeGuideDTO.getStationId();
                        ChargeMapMeepoManager.showChargePage(mContext, orderId, businessOrderBaseId, chargeStationName, chargeStationId);
                    } else {
                        if (getContext() instanceof HomeMapActivity) {
                            HomeMapActivity activity = (HomeMapActivity) getContext();
                            activity.showPlugPage();
                        }
                    }
                });
                mCheckPlugDialog.show();
            }
        }
    }

    private void dismissCheckPlugDialog() {
        // The reference is kept after dismissal; the next showCheckPlugDialog replaces it.
        if (null != mCheckPlugDialog && mCheckPlugDialog.isShowing()) {
            mCheckPlugDialog.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a dialog from staying on screen after this view has left the window.
        dismissCheckPlugDialog();
    }
}
