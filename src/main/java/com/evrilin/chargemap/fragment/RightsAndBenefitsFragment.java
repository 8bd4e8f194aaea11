/*
 * Shows a benefit balance card built from a response object passed in the fragment arguments.
 * newInstance stores the response and a single-layout flag. onCreateView inflates the view binding
 * and calls loadData, which reads both values back and hands them to initData to set backgrounds,
 * labels and progress bars. A posted task sizes the third-party bar once the usable bar has a
 * measured width. The binding lives from onCreateView until onDestroyView, where it is cleared.
 */
package com.evrilin.chargemap.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.RightsAndBenefitsResponse;
import com.evrilin.chargemap.databinding.HhnyCmFragmentRightsAndBenefitsBinding;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.normelio.basework.base.BaseFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RightsAndBenefitsFragment extends BaseFragment {
    private final static String KEY_RIGHTS_DATA = "key_rights_data";
    private final static String KEY_IS_SINGLE = "key_is_single";

    private HhnyCmFragmentRightsAndBenefitsBinding mViewBinding;

    /**
     * Both argument keys are always written here, and loadData requires both before it shows
     * anything.
     */
    public static Fragment newInstance(RightsAndBenefitsResponse response, boolean isSingle) {
        Fragment fragment = new RightsAndBenefitsFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_RIGHTS_DATA, response);
        args.putBoolean(KEY_IS_SINGLE, isSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated here rather than through getContentView. loadData runs before the
        // root is returned, so the views are filled before they are attached.
        mViewBinding = HhnyCmFragmentRightsAndBenefitsBinding.inflate(getLayoutInflater());
        loadData();
        return mViewBinding.getRoot();
    }

    @Override
    public int getContentView() {
        // Zero because the view is built in onCreateView, not from a layout id.
        return 0;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void loadData() {
        // If either key is missing, nothing is filled and the layout's own defaults stay.
        if (getArguments() != null && getArguments().containsKey(KEY_RIGHTS_DATA) && getArguments().containsKey(KEY_IS_SINGLE)) {
            boolean isSingle = getArguments().getBoolean(KEY_IS_SINGLE);
            RightsAndBenefitsResponse response = (RightsAndBenefitsResponse) getArguments().getSerializable(KEY_RIGHTS_DATA);
            initData(response, isSingle);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initData(RightsAndBenefitsResponse response, boolean isSingle) {
        // A null response gets only the own-style backgrounds; no sizes or texts are set.
        if (response == null) {
            mViewBinding.ivBg.setBackgroundResource(R.drawable.hhny_cm_ic_bg_zeekr_rights_top);
            mViewBinding.nsvScroll.setBackgroundResource(R.drawable.hhny_cm_ic_bg_zeekr_rights_bottom);

            return;
        }
        // The header image height and the scroll view's top margin take the same value: 94dp for
        // the single layout and 126dp otherwise.
        mViewBinding.ivBg.getLayoutParams().height = DensityUtils.dp2px(getContext(), isSingle ? 94 : 126);
        ((FrameLayout.LayoutParams) mViewBinding.nsvScroll.getLayoutParams()).topMargin = DensityUtils.dp2px(getContext(), !isSingle ? 126 : 94);
        // Own benefits use one background set and hide the share label. Any other response uses
        // the third-party set and shows the share label on a rounded, tinted background.
        if (response.isOwn()) {
            mViewBinding.ivBg.setBackgroundResource(R.drawable.hhny_cm_ic_bg_zeekr_rights_top);
            mViewBinding.nsvScroll.setBackgroundResource(R.drawable.hhny_cm_ic_bg_zeekr_rights_bottom);
            mViewBinding.tvShare.setVisibility(View.GONE);
        } else {
            mViewBinding.ivBg.setBackgroundResource(R.drawable.hhny_cm_ic_bg_third_rights_top);
            mViewBinding.nsvScroll.setBackgroundResource(R.drawable.hhny_cm_ic_bg_third_rights_bottom);
            mViewBinding.tvShare.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_color_DAF6F0).setCornerRadii(new float[]{5, 5, 5, 5, 0, 0, 5, 5}).build();
            mViewBinding.tvShare.setBackground(drawable);
        }
        if (TextUtils.isEmpty(response.getCarNo()))
            mViewBinding.tvLicensePlate.setVisibility(View.GONE);
        else {
            mViewBinding.tvLicensePlate.setVisibility(View.VISIBLE);
            mViewBinding.tvLicensePlate.setText(response.getCarNo());
        }
        // Shown with two decimal places, formatted in the default locale.
        mViewBinding.tvSumMoney.setText(String.format("%.2f", response.getTotalDeductionAmount()));
        mViewBinding.tvLeft.setText(String.format(getResources().getString(R.string.hhny_chargemap_unit), response.getAmount()));
        // The used amount is total minus remaining, so a total of 100 with 30 remaining gives 70.
        // Each BigDecimal built from a double keeps that double's exact binary value.
        mViewBinding.tvUsed.setText(String.format(getResources().getString(R.string.hhny_chargemap_unit), doubleMinus(response.getTotalAmount(), response.getAmount())));
        mViewBinding.tvLeftTips.setText(String.format(getResources().getString(R.string.hhny_chargemap_label_tips), response.getAmount(), response.getAmountThird()));

        // Posted so the usable bar's width is read after layout; before layout it would be 0.
        mViewBinding.progressUsable.post(() -> {
            BigDecimal usable = new BigDecimal(mViewBinding.progressUsable.getWidth());
            BigDecimal totalThird = new BigDecimal(response.getTotalAmountThird());
            BigDecimal total = new BigDecimal(response.getTotalAmount());
            // The third-party bar width is the usable bar's width scaled by the third-party total
            // over the overall total. The result is rounded half-up to two decimals, then
            // truncated by intValue: 300px with 40 of 100 gives 120px.
            int widthThird;
            // A zero overall total gives width 0 and avoids a division by zero.
            if (total.equals(BigDecimal.ZERO))
                widthThird = 0;
            else
                widthThird = usable.multiply(totalThird).divide(total, 2, BigDecimal.ROUND_HALF_UP).intValue();

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewBinding.progressThird.getLayoutParams();
            layoutParams.width = widthThird;
            mViewBinding.progressThird.setLayoutParams(layoutParams);
        });

        // Percent remaining: the ratio is rounded half-up to two decimals, multiplied by 100 and
        // truncated. So 30 of 90 gives 0.33 and then 33, and a zero total gives 0 through
        // doubleDivide.
        int usableProgress = doubleDivide(response.getAmount(), response.getTotalAmount()).multiply(new BigDecimal(100)).toBigInteger().intValue();
        int thirdProgress = doubleDivide(response.getAmountThird(), response.getTotalAmountThird()).multiply(new BigDecimal(100)).toBigInteger().intValue();

        mViewBinding.progressUsable.setProgress(usableProgress);
        // The usable and own bars show the same percentage and the same remaining amount.
        mViewBinding.progressSelf.setProgress(usableProgress);
        mViewBinding.progressThird.setProgress(thirdProgress);
        mViewBinding.tvUsableLeft.setText(String.format(getResources().getString(R.string.hhny_chargemap_left_unit), response.getAmount()));
        mViewBinding.tvSelfLeft.setText(String.format(getResources().getString(R.string.hhny_chargemap_left_unit), response.getAmount()));
        mViewBinding.tvThirdLeft.setText(String.format(getResources().getString(R.string.hhny_chargemap_left_unit), response.getAmountThird()));
    }

    private BigDecimal doubleMinus(double value1, double value2) {
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        return bd1.subtract(bd2);
    }

    /**
     * Returns zero instead of dividing when the divisor is zero. Otherwise the quotient has scale
     * 2, rounded half-up.
     */
    private BigDecimal doubleDivide(double value1, double value2) {
        BigDecimal bd1 = new BigDecimal(value1);
        BigDecimal bd2 = new BigDecimal(value2);
        if (bd2.equals(BigDecimal.ZERO))
            return BigDecimal.ZERO;
        return bd1.divide(bd2, 2, RoundingMode.HALF_UP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment no longer holds the binding once its view is destroyed.
        if (mViewBinding != null) {
            mViewBinding = null;
        }
    }
}
