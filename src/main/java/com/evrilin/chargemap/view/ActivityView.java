/*
 * Shows a swipeable set of activity popups and handles their clicks and closing. setData builds
 * the pager adapter and wires item clicks, which track the click, open the item's jump URL either
 * directly in WebViewActivity or through a login-gated Meepo route, report the close to the server
 * and hide the view. With more than one item it also shows indicator dots, starts the banner
 * auto-scroll and registers a page-change callback that maps pager positions onto the dots.
 * onDetachedFromWindow undoes that callback and the indicator binding.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.activity.OrderDetailActivity;
import com.evrilin.chargemap.activity.OrderPaySuccessActivity;
import com.evrilin.chargemap.adapter.ActivityDialogAdapter;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;
import com.evrilin.common.view.indicator.ViewPagerHelper;
import com.evrilin.common.view.indicator.navigator.RoundPointNavigator;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动弹窗
 */
public class ActivityView extends ConstraintLayout {
    /**
     * Set by every constructor before initView runs, because initView's DrawableUtils and dp2px
     * calls use it; later it picks the tracking event id by activity type, starts activities and
     * carries the close request.
     */
    private Context mContext;

    private BannerConstraintLayout mBannerLayout;
    private ViewPager2 mVpActivity;
    private MagicIndicator mIndicator;
    private ImageView mIvClose;

    /**
     * Created only in the multi-item branch of setData and kept so onDetachedFromWindow can
     * unregister it; it stays null when the list has one item or fewer.
     */
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;

    public ActivityView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ActivityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout with this view as its parent, looks up the four children and gives the
     * pager an 8dp rounded-corner background.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_dialog_activity, this);
        mBannerLayout = view.findViewById(R.id.activity_dialog_layout);
        mVpActivity = view.findViewById(R.id.vp_activity_dialog);
        mIndicator = view.findViewById(R.id.indicator_dialog);
        mIvClose = view.findViewById(R.id.iv_close_dialog);
        GradientDrawable drawable = new DrawableUtils(mContext)
                .setCornerRadii(DensityUtils.dp2px(mContext, 8.0F))
                .build();
        mVpActivity.setBackground(drawable);
    }

    /**
     * The list must be non-null: it feeds the adapter, sizes the dots and is read again by the
     * click, scroll and close handlers.
     */
    public void setData(final List<ActivityDialogInfoResponse.ActivityInfo> activityInfoList) {
        mVpActivity.setOffscreenPageLimit(2);
        ActivityDialogAdapter adapter = new ActivityDialogAdapter(mContext, activityInfoList);
        adapter.setMOnItemClickListener(position -> {
            if (activityInfoList.get(position) != null) {
                // The event id depends on which of three activities hosts the popup; in any other
                // host it stays empty and the click is still tracked.
                String eventId = "";
                if (mContext instanceof HomeMapActivity) {
                    eventId = "010142";
                } else if (mContext instanceof OrderDetailActivity) {
                    eventId = "010306";
                } else if (mContext instanceof OrderPaySuccessActivity) {
                    eventId = "011501";
                }
                TrackerUtils.trackPopupClick(activityInfoList.get(position).getPopupCode(), eventId);
            }
            // Only items with a non-empty jump URL navigate; a click on an item without one is
            // tracked but leaves the popup open.
            if (activityInfoList.get(position) != null &&
                    !TextUtils.isEmpty(activityInfoList.get(position).getJumpUrl())) {
                // Items that don't need login open WebViewActivity directly, and the return keeps
                // them from also going through the Meepo route below.
                if (!activityInfoList.get(position).isNeedLogin()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("key_web_url", activityInfoList.get(position).getJumpUrl());
                    intent.putExtra("key_is_need_title", true);
                    mContext.startActivity(intent);
                    postClose(activityInfoList);
                    setVisibility(GONE);
                    return;
                }
                Meepo.build(mContext, "hh-energy://action/common/webViewAfterLogin")
                        .param("key_web_url", activityInfoList.get(position).getJumpUrl())
                        .param("key_is_need_title", true)
                        .navigate();
                // Either navigation path ends the same way: the close is reported for all items
                // and the view is hidden.
                postClose(activityInfoList);
                setVisibility(GONE);
            }
        });
        mVpActivity.setAdapter(adapter);
        ViewPagerHelper.bind(mIndicator, mVpActivity);
        if (activityInfoList.size() > 1) {
            mIndicator.setVisibility(VISIBLE);
            RoundPointNavigator roundPointNavigator = new RoundPointNavigator(mContext);
            roundPointNavigator.setPointCount(activityInfoList.size());
            roundPointNavigator.setNormalPointColor(Color.parseColor("#73D8D8D8"));
            roundPointNavigator.setSelectedPointColor(Color.parseColor("#D8D8D8"));
            roundPointNavigator.setPointSpacing(DensityUtils.dp2px(mContext, 4.0F));
            mIndicator.setNavigator(roundPointNavigator);

            // Auto-scroll starts only when there is more than one item, so a single popup stays
            // still.
            mBannerLayout.startBanner(mVpActivity);
            mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // The pager position can exceed the item count, so it is reduced modulo the
                    // list size for the dots; with 3 items, position 7 maps to dot 1.
                    mIndicator.onPageScrolled(position % activityInfoList.size(), positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    mIndicator.onPageSelected(position % activityInfoList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    mIndicator.onPageScrollStateChanged(state);
                }
            };
            mVpActivity.registerOnPageChangeCallback(mOnPageChangeCallback);
        } else {
            mIndicator.setVisibility(GONE);
        }
        mIvClose.setOnClickListener(v -> {
            postClose(activityInfoList);
            setVisibility(GONE);
        });
    }

    /**
     * Sends the popup code of every item in the list, not only the one shown, together with a
     * fixed resource code. The callback body is empty, so the result is not acted on.
     */
    private void postClose(List<ActivityDialogInfoResponse.ActivityInfo> activityInfoList) {
        List<String> popupCodeList = new ArrayList<>();
        for (ActivityDialogInfoResponse.ActivityInfo activityInfo : activityInfoList) {
            popupCodeList.add(activityInfo.getPopupCode());
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmsResourceCode", "01010142");
        map.put("popupCodeList", popupCodeList);
        EnergyHttp.provide(ChargeMapApi.class)
                .postCloseActivityDialog(map)
                .call(mContext, new EnergyCallback<Boolean>() {
                });
    }

    /**
     * Unregisters the page callback, if setData created one, and unbinds the indicator, so the
     * pager no longer drives this view once it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mOnPageChangeCallback != null) {
            mVpActivity.unregisterOnPageChangeCallback(mOnPageChangeCallback);
            mOnPageChangeCallback = null;
        }
        ViewPagerHelper.unBind(mVpActivity);

    }
}
