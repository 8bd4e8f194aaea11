/*
 * A RelativeLayout overlay for the home map screen that inflates its own layout and adds the top
 * and bottom map controls: navigation buttons, a message strip, a banner carousel and a pop-up
 * function menu. The host activity pushes state in through the public setters (distance text,
 * location warnings, order messages, function-center data, plug-pay entrance, bottom margin). The
 * host receives most button taps back through HomeMapViewListener. Messages from three separate
 * lists are merged and shown either as a single row or in a switcher. The menu popup is built
 * lazily on first open and reused. onDestroy, also run on detach, dismisses the popup and the
 * filter dialog and unregisters the banner page callback.
 */
package com.evrilin.chargemap.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.activity.OrderListActivity;
import com.evrilin.chargemap.adapter.FunctionalCenterAdapter;
import com.evrilin.chargemap.adapter.HomeBannerAdapter;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.ActivityInfo;
import com.evrilin.chargemap.bean.ScanData;
import com.evrilin.chargemap.bean.response.BannerInfoResponse;
import com.evrilin.chargemap.bean.response.CheckPlugPayEntranceResponse;
import com.evrilin.chargemap.bean.response.FunctionCenterListResponse;
import com.evrilin.chargemap.bean.response.FunctionCenterResponse;
import com.evrilin.chargemap.bean.response.FunctionConfigResponse;
import com.evrilin.chargemap.bean.response.MessageCenterResponse;
import com.evrilin.chargemap.dialog.ChargeScreenBottomDialog;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.manage.ChargeScreenManager;
import com.evrilin.chargemap.plug_pay.channel.PlugPayConfigActivity;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;
import com.evrilin.common.view.indicator.navigator.RoundPointNavigator;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.FailureResult;
import com.evrilin.library.energyhttp.core.IFailure;
import com.evrilin.library.energyhttp.core.SuccessResult;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.utils.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every tap goes through onClick, which routes on view id. The menu popup, filter dialog and
 * banner are owned here, while back, search, route, scan, location, list, feedback and find taps
 * are handed to the listener.
 */
public class HomeMapNavView extends RelativeLayout implements View.OnClickListener {

    /**
     * Constructor context, used to inflate the popup, start activities and build dialogs and
     * routes; it is kept separately from getContext(), although both come from the same
     * constructor argument.
     */
    private Context mContext;
    private ImageView mIvNavBack;
    private ImageView mIvNavSearch;
    private ImageView mIvNavRoutePlan;
    private ImageView mIvNavMenu;
    private ImageView mFeedbackSystemIv;
    private ImageView mFindEntrance;

    private RelativeLayout mRlMessageCenter;

    private ImageView mIvMessageCenterSingle;
    private ImageView mIvMessageCenterControlSingle;
    private TextView mTvMessageCenterSingle;

    //单条消息 展示布局
    private RelativeLayout mRlMessageCenterSingle;

    /**
     * Multi-message switcher, shown only when the merged message list holds two or more entries;
     * it reports item and control taps through its own callback.
     */
    private RelativeSwitcherView mViewMessageCenter;

    private ImageView mIvNavScanCode;
    private ImageView mIvNavLocation;
    private TextView mTvNavChargeNearby;
    private ImageView mIvList;
    private ImageView mIvFilter;

    private BannerConstraintLayout mBannerLayout;
    private MagicIndicator mIndicator;
    private ViewPager2 mVpBanner;

    /**
     * Registered only when the banner has more than one item, and kept so onDestroy can unregister
     * it.
     */
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;

    private TextView mTvNavDistance;
    private LinearLayout mLlContainer;

    /**
     * Created once by initFunctionCenter on the first menu open, then shown again on later opens
     * instead of being rebuilt.
     */
    private PopupWindow mPopupWindow;
    /**
     * Replaced with a new dialog on each filter tap; the field keeps the latest one so onDestroy
     * can dismiss it.
     */
    private ChargeScreenBottomDialog mChargeScreenDialog;
    /**
     * May be null; every call on it in this class is guarded, so without a listener those buttons
     * simply do nothing.
     */
    private HomeMapViewListener mHomeMapViewListener;
    /**
     * Null until the menu popup is first built, so updateFunctionCenter does nothing before that
     * point.
     */
    private FunctionalCenterAdapter mFunctionalCenterAdapter;
    /**
     * Stays null until setFunctionCenterData runs, either from the host or from the first menu
     * open with no data. After that call it is never null, because a null argument is replaced
     * with an empty response that then gets the default entries.
     */
    private FunctionCenterListResponse mFunctionCenterListResponse;
    /**
     * Only read when the popup is first built, to pick the menu background.
     */
    private CheckPlugPayEntranceResponse mPlugPayEntranceResponse;

    /**
     * Holds at most one type 5 entry; rebuilt by addNoLocationMessage and cleared when that
     * message is dismissed.
     */
    private List<MessageCenterResponse> mNoLocationMessageList = new ArrayList<>();
    /**
     * Holds at most one type 6 entry, managed like the list above by addNoLocationServiceMessage.
     */
    private List<MessageCenterResponse> mNoLocationServiceMessageList = new ArrayList<>();
    private List<MessageCenterResponse> mOrderMessageList = new ArrayList<>();
    /**
     * Merged view of the three source lists in a fixed order, rebuilt on every updateMessageCenter
     * call; click handlers read entry 0 from it.
     */
    private List<MessageCenterResponse> mAllMessageList = new ArrayList<>();

    //当前margin值
    private int currentMarginHeight ;
    //最小margin值
    private final int minMarginHeight;
    //最大margin值
    private final int maxMarginHeight;

    /**
     * Converts the 40 dp and 175 dp margin bounds to pixels through DensityUtils before initView
     * runs. currentMarginHeight starts at the minimum, so a first request that clamps to the
     * minimum still rewrites the layout params with the same value.
     */
    public HomeMapNavView(Context context) {
        super(context);
        mContext = context;
        minMarginHeight = DensityUtils.dp2px(getContext(), 40f);
        maxMarginHeight = DensityUtils.dp2px(getContext(), 175f);
        currentMarginHeight = minMarginHeight;
        initView();
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML with attributes.
     */
    public HomeMapNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        minMarginHeight = DensityUtils.dp2px(getContext(), 40f);
        maxMarginHeight = DensityUtils.dp2px(getContext(), 175f);
        currentMarginHeight = minMarginHeight;
        initView();
    }

    /**
     * Inflates the layout with this view as root, so the children are attached directly, and looks
     * up all controls. The starting scan-button visibility comes from the channel here, but
     * setFunctionCenterData can override it later from server widget settings. The banner request
     * is also fired here, so it starts as soon as the view is constructed.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_map_nav, this);

        mIvNavBack = view.findViewById(R.id.iv_map_nav_back);
        mIvNavSearch = view.findViewById(R.id.iv_map_nav_search);
        mIvNavRoutePlan = view.findViewById(R.id.iv_map_nav_route_plan);
        mIvNavMenu = view.findViewById(R.id.iv_map_nav_menu);

        mLlContainer = view.findViewById(R.id.ll_container);
        mTvNavDistance = view.findViewById(R.id.tv_map_nav_distance);

        mRlMessageCenter = view.findViewById(R.id.rl_message_center);

        mRlMessageCenterSingle = view.findViewById(R.id.rl_switch);
        mIvMessageCenterSingle = view.findViewById(R.id.iv_message_center);
        mTvMessageCenterSingle = view.findViewById(R.id.tv_message_center);
        mIvMessageCenterControlSingle = view.findViewById(R.id.iv_message_center_control);

        mViewMessageCenter = view.findViewById(R.id.message_center_info_view);

        mIvNavScanCode = view.findViewById(R.id.iv_map_nav_scancode);
        mIvNavLocation = view.findViewById(R.id.iv_map_nav_location);
        mTvNavChargeNearby = view.findViewById(R.id.tv_map_nav_charge_nearby);
        mIvList = view.findViewById(R.id.iv_map_nav_list);
        mIvFilter = view.findViewById(R.id.iv_map_nav_filter);

        mBannerLayout = view.findViewById(R.id.banner_layout);
        mVpBanner = view.findViewById(R.id.vp_activity_banner);
        mIndicator = view.findViewById(R.id.banner_indicator);
        mFeedbackSystemIv = view.findViewById(R.id.iv_feedback);
        mFindEntrance = view.findViewById(R.id.iv_find_entrance);
        //扫码按钮隐藏
        if (ChannelUtils.INSTANCE.isSmart()) {
            mIvNavScanCode.setVisibility(GONE);
        } else {
            mIvNavScanCode.setVisibility(VISIBLE);
        }
        // Listeners must be attached after all findViewById calls above, since setListener
        // dereferences every looked-up view.
        setListener();
        getBannerInfo();
    }

    /**
     * The views registered with this class all route through onClick. The switcher instead uses
     * its own callback: a tap on an item opens the target, and a tap on its control dismisses or
     * opens the target and posts a tracker event.
     */
    private void setListener() {
        mIvNavBack.setOnClickListener(this);
        mIvNavSearch.setOnClickListener(this);
        mIvNavRoutePlan.setOnClickListener(this);
        mIvNavMenu.setOnClickListener(this);

        mRlMessageCenterSingle.setOnClickListener(this);
        mIvMessageCenterControlSingle.setOnClickListener(this);

        mIvNavScanCode.setOnClickListener(this);
        mIvNavLocation.setOnClickListener(this);
        mTvNavChargeNearby.setOnClickListener(this);
        mIvList.setOnClickListener(this);
        mIvFilter.setOnClickListener(this);

        mFindEntrance.setOnClickListener(this);
        mViewMessageCenter.setOnMyClickListener(new RelativeSwitcherView.OnMyClickListener() {
            @Override
            public void clickWhich(MessageCenterResponse bean) {
                messageCenterClick(bean, true);
            }

            @Override
            public void clickControl(MessageCenterResponse bean) {
                messageCenterClick(bean, false);
                TrackerUtils.normalClick("010133");
            }
        });

        mFeedbackSystemIv.setOnClickListener(this);
    }

    /**
     * Sets the bottom margin of the control container, clamped to [minMarginHeight,
     * maxMarginHeight]. The argument is compared with the stored value before clamping, so an
     * out-of-range value still reapplies the clamped margin. For example, with a 120 px minimum, a
     * request of 30 px becomes 120 px. Only the bottom margin is set; left, top and right are
     * forced to 0.
     */
    public void showMessageCenterViewMargin(int show) {
        if (show != currentMarginHeight) {
            if (show <= minMarginHeight) {
                show = minMarginHeight;
            }
            if (show >= maxMarginHeight) {
                show = maxMarginHeight;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlContainer.getLayoutParams();
            params.setMargins(0, 0, 0, show);
            mLlContainer.setLayoutParams(params);
            currentMarginHeight = show;
        }
    }

    /**
     * 显示地图距离，为空时隐藏
     *
     * @param distance
     */
    public void setMapDistance(String distance) {
        // Guards against the view not being found in the inflated layout; an empty or null
        // distance hides the label instead of showing blank text.
        if (mTvNavDistance != null) {
            if (TextUtils.isEmpty(distance)) {
                mTvNavDistance.setVisibility(GONE);
            } else {
                mTvNavDistance.setVisibility(VISIBLE);
                mTvNavDistance.setText(distance);
            }
        }
    }

    /**
     * 获取没有定位权限的消息提示 noLocation 是否没有定位权限
     *
     * @param noLocation
     */
    public void addNoLocationMessage(boolean noLocation) {
        // Clearing first means repeated calls with true never add a second entry, and a call with
        // false removes the warning. Each call rebuilds the merged message list.
        mNoLocationMessageList.clear();
        if (noLocation) {
            MessageCenterResponse messageCenterResponse = new MessageCenterResponse();
            messageCenterResponse.setType(5);
            mNoLocationMessageList.add(messageCenterResponse);
        }
        updateMessageCenter();
    }

    /**
     * 获取没有定位服务的消息提示 noLocationService 是否无定位服务权限
     *
     * @param noLocationService
     */
    public void addNoLocationServiceMessage(boolean noLocationService) {
        HHLog.e("hwj", "定位服务------" + noLocationService);
        // Same replace-then-rebuild pattern as addNoLocationMessage, with type 6 for the
        // location-service warning.
        mNoLocationServiceMessageList.clear();
        if (noLocationService) {
            MessageCenterResponse messageCenterResponse = new MessageCenterResponse();
            messageCenterResponse.setType(6);
            mNoLocationServiceMessageList.add(messageCenterResponse);
        }
        updateMessageCenter();
    }

    /**
     * 添加订单消息提示
     *
     * @param messageCenterResponseList 订单
     */
    public void getMessageCenterInfo(List<MessageCenterResponse> messageCenterResponseList) {
        // Replaces the order messages wholesale; a null or empty argument leaves the list empty,
        // which can hide the message strip if no location warnings remain.
        mOrderMessageList.clear();
        if (messageCenterResponseList != null && messageCenterResponseList.size() > 0) {
            mOrderMessageList.addAll(messageCenterResponseList);
        }

        updateMessageCenter();
    }

    /**
     * 保存即插即充入口信息，用于决定功能菜单背景
     *
     * @param responseBean
     */
    public void checkPlugPayEntrance(CheckPlugPayEntranceResponse responseBean) {
        // Only stored here; it affects the menu background only when the popup is first built, so
        // a later call does not restyle an already created popup.
        mPlugPayEntranceResponse = responseBean;
    }

    /**
     * Normalises the server function-center data and pushes it to the menu adapter if one exists.
     * A null argument becomes an empty response, which then falls through to the default entry
     * list below.
     */
    public void setFunctionCenterData(FunctionCenterListResponse functionCenterData) {
        mFunctionCenterListResponse = functionCenterData;
        if (functionCenterData == null) {
            mFunctionCenterListResponse = new FunctionCenterListResponse();
        } else {
            //扫码服务隐藏
            if (functionCenterData != null && mFunctionCenterListResponse.getWidgetSettingVOList() != null && !mFunctionCenterListResponse.getWidgetSettingVOList().isEmpty()) {
                boolean showScan = false;
                for (FunctionConfigResponse fc : mFunctionCenterListResponse.getWidgetSettingVOList()) {
                    if (fc != null && "SCAN".equalsIgnoreCase(fc.getWidgetCode())) {
                        showScan = fc.isShowFlag();
                        break;
                    }
                }
                mIvNavScanCode.setVisibility(showScan ? VISIBLE : GONE);
            }
        }
        // With no server entries, a default menu is built. Non-smart channels get order, car, pay
        // (skipped for radar) and contact. Smart channels get contact only. For example, a
        // non-smart radar channel ends up with order, car and contact, in that order.
        if (mFunctionCenterListResponse.getSettingVOList() == null || mFunctionCenterListResponse.getSettingVOList().isEmpty()) {
            List<FunctionCenterResponse> functionList = new ArrayList<>();
            if (!ChannelUtils.INSTANCE.isSmart()) {
                FunctionCenterResponse f1 = new FunctionCenterResponse();
                f1.setDefault(true);
                f1.setDefaultIcon(R.drawable.hhny_cm_selector_map_menu_my_order);
                f1.setConfigName("FUNCTION_ORDER");
                f1.setDisplayName("我的订单");
                functionList.add(f1);
                FunctionCenterResponse f2 = new FunctionCenterResponse();
                f2.setDefault(true);
                f2.setDefaultIcon(R.drawable.hhny_cm_selector_map_menu_my_car);
                f2.setConfigName("FUNCTION_CAR");
                f2.setDisplayName("我的爱车");
                functionList.add(f2);
                if (!ChannelUtils.INSTANCE.isRadar()) {
                    FunctionCenterResponse f3 = new FunctionCenterResponse();
                    f3.setDefault(true);
                    f3.setDefaultIcon(R.drawable.hhny_cm_pay_setting_sel);
                    f3.setConfigName("FUNCTION_PAY");
                    f3.setDisplayName("支付配置");
                    functionList.add(f3);
                }
            }
            FunctionCenterResponse f4 = new FunctionCenterResponse();
            f4.setDefault(true);
            f4.setDefaultIcon(R.drawable.hhny_cm_selector_map_menu_tel);
            f4.setConfigName("FUNCTION_CONTACT");
            f4.setDisplayName("联系客服");
            functionList.add(f4);
            mFunctionCenterListResponse.setSettingVOList(functionList);
        }
        // Every entry, server-supplied or default, gets a normal and a pressed error icon chosen
        // by config name; any unlisted name falls back to the generic default pair.
        for (FunctionCenterResponse response : mFunctionCenterListResponse.getSettingVOList()) {
            switch (response.getConfigName()) {
                case "FUNCTION_CAR":
                    response.setErrorIcon(R.drawable.hhny_cm_ic_fc_my_car);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_fc_my_car_press);
                    break;
                case "FUNCTION_STATION":
                    //电站服务
                    response.setErrorIcon(R.drawable.hhny_cm_ic_common_station);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_common_station_press);
                    break;
                case "FUNCTION_COUPON":
                    //优惠券
                    response.setErrorIcon(R.drawable.hhny_cm_ic_fc_coupon);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_fc_coupon_press);
                    break;
                case "FUNCTION_CONTACT":
                    response.setErrorIcon(R.drawable.hhny_cm_ic_fc_service);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_fc_service_press);
                    break;
                case "FUNCTION_ORDER":
                    response.setErrorIcon(R.drawable.hhny_cm_ic_fc_order);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_fc_order_press);
                    break;
                case "FUNCTION_PAY":
                    response.setErrorIcon(R.drawable.hhny_cm_ic_fc_pay_setting);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_fc_pay_setting_press);
                    break;
                case "FUNCTION_RIGHT":
                    response.setErrorIcon(R.drawable.hhny_cm_ic_rights_normal);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_rights_press);
                    break;
                case "FUNCTION_PLUG":
                    response.setErrorIcon(R.drawable.hhny_cm_ic_fc_plug_pay_normal);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_fc_plug_pay_press);
                    break;
                default:
                    response.setErrorIcon(R.drawable.hhny_cm_ic_fc_default);
                    response.setErrorPressIcon(R.drawable.hhny_cm_ic_fc_default_press);
            }
        }
        updateFunctionCenter();
    }

    /**
     * Does nothing until both the adapter (created when the popup is first built) and the response
     * exist; showMenuNavPopup refreshes the data again after building the popup.
     */
    private void updateFunctionCenter() {
        if (mFunctionalCenterAdapter != null && mFunctionCenterListResponse != null) {
            mFunctionalCenterAdapter.replaceData(mFunctionCenterListResponse.getSettingVOList());
        }
    }

    /**
     * Merges warnings before orders: no-location, then no-location-service, then order messages.
     * Zero entries hides the strip. Exactly one entry uses the single-row layout. Two or more use
     * the switcher. For example, a location warning plus one order message gives two entries, so
     * the switcher shows both.
     */
    private void updateMessageCenter() {
        mAllMessageList.clear();

        mAllMessageList.addAll(mNoLocationMessageList);
        mAllMessageList.addAll(mNoLocationServiceMessageList);

        mAllMessageList.addAll(mOrderMessageList);

        HHLog.d("消息中心显示数据：" + mAllMessageList.size());
        if (mAllMessageList.size() == 0) {
            mRlMessageCenter.setVisibility(View.GONE);
            // In the empty case the empty list is also passed to the switcher, not just the
            // container hidden.
            mViewMessageCenter.setArticleList(mAllMessageList);
        } else if (mAllMessageList.size() == 1) {
            mRlMessageCenter.setVisibility(View.VISIBLE);
            mViewMessageCenter.setVisibility(View.GONE);
            mRlMessageCenterSingle.setVisibility(View.VISIBLE);

            MessageCenterResponse response = mAllMessageList.get(0);

            // The formatted sentence is built from the remarks and tips for every type, but only
            // the order-like branches (1, 2, 3, 4, 8, 9) display it. Types 5 and 6 use fixed
            // string resources instead.
            String sentence = getResources().getString(R.string.hhny_cm_str_message_center, response.getRemarks(), response.getTips());

            // Types 5 and 6 get a close icon on the control, matching messageCenterClick, where
            // their control tap dismisses the warning; the other types get an arrow and open their
            // target. A type outside these branches leaves the icons and text as they were.
            if (1 == response.getType() || 2 == response.getType() || 4 == response.getType()) {
                mIvMessageCenterSingle.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_order);
                mIvMessageCenterControlSingle.setBackgroundResource(R.drawable.hhny_cm_ic_message_arrow);
                mTvMessageCenterSingle.setText(Html.fromHtml(sentence));
            } else if (3 == response.getType()) {
                mIvMessageCenterSingle.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_charge);
                mIvMessageCenterControlSingle.setBackgroundResource(R.drawable.hhny_cm_ic_message_arrow);
                mTvMessageCenterSingle.setText(Html.fromHtml(sentence));
            } else if (5 == response.getType()) {
                //定位权限
                mIvMessageCenterSingle.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_location);
                mIvMessageCenterControlSingle.setBackgroundResource(R.drawable.hhny_cm_ic_map_nav_message_close);
                mTvMessageCenterSingle.setText(getResources().getString(R.string.hhny_cm_no_location_notice));
            } else if (6 == response.getType()) {
                //定位服务权限
                mIvMessageCenterSingle.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_location);
                mIvMessageCenterControlSingle.setBackgroundResource(R.drawable.hhny_cm_ic_map_nav_message_close);
                mTvMessageCenterSingle.setText(getResources().getString(R.string.hhny_cm_no_location_service_notice));
            } else if (response.getType() == 8) {
                mIvMessageCenterSingle.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_order);
                mIvMessageCenterControlSingle.setBackgroundResource(R.drawable.hhny_cm_ic_message_arrow);
                mTvMessageCenterSingle.setText(Html.fromHtml(sentence));
            } else if (response.getType() == 9) {
                mIvMessageCenterSingle.setBackgroundResource(R.drawable.hhny_cm_ic_bottom_tips_order);
                mIvMessageCenterControlSingle.setBackgroundResource(R.drawable.hhny_cm_ic_message_arrow);
                mTvMessageCenterSingle.setText(Html.fromHtml(sentence));
            }

        } else {
            mRlMessageCenter.setVisibility(View.VISIBLE);
            mRlMessageCenterSingle.setVisibility(View.GONE);
            mViewMessageCenter.setVisibility(View.VISIBLE);
            mViewMessageCenter.setArticleList(mAllMessageList);
        }
    }

    /**
     * Taps proceed only when ButtonUtils.isFastClick() returns true; the same gate is repeated for
     * the popup item and close taps. The menu button needs a logged-in user and otherwise starts
     * the SDK login flow instead of opening the menu.
     */
    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_map_nav_back) {
            if (mHomeMapViewListener != null) {
                mHomeMapViewListener.onBack();
            }
        } else if (i == R.id.iv_map_nav_search) {
            // 搜索功能
            if (mHomeMapViewListener != null) {
                mHomeMapViewListener.onSearchSkip();
            }
            TrackerUtils.normalClick("010132");
        } else if (i == R.id.iv_map_nav_route_plan) {
            // 路径规划
            TrackerUtils.normalClick("010130");
            if (mHomeMapViewListener != null) {
                mHomeMapViewListener.onRoutePlanSkip();
            }
        } else if (i == R.id.iv_map_nav_menu) {
            // 菜单功能
            if (UserManager.getInstance().isLogin()) {
                showMenuNavPopup();
                TrackerUtils.normalClick("010131");
            } else {
                EvriLinApi.buildSdk().onLogin();
            }
        } else if (i == R.id.rl_switch) {
            //充电消息中心单条模式点击事件
            if (mAllMessageList.size() > 0) {
                MessageCenterResponse response = mAllMessageList.get(0);
                messageCenterClick(response, true);
                TrackerUtils.normalClick("010133");
            }
        } else if (i == R.id.iv_message_center_control) {
            //单条消息中心 操作按钮区
            if (mAllMessageList.size() > 0) {
                MessageCenterResponse response = mAllMessageList.get(0);
                messageCenterClick(response, false);
            }
        } else if (i == R.id.iv_map_nav_scancode) {
            // 扫码功能
            if (mHomeMapViewListener != null) {
                // The scan request is sent with a fixed ScanData built from 1 and an empty string;
                // its meaning is decided by the listener.
                mHomeMapViewListener.onScanSkip(new ScanData(1, ""));
            }
        } else if (i == R.id.iv_map_nav_location) {
            // 重置定位
            if (mHomeMapViewListener != null) {
                mHomeMapViewListener.onResetLocation();
            }
        } else if (i == R.id.tv_map_nav_charge_nearby || i == R.id.iv_map_nav_list) {
            // 附近充电站点列表
            if (mHomeMapViewListener != null) {
                mHomeMapViewListener.onShowRecommendStationList();
            }
        } else if (i == R.id.iv_map_nav_filter) {
            // 地图筛选
            TrackerUtils.normalClick("010180");
            // The filter dialog is handled inside this view; the listener hears only
            // onFilterFinish once a selection is made.
            showChargeScreenDialog();
        } else if (i == R.id.iv_feedback) {
            //联系客服
            if (mHomeMapViewListener != null) {
                mHomeMapViewListener.onFeedBackSkip();
            }
        } else if (i == R.id.iv_find_entrance) {
            //发现
            if (mHomeMapViewListener != null) {
                mHomeMapViewListener.onFindSkip();
            }
        }
    }

    //改变filter背景
    public void showChargeScreen() {
        // Swaps the filter icon depending on whether ChargeScreenManager reports filter data;
        // called after a filter selection so the icon matches the new state.
        boolean isFilterData = ChargeScreenManager.build().getIsFilterData();
        if (isFilterData) {
            mIvFilter.setBackgroundResource(R.drawable.hhny_cm_ic_map_nav_filter);
        } else {
            mIvFilter.setBackgroundResource(R.drawable.hhny_cm_ic_map_nav_filter_empty);
        }
    }

    //消息中心点击事件 isItemClick是否条目点击true   类型控制按钮点击false
    private void messageCenterClick(MessageCenterResponse response, boolean isItemClick) {
        // A tap on the item body always opens the message target. A tap on the control dismisses
        // types 5 and 6 by clearing their source list and rebuilding, and for all other types it
        // opens the target like an item tap.
        if (isItemClick) {
            //直接跳转
            onMessageCenterClick(response);
        } else {
            //关闭类型
            if (5 == response.getType()) {
                //定位权限
                mNoLocationMessageList.clear();
                // Dismissal only clears the local list; a later addNoLocationMessage(true) from
                // the host shows the warning again.
                updateMessageCenter();
            } else if (6 == response.getType()) {
                //定位服务权限
                mNoLocationServiceMessageList.clear();
                updateMessageCenter();
            } else {
                onMessageCenterClick(response);
            }
        }
    }

    /**
     * Routes by message type. Type 1 opens order detail by ids, and 2 or 4 open the order list.
     * Type 3 opens the charge page with order and station data, and 8 opens parking order detail
     * by order number. Type 9 opens the order list with a "type" extra of 1, and 5 and 6 go to the
     * listener's permission callbacks. Null messages and other types do nothing.
     */
    private void onMessageCenterClick(MessageCenterResponse messageCenterResponse) {

        if (messageCenterResponse != null) {

            if (messageCenterResponse.getType() == 1) {
                //待开始  待服务
                String orderId = messageCenterResponse.getOrderDetailId();
                String orderBaseId = messageCenterResponse.getOrderBaseId();
                ChargeMapMeepoManager.showOrderDetailPage(mContext, orderId, orderBaseId);
            } else if (2 == messageCenterResponse.getType() || 4 == messageCenterResponse.getType()) {
                Intent intent = new Intent(mContext, OrderListActivity.class);

                mContext.startActivity(intent);
            } else if (3 == messageCenterResponse.getType()) {
                String orderId = messageCenterResponse.getOrderDetailId();
                String orderBaseId = messageCenterResponse.getOrderBaseId();
                String stationName = messageCenterResponse.getStationName();
                String stationId = messageCenterResponse.getStationId();
                ChargeMapMeepoManager.showChargePage(mContext, orderId, orderBaseId, stationName, stationId);
            } else if (5 == messageCenterResponse.getType()) {
                if (mHomeMapViewListener != null) {
                    mHomeMapViewListener.onPermissionSkip();
                }
            } else if (6 == messageCenterResponse.getType()) {
                if (mHomeMapViewListener != null) {
                    mHomeMapViewListener.onLocationServicePermissionSkip();
                }
            } else if (messageCenterResponse.getType() == 8) {
                String orderNo = messageCenterResponse.getOrderNo();
                ChargeMapMeepoManager.showParkingChargeOrderDetailPage(mContext, orderNo);
            } else if (messageCenterResponse.getType() == 9) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Creates a fresh dialog on each tap; its data is loaded in the show callback, so it is
     * fetched each time the dialog appears. A selection refreshes the filter icon first, then
     * tells the listener to reload the map.
     */
    private void showChargeScreenDialog() {
        mChargeScreenDialog = new ChargeScreenBottomDialog(mContext);
        mChargeScreenDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mChargeScreenDialog.getChargeScreenData();
            }
        });
        mChargeScreenDialog.setSelectListener(new ChargeScreenBottomDialog.ScreenSelectListener() {
            @Override
            public void onScreenSelect() {
                showChargeScreen();
                if (mHomeMapViewListener != null) {
                    mHomeMapViewListener.onFilterFinish();
                }
            }
        });
        mChargeScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        mChargeScreenDialog.show();
    }

    /**
     * The isShowing check makes this a no-op when no dialog was created or it is already closed,
     * so onDestroy can call it unconditionally.
     */
    private void dismissChargeScreenDialog() {
        if (mChargeScreenDialog != null && mChargeScreenDialog.isShowing()) {
            mChargeScreenDialog.dismiss();
        }
    }

    /**
     * Builds the menu popup once. Its width is -1 (match parent) and its height is -2 (wrap
     * content), with a 5-column grid of function entries. It is shown at the top of the current
     * activity's decor view, which is dimmed to half alpha while it is open. The dismiss listener
     * restores alpha on the activity captured here.
     */
    private void initFunctionCenter() {

        int popupWidth = -1;
        int popupHeight = -2;
        int animStyle = R.style.top_anim_style;

        Activity currentActivity = ActivityHelper.getInstance().getCurrentActivity();

        View mPopupView = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_popup_map_menu_nav, null);
        mPopupWindow = new PopupWindow(mPopupView, popupWidth, popupHeight);

        RecyclerView rv = mPopupView.findViewById(R.id.rv_function);
        ImageView ivClose = mPopupView.findViewById(R.id.iv_close);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        rv.setLayoutManager(gridLayoutManager);
        mFunctionalCenterAdapter = new FunctionalCenterAdapter();
        rv.setAdapter(mFunctionalCenterAdapter);

        mFunctionalCenterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }

                // The popup is closed before routing, so the opened page or dialer is not covered
                // by the menu.
                dismissMenuPopup();
                PostTypeEvent event = new PostTypeEvent();
                String trackerCode = "";
                // The config name is read from the response list while link URLs are read from the
                // adapter data; both index the same positions because showMenuNavPopup and
                // updateFunctionCenter hand that list to replaceData.
                FunctionCenterResponse data = mFunctionCenterListResponse.getSettingVOList().get(position);
                switch (data.getConfigName()) {
                    case "FUNCTION_CAR":
                        //跳转到车辆列表
                        trackerCode = "010137";
                        WebViewActivity.Companion.show(mContext, UrlUtils.getCarListUrl(),
                                new NativeCallbackStack.NativeResultCallback() {
                                    @Override
                                    public void onCallback(HashMap<String, Object> map) {

                                    }
                                }, true, "");
                        break;
                    case "FUNCTION_CONTACT":
                        trackerCode = "010139";
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // Opens the dialer with the SDK's service number filled in rather than
                        // placing the call directly.
                        intent.setData(Uri.parse("tel:" + EvriLinApi.buildSdk().getServicePhone()));
                        mContext.startActivity(intent);
                        break;
                    case "FUNCTION_STATION":
                        // 电站服务 h5
                        trackerCode = "010140";
                        goToStation();
                        break;
                    case "FUNCTION_ORDER":
                        // 我的订单
                        trackerCode = "010135";
                        // Only the order entry checks login here; the other entries open their
                        // pages or routes without a login check in this method.
                        if (UserManager.getInstance().isLogin()) {
                            intentToOrderListActivity();
                        } else {
                            EvriLinApi.buildSdk().onLogin();
                        }
                        break;
                    case "FUNCTION_PAY":
                        // 支付配置
                        trackerCode = "010138";
                        PlugPayConfigActivity.show(getContext());
                        break;
                    case "FUNCTION_RIGHT":
                        //我的权益
                        trackerCode = "010134";
                        WebViewActivity.Companion.show(mContext, mFunctionalCenterAdapter.getData().get(position).getLinkUrl());
                        break;
                    case "FUNCTION_PLUG":
                        //一键打通
                        trackerCode = "010136";
                        // The plug page can open only when the view sits inside HomeMapActivity;
                        // in any other host the tap just closes the menu and posts the tracker
                        // event.
                        if (getContext() instanceof HomeMapActivity) {
                            HomeMapActivity activity = (HomeMapActivity) getContext();
                            activity.showPlugPage();
                        }
                        break;
                    case "FUNCTION_HELP_CENTER":
                        //帮助中心
                        trackerCode = "010159";
                        if (!TextUtils.isEmpty(mFunctionalCenterAdapter.getData().get(position).getLinkUrl())) {
                            WebViewActivity.Companion.show(mContext, mFunctionalCenterAdapter.getData().get(position).getLinkUrl());
                        }
                        break;

                    default:
                        // Unlisted entries with a link go through the Meepo login-gated web view
                        // route with a title bar; entries without a link only close the menu.
                        if (!TextUtils.isEmpty(mFunctionalCenterAdapter.getData().get(position).getLinkUrl())) {
                            Meepo.build(mContext, "hh-energy://action/common/webViewAfterLogin")
                                    .param("key_web_url", mFunctionalCenterAdapter.getData().get(position).getLinkUrl())
                                    .param("key_is_need_title", true)
                                    .navigate();
                        }
                        break;
                }

                // Posted after the switch for every entry; the default case sends the initial
                // value of trackerCode, since no branch assigns it there.
                TrackerUtils.normalClick(trackerCode);
            }
        });

        LinearLayout mLlContainer = mPopupView.findViewById(R.id.ll_function_container);
        // The alternate background is used only when the entrance response says both to show the
        // button and that a VIN code is bound; otherwise, including before any response arrives,
        // the normal background is used.
        if (mPlugPayEntranceResponse != null && mPlugPayEntranceResponse.isShowButton() && mPlugPayEntranceResponse.isBindVinCode()) {
            mLlContainer.setBackgroundResource(R.drawable.hhny_cm_ic_menu_bg_zeekr);
        } else {
            mLlContainer.setBackgroundResource(R.drawable.hhny_cm_ic_menu_bg);
        }

        mPopupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        mPopupWindow.setFocusable(true);
        // A transparent background drawable is set alongside outside-touchable, so taps outside
        // the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(animStyle);
        mPopupWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        backgroundAlpha(currentActivity, 0.5f);
        mPopupWindow.setOnDismissListener(() -> {
            backgroundAlpha(currentActivity, 1f);
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                dismissMenuPopup();
            }
        });
    }

    /**
     * Any showing popup is closed first so a second tap re-shows it instead of stacking. A popup
     * that already exists is shown again and the current activity dimmed, without rebuilding it.
     * The menu data is then refreshed. If no function-center data was ever set,
     * setFunctionCenterData(null) builds the default entries instead.
     */
    private void showMenuNavPopup() {
        dismissMenuPopup();

        if (mPopupWindow == null) {
            initFunctionCenter();
        } else {
            Activity currentActivity = ActivityHelper.getInstance().getCurrentActivity();
            mPopupWindow.showAtLocation(currentActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            backgroundAlpha(currentActivity, 0.5f);
        }
        if (mFunctionalCenterAdapter != null && mFunctionCenterListResponse != null) {
            mFunctionalCenterAdapter.replaceData(mFunctionCenterListResponse.getSettingVOList());
        } else {
            setFunctionCenterData(null);
            updateFunctionCenter();
        }

    }

    /**
     * Asks the server for an activity address with a fixed id and opens it in a web view. A
     * failure with a message is shown as a toast. A success with no data does nothing.
     */
    private void goToStation() {
        EnergyHttp.provide(ChargeMapApi.class).getActivityAddress("10000000111")
                .call(mContext, new Callback<ActivityInfo, IFailure>() {
                    @Override
                    public void onSuccess(SuccessResult<ActivityInfo> successResult) {
                        if (successResult != null && successResult.getData() != null) {
                            WebViewActivity.Companion.show(mContext, successResult.getData().activityAddress);
                        }
                    }

                    @Override
                    public void onFailure(FailureResult<IFailure> failureResult) {
                        if (failureResult != null && failureResult.getFailure() != null) {
                            ToastManager.buildManager().showToast(failureResult.getFailure().getMessage());
                        }
                    }
                });
    }

    /**
     * Checks isShowing first, so it is safe to call from showMenuNavPopup, item taps, the close
     * button and onDestroy whatever the popup state.
     */
    private void dismissMenuPopup() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        // Window alpha applies to the whole activity window; 0.5 dims it behind the menu and 1
        // restores it. The parameter shadows the mContext field, so this method works on the
        // activity passed in.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * A null or empty list hides the whole banner. Otherwise an adapter is set with an offscreen
     * limit of 2. The indicator, auto-scroll and page callback are set up only when there are at
     * least two items, so a single banner is static and shows no dots.
     */
    private void setBanner(List<BannerInfoResponse> bannerInfoList) {
        if (bannerInfoList != null && bannerInfoList.size() > 0) {
            mBannerLayout.setVisibility(View.VISIBLE);
            mVpBanner.setOffscreenPageLimit(2);
            HomeBannerAdapter adapter = new HomeBannerAdapter(mContext, bannerInfoList);
            // The banner click is tracked for any non-null item, even without a jump URL.
            // Navigation needs a non-empty URL: items that do not need login open WebViewActivity
            // directly, and the rest go through the Meepo login-gated web view route.
            adapter.setMOnItemClickListener(position -> {
                BannerInfoResponse infoResponse = bannerInfoList.get(position);
                if (infoResponse != null) {
                    TrackerUtils.trackBannerClick(bannerInfoList.get(position).getBannerCode(), "010141");
                }
                if (infoResponse != null && !TextUtils.isEmpty(infoResponse.getJumpUrl())) {
                    if (!infoResponse.isNeedLogin()) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("key_web_url", infoResponse.getJumpUrl());
                        intent.putExtra("key_is_need_title", true);
                        mContext.startActivity(intent);
                    } else {
                        Meepo.build(mContext, "hh-energy://action/common/webViewAfterLogin")
                                .param("key_web_url", infoResponse.getJumpUrl())
                                .param("key_is_need_title", true)
                                .navigate();
                    }
                }
            });
            mVpBanner.setAdapter(adapter);
            if (bannerInfoList.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);

                RoundPointNavigator roundPointNavigator = new RoundPointNavigator(mContext);
                //设置指示器的数量
                roundPointNavigator.setPointCount(bannerInfoList.size());
                roundPointNavigator.setNormalPointColor(Color.parseColor("#73D8D8D8"));
                roundPointNavigator.setSelectedPointColor(Color.parseColor("#D8D8D8"));
                roundPointNavigator.setPointSpacing(DensityUtils.dp2px(mContext, 4f));
                mIndicator.setNavigator(roundPointNavigator);

                // Auto-scrolling is started only in the multi-item branch, so a single banner
                // never scrolls.
                mBannerLayout.startBanner(mVpBanner);

                mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        // Page positions are reduced modulo the item count before reaching the
                        // indicator. With 3 banners, page position 7 maps to dot 1, so the dots
                        // stay in range even when the pager reports higher positions.
                        mIndicator.onPageScrolled(position % bannerInfoList.size(), positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        mIndicator.onPageSelected(position % bannerInfoList.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        mIndicator.onPageScrollStateChanged(state);
                    }
                };
                // The callback reference is kept in a field so onDestroy can unregister it from
                // the pager.
                mVpBanner.registerOnPageChangeCallback(mOnPageChangeCallback);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from initView with a fixed position code. Failures and errors are only logged,
     * so the banner keeps the visibility from the layout until a successful response calls
     * setBanner.
     */
    private void getBannerInfo() {
        EnergyHttp.provide(ChargeMapApi.class).getBannerInfo("01010141").call(mContext, new EnergyCallback<List<BannerInfoResponse>>() {
            @Override
            public void onSuccessful(List<BannerInfoResponse> bannerInfoResponse) {
                setBanner(bannerInfoResponse);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                HHLog.e(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                HHLog.e(error.getMessage());
            }
        });
    }

    /**
     * Implemented by the host screen and set through setHomeMapViewListener; menu entries, message
     * routes for types 1 to 4, 8 and 9, and the filter dialog are handled in this view, not
     * through this interface.
     */
    public interface HomeMapViewListener {
        /**
         * 点击扫码按钮，跳转到扫码页面
         */
        void onScanSkip(ScanData data);

        /**
         * 返回
         */
        void onBack();

        /**
         * 定位重置
         */
        void onResetLocation();

        /**
         * 显示推荐充电站点列表
         */
        void onShowRecommendStationList();

        /**
         * 搜索跳转
         */
        void onSearchSkip();

        /**
         * 跳转到定位权限设置页面
         */
        void onPermissionSkip();

        /**
         * 跳转到打开定位服务 页面
         */
        void onLocationServicePermissionSkip();

        /**
         * 地图筛选点击确定，交给父类处理展示数据
         */
        void onFilterFinish();

        /**
         * 联系客服
         */
        void onFeedBackSkip();

        /**
         * 跳转到路径规划页面
         */
        void onRoutePlanSkip();

        /**
         * 充电发现
         */
        void onFindSkip();
    }

    /**
     * Public so the host can tear down early; it is also run from onDetachedFromWindow. It closes
     * any open popup and filter dialog, and it unregisters the banner page callback only if one
     * was registered.
     */
    public void onDestroy() {
        dismissMenuPopup();
        dismissChargeScreenDialog();
        if (mOnPageChangeCallback != null) {
            mVpBanner.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        }
    }

    /**
     * Teardown and the superclass call share one try block; any exception from either is caught
     * and printed rather than thrown back to the view system.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            //移除绑定
            onDestroy();
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the feedback button; its tap reaches the host as onFeedBackSkip.
     */
    public void setFeedbackBtnVisible(boolean bean) {
        mFeedbackSystemIv.setVisibility(bean ? VISIBLE : GONE);
    }

    /**
     * Can be called at any time; taps made before a listener is set are simply ignored by the null
     * checks.
     */
    public void setHomeMapViewListener(HomeMapViewListener listener) {
        mHomeMapViewListener = listener;
    }

    /**
     * Used by the FUNCTION_ORDER menu entry after its login check; unlike the message routes for
     * types 2, 4 and 9, it starts the order list from getContext().
     */
    private void intentToOrderListActivity() {
        Intent intent = new Intent(getContext(), OrderListActivity.class);
        getContext().startActivity(intent);
    }
}
