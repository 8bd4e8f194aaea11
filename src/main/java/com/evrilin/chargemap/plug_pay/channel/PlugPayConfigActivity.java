/*
 * Shows and edits the user's payment settings: the password-free channel entry, rights deduction,
 * points deduction and a custom deduction order that can be reordered. loadData calls reload,
 * which asks the presenter for the settings; the result comes back through
 * handlePaySettingSuccess, or through loadFail with type 1, which swaps the content for a retry
 * view. Each switch shows a loading dialog and calls the presenter. Its handle callbacks set the
 * switch, query the settings again and, when the page was opened from the charging ready page,
 * post a refresh event. The page registers with EventBus and AuthPlugPayHelper in initView and
 * leaves both in onDestroy, and initData attaches listeners to views that initView finds.
 */
package com.evrilin.chargemap.plug_pay.channel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.PaySettingBean;
import com.evrilin.chargemap.plug_pay.AuthPlugPayHelper;
import com.evrilin.chargemap.plug_pay.adapter.PayOrderAdapter;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.switchbutton.SwitchButton;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlugPayConfigActivity extends BaseMvpActivity<PlugPayConfigPresenter> implements PlugPayConfigContract.View, AuthPlugPayHelper.LyAuthPlugPayListener {
    /**
     * Read from the launch intent with a default of false; only when true does notification() post
     * the refresh event.
     */
    private boolean isFromChargingReadyPage;
    private PlugPaySettingView mLLChannel;
    private PayOrderAdapter mPayOrderAdapter;
    private RecyclerView mPayOrderRv;
    private SwitchButton mZeekrScoreSb;
    private SwitchButton mPayOrderSb;
    private TextView mPayOrderTipsTv;
    private TextView mLongClickTv;
    /**
     * OPEN and CLOSE are sent to the presenter as the switch type, and the presenter reports the
     * new state as true only when the type equals "open".
     */
    private final String OPEN = "open";
    private final String CLOSE = "close";
    private Group mZeekrScoreGroup;
    private ConstraintLayout mPayOrderCl;
    private View mLine;
    private EmptyResultView mEmptyView;
    private ConstraintLayout mContainerCl;
    private Group mRightsGroup;
    private SwitchButton mRightsSb;

    /**
     * Visible only when the Alipay switch status in the query result is non-null.
     */
    private Group mWithoutPswGroup;

    /**
     * Starting the page this way leaves isFromChargingReadyPage false, so settings changes post no
     * refresh event.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, PlugPayConfigActivity.class));
    }

    public static void show(Context context, boolean isFromChargingReadyPage) {
        // The extra key must match the one read in initView, or the flag falls back to false.
        Intent intent = new Intent(context, PlugPayConfigActivity.class);
        intent.putExtra("isFromChargingReadyPage", isFromChargingReadyPage);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_plug_pay_config;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBar = getTitleBar();
        titleBar.setTitleText("支付设置");
        titleBar.setLeftImageListening(v -> onBackPressed());
    }

    @Override
    public void initView() {
        // Subscribes onEventMainThread; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mPayOrderRv = findViewById(R.id.rv_pay_order);
        mLLChannel = findViewById(R.id.ll_plug_pay_config_channel);
        mLLChannel.setShowDividers(2);
        mZeekrScoreSb = findViewById(R.id.sb_zeekr_score);
        mPayOrderSb = findViewById(R.id.sb_pay_order_setting);
        mPayOrderTipsTv = findViewById(R.id.tv_pay_order_setting_tips);
        mLongClickTv = findViewById(R.id.tv_long_click_drag);
        // Registers for onCloseAuth; AuthPlugPayHelper.onDestroy is called with this page when it
        // is destroyed.
        AuthPlugPayHelper.getInstance().addListener(this);

        Intent intent = getIntent();
        isFromChargingReadyPage = intent.getBooleanExtra("isFromChargingReadyPage", false);
        mWithoutPswGroup = findViewById(R.id.group_without_psw);
        mZeekrScoreGroup = findViewById(R.id.group_zeekr_score);
        mPayOrderCl = findViewById(R.id.cl_pay_order);
        mLine = findViewById(R.id.line2);
        mEmptyView = findViewById(R.id.view_no_net);
        mContainerCl = findViewById(R.id.cl_container);
        mRightsGroup = findViewById(R.id.group_rights);
        mRightsSb = findViewById(R.id.sb_rights);
    }

    @Override
    public void initData() {
        mPayOrderAdapter = new PayOrderAdapter();
        // The adapter's own callback is attached to the list, so touch gestures on its rows are
        // handled by the adapter.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mPayOrderAdapter.callback);
        mItemTouchHelper.attachToRecyclerView(mPayOrderRv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mPayOrderRv.setLayoutManager(linearLayoutManager);
        mPayOrderRv.setAdapter(mPayOrderAdapter);

        // Opening rights deduction sends the request at once, while closing first asks for
        // confirmation and sends CLOSE only when the user confirms; "我再想想" just dismisses the
        // dialog.
        mRightsSb.setOnSwitchButtonChangeListener(new SwitchButton.SwitchButtonChangeListener() {
            @Override
            public void OnOpenSwitch() {
                showLoadingDialog();
                presenter.setDeductionSwitch(PlugPayConfigActivity.this, OPEN,
                        "RIGHTS_DEDUCTION");
            }

            @Override
            public void OnCloseSwitch() {
                new AlertDialog.Builder(PlugPayConfigActivity.this)
                        .setTitle("确认关闭权益抵扣")
                        .setContent("关闭后将无法自动抵扣权益，请谨慎操作！")
                        .setNegative("我再想想", (dialog, view) -> dialog.dismiss())
                        .setPositive("确认关闭", (dialog, view) -> {
                            dialog.dismiss();
                            showLoadingDialog();
                            presenter.setDeductionSwitch(PlugPayConfigActivity.this, CLOSE,
                                    "RIGHTS_DEDUCTION");
                        })
                        .show();
            }
        });
        // Both directions send the "INTEGRAL" setting code and log a different tracker click id.
        mZeekrScoreSb.setOnSwitchButtonChangeListener(new SwitchButton.SwitchButtonChangeListener() {
            @Override
            public void OnOpenSwitch() {
                HHLog.e(">>>", "OnOpenSwitch");
                TrackerUtils.normalClick("010703");
                showLoadingDialog();
                presenter.setDeductionSwitch(PlugPayConfigActivity.this, OPEN,
                        "INTEGRAL");
            }

            @Override
            public void OnCloseSwitch() {
                HHLog.e(">>>", "OnCloseSwitch");
                TrackerUtils.normalClick("010704");
                showLoadingDialog();
                presenter.setDeductionSwitch(PlugPayConfigActivity.this, CLOSE,
                        "INTEGRAL");
            }
        });
        // Sends the custom deduction order switch; the presenter hides the loading dialog whatever
        // the outcome.
        mPayOrderSb.setOnSwitchButtonChangeListener(new SwitchButton.SwitchButtonChangeListener() {
            @Override
            public void OnOpenSwitch() {
                TrackerUtils.normalClick("010705");
                showLoadingDialog();
                presenter.setPayOrder(PlugPayConfigActivity.this, OPEN);
            }

            @Override
            public void OnCloseSwitch() {
                TrackerUtils.normalClick("010706");
                showLoadingDialog();
                presenter.setPayOrder(PlugPayConfigActivity.this, CLOSE);
            }
        });
        // The no-network view doubles as a retry button that queries the settings again.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    @Override
    public void loadData() {
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AuthPlugPayHelper.getInstance().onActivityResume(this);
    }

    /**
     * The presenter null check keeps a reload from failing when no presenter is attached; results
     * arrive asynchronously through handlePaySettingSuccess or loadFail.
     */
    public void reload() {
        if (presenter != null) {
            presenter.queryPaySetting(this);
        }
    }

    @Override
    public void handleSettingInfo(PlugPaySettingItemInfo.LyPlugPaySettingInfo data) {
        mLLChannel.removeAllViews();
        if (data != null) {
            for (PlugPaySettingItemInfo info : data.getPaySettingList()) {
                info.setSelected(info.isChecked());
            }
            mLLChannel.fromMoreConfig(true).setData(data.getPaySettingList());
        }
    }

    @Override
    public void handleUpdateSetting(boolean success) {
        // Leaves the page through the base back handling whatever the success flag is.
        super.onBackPressed();
    }

    @Override
    public void handlePaySettingSuccess(PaySettingBean result) {
        // Content is restored before the null check, so a successful reload after a failed one
        // always hides the retry view, even with a null result.
        mContainerCl.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        if (result == null) {
            return;
        }

        setAliPayData(result);

        // An empty or null status hides the row, "open" shows it switched on, and any other value
        // shows it switched off; for example "close" shows the rights row unchecked.
        if (!TextUtils.isEmpty(result.getRightsSwitchStatus())) {
            mRightsSb.setChecked("open".equals(result.getRightsSwitchStatus()));
            mRightsGroup.setVisibility(View.VISIBLE);
        } else {
            mRightsGroup.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(result.getIntegralSwitchStatus())) {
            mZeekrScoreSb.setChecked("open".equals(result.getIntegralSwitchStatus()));
            mZeekrScoreGroup.setVisibility(View.VISIBLE);
        } else {
            mZeekrScoreGroup.setVisibility(View.GONE);
        }

        //判断是否开通了自定义扣款顺序
        if (TextUtils.isEmpty(result.getSettleOrderSwitchStatus())) {
            //没有这个权限 隐藏扣款顺序卡片
            mPayOrderCl.setVisibility(View.GONE);
        } else {
            // Relies on the points block above having already set mZeekrScoreGroup's visibility:
            // the divider appears only when that row is shown.
            mLine.setVisibility(mZeekrScoreGroup.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            mPayOrderCl.setVisibility(View.VISIBLE);
            if ("open".equals(result.getSettleOrderSwitchStatus())) {
                mPayOrderSb.setChecked(true);
                mPayOrderRv.setVisibility(View.VISIBLE);
                mPayOrderTipsTv.setText(R.string.hhny_chargemap_deduct_according_to_custom_order);
                if (result.getSettingTypeVoList() != null) {
                    // With one entry, or none, the long-press hint is hidden because there is
                    // nothing to reorder; two or more entries show it.
                    mLongClickTv.setVisibility(result.getSettingTypeVoList().size() <= 1 ? View.GONE : View.VISIBLE);
                    mPayOrderAdapter.replaceData(result.getSettingTypeVoList());
                } else {
                    mLongClickTv.setVisibility(View.GONE);
                    // A null list empties the adapter's data in place and refreshes it, so entries
                    // from an earlier query do not stay on screen.
                    mPayOrderAdapter.getData().clear();
                    mPayOrderAdapter.notifyDataSetChanged();
                }

            } else {
                // When the order switch is off the list and hint are hidden, but the adapter keeps
                // whatever data it already had.
                mPayOrderSb.setChecked(false);
                mPayOrderRv.setVisibility(View.GONE);
                mLongClickTv.setVisibility(View.GONE);
                mPayOrderTipsTv.setText(R.string.hhny_chargemap_deduct_according_to_custom_order_close);
            }
        }
    }

    /**
     * Checks for null rather than empty, so an empty status still shows the row, unchecked. Any
     * non-null value builds a one-item list with setting code 2 that is open only for "open", and
     * this replaces the channel view's data.
     */
    private void setAliPayData(PaySettingBean result) {
        if (result.getAliPaySwitchStatus() == null) {
            mWithoutPswGroup.setVisibility(View.GONE);
        } else {
            List<PlugPaySettingItemInfo> paySettingList = new ArrayList<>();
            PlugPaySettingItemInfo plugPaySettingItemInfo = new PlugPaySettingItemInfo();
            plugPaySettingItemInfo.setSettingCode(2);
            plugPaySettingItemInfo.setOpen("open".equals(result.getAliPaySwitchStatus()));
            paySettingList.add(plugPaySettingItemInfo);
            mLLChannel.fromMoreConfig(true).setData(paySettingList);
            mWithoutPswGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleZeekrScore(boolean isOpen) {
        mZeekrScoreSb.setChecked(isOpen);
        reload();
        notification();
    }

    @Override
    public void handleRights(boolean isOpen) {
        mRightsSb.setChecked(isOpen);
        reload();
        notification();
    }

    @Override
    public void handlePayOrder(boolean isOpen) {
        mPayOrderSb.setChecked(isOpen);
        reload();
        notification();
    }

    @Override
    public void handlePayOrderUpdate() {
        notification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration made in initView.
        AuthPlugPayHelper.getInstance().onDestroy(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCloseAuth(int settingCode, boolean success) {
        if (success) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostTypeEvent postTypeEvent) {
        if (postTypeEvent.type == 26) {
            if (postTypeEvent.data != null) {
                List<Integer> ids = (List<Integer>) postTypeEvent.data;
                presenter.updatePayOrder(this, ids);
            }
        } else if (postTypeEvent.type == 29) {
            reload();
        }
    }

    private void notification() {
        // Returns early unless the page was opened with isFromChargingReadyPage set to true.
        if (!isFromChargingReadyPage) {
            return;
        }
        HHLog.e("<<<", "通知充电准备页刷新");
        PostTypeEvent postTypeEvent = new PostTypeEvent();
        // Type 28 is what this page posts for listeners to refresh after a setting changes.
        postTypeEvent.type = 28;
        EventBus.getDefault().post(postTypeEvent);
    }

    @Override
    public void loadFail(int errorType) {
        super.loadFail(errorType);
        if (errorType == 1) {
            // Takes half the screen height from getScreenWH, passes it through DensityUtils.px2dp
            // and subtracts 129 to set the retry view's top margin.
            mEmptyView.setMarginTop((int) DensityUtils.px2dp(this, ((float) DensityUtils.getScreenWH(this)[1]) / 2) - 129);
            mEmptyView.setVisibility(View.VISIBLE);
            mContainerCl.setVisibility(View.GONE);
        }
    }
}
