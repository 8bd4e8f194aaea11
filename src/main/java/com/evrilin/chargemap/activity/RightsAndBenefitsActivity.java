/*
 * Shows the user's rights and benefits as swipeable pages. loadData requests the list from
 * ChargeMapApi, and on success setData builds one RightsAndBenefitsFragment per entry in the
 * ViewPager plus a matching row of titles in the indicator above it. The indicator and the pager
 * are bound together, so a swipe or a tap on a title changes both. On failure or error a toast
 * shows the message and setErrorLayout reveals the no-network view and background images; tapping
 * that view sends the request again. Every view is reached through mViewBinding, which initView
 * sets and the other methods assume is set.
 */
package com.evrilin.chargemap.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.response.RightsAndBenefitsListResponse;
import com.evrilin.chargemap.bean.response.RightsAndBenefitsResponse;
import com.evrilin.chargemap.databinding.HhnyCmActivityRightsAndBenefitsBinding;
import com.evrilin.chargemap.fragment.RightsAndBenefitsFragment;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.view.indicator.IPagerIndicator;
import com.evrilin.common.view.indicator.LinePagerIndicator;
import com.evrilin.common.view.indicator.ViewPagerHelper;
import com.evrilin.common.view.indicator.navigator.CommonNavigator;
import com.evrilin.common.view.indicator.navigator.CommonNavigatorAdapter;
import com.evrilin.common.view.indicator.navigator.IPagerTitleView;
import com.evrilin.common.view.indicator.titles.ScaleTransitionPagerTitleView;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益页面
 **/
public class RightsAndBenefitsActivity extends BaseMvpActivity {

    /**
     * Kept so the anonymous navigator adapter and indicator code can use the activity as a Context
     * without qualifying this.
     */
    private Context mContext = this;

    private HhnyCmActivityRightsAndBenefitsBinding mViewBinding;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_rights_and_benefits;
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    public void initView() {
        Meepo.inject(this);
        // The root of this binding becomes the content view, so the binding's views are the ones
        // on screen.
        mViewBinding = HhnyCmActivityRightsAndBenefitsBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        mViewBinding.ivBack.setOnClickListener(v -> finish());
        // The no-network view doubles as a retry button: tapping it reruns the same request that
        // loadData starts.
        mViewBinding.viewNoNet.setOnClickListener(v -> requestRightsAndBenefitsInfo());
        mViewBinding.tvRightsExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.Companion.show(RightsAndBenefitsActivity.this, "https://h5.example/agreement/32");
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // The first request starts here; later requests come only from tapping the no-network
        // view.
        requestRightsAndBenefitsInfo();
    }

    /**
     * ViewPager上方的指示器列表
     **/
    private void initMagicIndicator(List<String> titleList) {
        // With one title or none there is nothing to switch between, so the indicator is hidden,
        // though it is still built and bound below.
        if (titleList.size() <= 1) {
            mViewBinding.indicatorRights.setVisibility(View.GONE);
        } else {
            mViewBinding.indicatorRights.setVisibility(View.VISIBLE);
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Up to three titles pass true to setAdjustMode and more than three pass false; in the
        // false case getTitleView also adds 13 dp of horizontal padding to each title, so four
        // entries take both the false branch and the padding.
        if (titleList.size() > 3) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mContext);
                String title;
                // Names longer than five characters are cut to their first five plus "...", so a
                // seven-character name shows five characters and an ellipsis; names of five or
                // fewer are shown whole.
                if (titleList.get(index).length() > 5) {
                    title = titleList.get(index).substring(0, 5) + "...";
                } else {
                    title = titleList.get(index);
                }
                simplePagerTitleView.setText(title);
                // The minimum scale is 6/7, about 0.857, and the normal and selected colours below
                // are both white, so the two states do not differ in colour.
                simplePagerTitleView.setMinScale(6f / 7f);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.hhny_cm_white));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.hhny_cm_white));
                if (titleList.size() > 3) {
                    simplePagerTitleView.setPadding(DensityUtils.dp2px(mContext, 13), 0, DensityUtils.dp2px(mContext, 13), 0);
                }
                // Tapping a title moves the pager to the same index with smooth scrolling; the
                // indices match because titles and fragments come from the same list in the same
                // order.
                simplePagerTitleView.setOnClickListener(v -> mViewBinding.vpRights.setCurrentItem(index, true));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(mContext);
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtils.dp2px(mContext, 2));
                indicator.setLineWidth(DensityUtils.dp2px(mContext, 33));
                indicator.setRoundRadius(DensityUtils.dp2px(mContext, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(mContext.getResources().getColor(R.color.hhny_cm_white));
                return indicator;
            }
        });
        mViewBinding.indicatorRights.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swiping pages also updates the selected title.
        ViewPagerHelper.bind(mViewBinding.indicatorRights, mViewBinding.vpRights);
    }

    /**
     * Builds one fragment per response entry, in list order, and tells each whether it is the only
     * entry; e.g. a list of one gives a single fragment created with true.
     */
    private void initViewPager(List<RightsAndBenefitsResponse> list) {
        List<Fragment> fragmentList = new ArrayList<>();
        for (RightsAndBenefitsResponse bean : list) {
            fragmentList.add(RightsAndBenefitsFragment.newInstance(bean, list.size() == 1));
        }

        // The adapter returns the prebuilt instances from fragmentList instead of creating a new
        // fragment on each getItem call.
        mViewBinding.vpRights.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.isEmpty() ? 0 : fragmentList.size();
            }
        });
    }

    /**
     * A non-empty list hides both background images and the no-network view, then builds pages and
     * titles from the same list; an empty list only shows the background images and leaves the
     * pager and indicator as they were.
     */
    private void setData(List<RightsAndBenefitsResponse> list) {
        if (!list.isEmpty()) {
            mViewBinding.ivBgTop.setVisibility(View.GONE);
            mViewBinding.ivBgBottom.setVisibility(View.GONE);
            mViewBinding.viewNoNet.setVisibility(View.GONE);

            List<String> titleList = new ArrayList<>();
            for (RightsAndBenefitsResponse bean : list) {
                titleList.add(bean.getName());
            }

            initViewPager(list);
            initMagicIndicator(titleList);
        } else {
            mViewBinding.ivBgTop.setVisibility(View.VISIBLE);
            mViewBinding.ivBgBottom.setVisibility(View.VISIBLE);
        }
    }

    private void requestRightsAndBenefitsInfo() {
        EnergyHttp.provide(ChargeMapApi.class).requestRightsAndBenefitsInfo().call(mContext, new EnergyCallback<RightsAndBenefitsListResponse>() {
            @Override
            public void onSuccessful(RightsAndBenefitsListResponse result) {
                // A null result changes nothing on screen; a non-null one hands its rights list to
                // setData.
                if (result != null) {
                    setData(result.getRightsDTOList());
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Failure and error are handled the same way: base handling first, then a toast of
                // the message, then the error layout.
                super.onFailure(failure);
                ToastUtils.showLong(failure.getMessage());
                setErrorLayout();
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                ToastUtils.showLong(error.getMessage());
                setErrorLayout();
            }
        });
    }

    private void setErrorLayout() {
        // Resets the no-network view's top margin to 0 and gives both background images their
        // rights drawables, which the empty-list branch of setData does not do.
        mViewBinding.viewNoNet.setMarginTop(0);
        mViewBinding.viewNoNet.setVisibility(View.VISIBLE);
        mViewBinding.ivBgTop.setVisibility(View.VISIBLE);
        mViewBinding.ivBgBottom.setVisibility(View.VISIBLE);
        mViewBinding.ivBgTop.setBackground(ContextCompat.getDrawable(mContext, R.drawable.hhny_cm_ic_bg_third_rights_top));
        mViewBinding.ivBgBottom.setBackground(ContextCompat.getDrawable(mContext, R.drawable.hhny_cm_ic_bg_third_rights_bottom));
    }
}
