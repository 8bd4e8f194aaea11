/*
 * Builds a vertical list of payment channel rows from a list of entries and handles their clicks.
 * setData rebuilds every child view, puts a divider between rows, and keeps the given list as the
 * shared state that click handlers and getCurPayList read and change. A row tap moves the single
 * selection among open entries and rebuilds the list. A status tap starts authorization for an
 * unopened channel, opens the config screen, or, in more-config mode, asks to confirm closing.
 * fromMoreConfig must be called before setData because its value is passed to each row then, and
 * the handlers read it and mOpenCount at click time.
 */
package com.evrilin.chargemap.plug_pay.channel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.plug_pay.AuthPlugPayHelper;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.library.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PlugPaySettingView extends LinearLayout {
    /**
     * Starts empty, so getCurPayList works before any setData; after setData it is the caller's
     * list itself, and row taps change flags on that list.
     */
    private List<PlugPaySettingItemInfo> mPayList = new ArrayList<>();
    /**
     * Open-channel count from the caller; when it is zero or less, the close dialog counts open
     * entries in mPayList instead.
     */
    private int mOpenCount;

    private boolean mFromMoreConfig;
    public PlugPaySettingView(Context context) {
        this(context, null);
    }

    public PlugPaySettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlugPaySettingView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 是否来自可更多设置页内
     *
     * @param fromMoreConfig 来自更多设置
     * @return PlugPaySettingView
     */
    public PlugPaySettingView fromMoreConfig(boolean fromMoreConfig) {
        mFromMoreConfig = fromMoreConfig;
        return this;
    }

    /**
     * 开通支付方式 的数量
     * @param openCount 设置数量
     * @return PlugPaySettingView
     */
    public PlugPaySettingView setOpenCount(int openCount) {
        this.mOpenCount = openCount;
        return this;
    }

    /**
     * 设置数据
     *
     * @param info 设置item
     */
    public void setData(PlugPaySettingItemInfo info) {
        // Wraps the entry in a new list, so row taps change flags on this entry but never on any
        // list the caller holds.
        List<PlugPaySettingItemInfo> infoList = new ArrayList<>();
        infoList.add(info);
        setData(infoList);
    }

    /**
     * 设置数据
     *
     * @param payChannelList 支付方式列表
     */
    public void setData(List<PlugPaySettingItemInfo> payChannelList) {
        mPayList = payChannelList;
        removeAllViews();
        // An empty list leaves this view with no children.
        if (payChannelList.size() > 0) {
            for (int i = 0; i < payChannelList.size(); i++) {
                PlugPaySettingItemInfo item = payChannelList.get(i);
                PlugPaySettingItemView settingItemView =
                        new PlugPaySettingItemView(getContext());
                settingItemView
                        .showCheckBox(mFromMoreConfig)
                        .setData(i, item);

                // A new anonymous listener per row; its parameter item shadows the loop variable,
                // but both refer to the same entry.
                settingItemView.setStatusViewClickListener(
                        new PlugPaySettingItemView.SettingViewClickListener() {
                    @Override
                    public void onClickStatusView(PlugPaySettingItemInfo item) {
                        if (item.isOpen()) {
                            // 已开通
                            if (mFromMoreConfig) {
                                // In more-config mode, an opened channel leads to the close
                                // dialog, using the caller's count when positive and otherwise
                                // counting open entries in the list.
                                if (mOpenCount > 0) {
                                    showCloseDialog(item.getSettingCode(), mOpenCount);
                                } else {
                                    showCloseDialog(item.getSettingCode(), mPayList);
                                }
                            } else {
                                // Outside more-config mode, tapping an opened channel only opens
                                // the config screen.
                                PlugPayConfigActivity.show(getContext());
                            }
                        } else {
                            // 未开通
                            TrackerUtils.normalClick("010701");
                            // The context is cast to Activity, so this view must be built with an
                            // Activity context or a ClassCastException is thrown here.
                            AuthPlugPayHelper
                                    .getInstance()
                                    .openPayUserAuth((Activity) getContext(), item.getSettingCode());
                        }
                    }

                    @Override
                    public void onClickItemView(int position) {
                        // 选择支付方式 只剩下一个或者 都没开通的情况下不能选择
                        int openCount = 0;
                        for (int k = 0; k < mPayList.size(); k++) {
                            PlugPaySettingItemInfo itemInfo = mPayList.get(k);
                            if (itemInfo.isOpen()) {
                                openCount++;
                            }
                        }
                        // Example: with entries open, open, not open, tapping position 0 passes
                        // this check (two are open) and selects it, while tapping position 2
                        // returns at once.
                        if (openCount < 2 || !mPayList.get(position).isOpen()) {
                            return;
                        }

                        // Only open entries get their selected flag rewritten, so an unopened
                        // entry keeps whatever flag it had; setData then rebuilds all rows from
                        // the updated list.
                        for (int j = 0; j < mPayList.size(); j++) {
                            PlugPaySettingItemInfo itemInfo = mPayList.get(j);
                            if (itemInfo.isOpen()) {
                                itemInfo.setSelected(j == position);
                            }
                        }
                        setData(mPayList);
                    }
                });
                // Dividers go before every row but the first, so n rows get n-1 dividers.
                if (i != 0) {
                    addView(createLineView());
                }
                addView(settingItemView);
            }
        }
    }

    private void showCloseDialog(int settingCode, List<PlugPaySettingItemInfo> payList) {
        int openCount = 0;
        for (PlugPaySettingItemInfo itemInfo : payList) {
            if (itemInfo.isOpen()) {
                openCount++;
            }
        }
        showCloseDialog(settingCode, openCount);
    }

    private void showCloseDialog(int settingCode, int openCount) {
        // Any code other than 2 is labelled as the WeChat channel.
        String payChannel = settingCode == 2 ? "支付宝免密" : "微信支付分";
        String title = String.format("确认关闭%s支付",payChannel);
        String desc = String.format("关闭后将无法享受%s免密支付快捷支付",payChannel);
        // When fewer than two channels are open, the description is replaced with a warning that
        // the charge-first, pay-later service and plug-and-charge will stop working.
        if (openCount < 2) {
            desc = "关闭后将无法享用“先充后付”服务\n（即插即充功能无法正常使用）";
        }
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setContent(desc)
                .setNegative("我再想想", (dialog, which) -> dialog.dismiss())
                .setPositive("确认关闭", (dialog, which) -> {
                    // Tracking and dismissal happen before the close request is sent.
                    TrackerUtils.normalClick("010702");
                    dialog.dismiss();
                    AuthPlugPayHelper
                            .getInstance()
                            .closePayUserAuth(getContext(), settingCode);
                }).show();

    }

    private View createLineView() {
        View view = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 1));
        lp.setMargins(0, DensityUtils.dp2px(getContext(), 23), 0,
                DensityUtils.dp2px(getContext(), 23));
        view.setLayoutParams(lp);
        view.setBackgroundColor(getResources().getColor(R.color.common_bg_color));
        return view;
    }

    /**
     * 获取当前选择支付方式列表，按顺序放进列表内，
     *
     * @return 按顺序放进支付列表
     */
    public List<Integer> getCurPayList() {
        // Walks mPayList in order and stops at the first unopened entry or at a selected entry
        // that is also checked. Unselected open entries are appended, and a selected but unchecked
        // one is inserted at the front. Example: A open unselected id 5, B open selected unchecked
        // id 7, C not open gives [7, 5]; if B were checked the result would be [5].
        List<Integer> payList = new ArrayList<>();
        for (PlugPaySettingItemInfo item : mPayList) {
            // 遇到未开通的即停止
            if (!item.isOpen()) {
                break;
            }
            // 未选中的追加到末尾，新选中且未在使用中的放到最前
            if (!item.isSelected()) {
                payList.add(item.getUserSettingId());
            } else {
                if (item.isChecked()) {
                    break;
                }
                payList.add(0, item.getUserSettingId());
            }

        }
        return payList;
    }

}
