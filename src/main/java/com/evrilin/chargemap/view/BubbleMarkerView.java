/*
 * Renders one charging-station map marker from a ChargeStationListResponse by inflating a fixed
 * layout once and then switching which of its containers is visible. initData draws the resting
 * state: an aggregate count, a free/total bubble, or an unavailable bubble. showChooseMarker
 * redraws the same view as the selected bubble, or as a maintenance label when the station status
 * is 6. Both methods keep state in the shared child views and mutate their existing layout params,
 * so values set by one call persist into the next unless a branch overwrites them.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.chargemap.textview.NoPaddingTextView;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.common.utils.DensityUtils;
import com.normelio.basework.utils.ParseUtil;

public class BubbleMarkerView extends RelativeLayout {

    /**
     * Kept from the constructor and used for drawable lookups and dp-to-pixel conversion.
     */
    private Context mContext;

    /**
     * Aggregate marker, shown only when getMapStationType() is 1; one of its two text views is
     * chosen by the self-operated flag.
     */
    private RelativeLayout mRlTotal;
    private TextView mTvTotalZeekr;
    private TextView mTvTotal;

    /**
     * Selected-state bubble, which only showChooseMarker makes visible.
     */
    private LinearLayout mLlDetailChoose;
    private NoPaddingTextView mTvDetailChooseFree;
    private NoPaddingTextView mTvDetailChooseTotal;
    private ImageView mIvDetailChooseLogo;
    private ImageView mHighQualityChooseIv;

    /**
     * Unselected bubble with free and total counts, used when at least one connector is available.
     */
    private RelativeLayout mLlDetailUnchoose;
    private NoPaddingTextView mTvDetailUnchooseFree;
    private NoPaddingTextView mTvDetailUnchooseTotal;
    private ImageView mIvDetailUnchooseLogo;
    private ImageView mHighQualityUnChooseIv;

    /**
     * Fallback bubble for stations with no available connector or with status 6, showing only the
     * total count.
     */
    private FrameLayout mUnableChargeFl;
    private TextView mUnableTotalCountTv;

    /**
     * Its left margin is rewritten in both self-operated branches of initData.
     */
    private LinearLayout mLlNormalMarker;
    private TextView mTvMaintenance;

    public BubbleMarkerView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflates with this view as parent, so every findViewById below resolves inside the
        // marker's own hierarchy.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_bubble_marker, this);
        mRlTotal = view.findViewById(R.id.rl_total_marker);
        mTvTotalZeekr = view.findViewById(R.id.tv_total_marker_zeekr);
        mTvTotal = view.findViewById(R.id.tv_total_marker);
        mLlDetailChoose = view.findViewById(R.id.ll_detail_choose_marker);
        mTvDetailChooseFree = view.findViewById(R.id.tv_detail_total_choose_free);
        mTvDetailChooseTotal = view.findViewById(R.id.tv_detail_choose_total);
        mIvDetailChooseLogo = view.findViewById(R.id.iv_detail_choose_zeekr);
        mHighQualityUnChooseIv = view.findViewById(R.id.iv_high_quality_unchoose_logo);
        mHighQualityChooseIv = view.findViewById(R.id.iv_high_quality_logo);

        mLlDetailUnchoose = view.findViewById(R.id.ll_detail_unchoose_marker);
        mTvDetailUnchooseFree = view.findViewById(R.id.tv_detail_total_unchoose_free);
        mTvDetailUnchooseTotal = view.findViewById(R.id.tv_detail_unchoose_total);
        mIvDetailUnchooseLogo = view.findViewById(R.id.iv_detail_unchoose_zeekr);

        mUnableChargeFl = view.findViewById(R.id.fl_unable_charge_marker);
        mUnableTotalCountTv = view.findViewById(R.id.tv_unable_total_count);

        mLlNormalMarker = view.findViewById(R.id.ll_normal_marker);
        mTvMaintenance = view.findViewById(R.id.tv_maintenance);

    }

    public void initData(ChargeStationListResponse bean) {

        // Branch order matters: type 1 wins even if connectors are free, and status 6 forces the
        // unavailable bubble even when the available count is positive.
        if (bean.getMapStationType() == 1) {
            mRlTotal.setVisibility(VISIBLE);
            mLlDetailChoose.setVisibility(GONE);
            mLlDetailUnchoose.setVisibility(GONE);
            mUnableChargeFl.setVisibility(GONE);
            mTvMaintenance.setVisibility(GONE);

            if (bean.isSelfOperateFlag()) {
                mTvTotal.setVisibility(GONE);
                mTvTotalZeekr.setVisibility(VISIBLE);
            } else {
                mTvTotalZeekr.setVisibility(GONE);
                mTvTotal.setVisibility(VISIBLE);
                mTvTotal.setText(bean.getAllConnectorCount());
            }
        } else if (ParseUtil.parseInt(bean.getAvailableCount()) > 0 && bean.getStationStatus() != 6) {
            mRlTotal.setVisibility(GONE);
            mLlDetailChoose.setVisibility(GONE);
            mLlDetailUnchoose.setVisibility(VISIBLE);
            mUnableChargeFl.setVisibility(GONE);
            mTvMaintenance.setVisibility(GONE);

            //优惠跟高品质只展示一个
            //优先展示优惠
            if (bean.isMarketingPriceFlag()) {
                mHighQualityUnChooseIv.setVisibility(VISIBLE);
                mHighQualityUnChooseIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.hhny_cm_bubble_discounts_ic));

            } else {
                if (bean.isHighQualityFlag()) {
                    mHighQualityUnChooseIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.hhny_cm_ic_high_quality));
                }
                mHighQualityUnChooseIv.setVisibility(bean.isHighQualityFlag() ? VISIBLE : GONE);

            }
            // For example, available "3" and total "10" display as "3" and "/10".
            mTvDetailUnchooseFree.setText(bean.getAvailableCount());
            mTvDetailUnchooseTotal.setText("/" + bean.getAllConnectorCount());

            // Only the free count's left margin differs: 3dp leaves room for the visible logo, and
            // 0 closes the gap when it is hidden.
            if (bean.isSelfOperateFlag()) {
                mIvDetailUnchooseLogo.setVisibility(VISIBLE);
                ((RelativeLayout.LayoutParams) mLlNormalMarker.getLayoutParams()).leftMargin = DensityUtils.dp2px(mContext, 7);
                ((LinearLayout.LayoutParams) mTvDetailUnchooseFree.getLayoutParams()).leftMargin = DensityUtils.dp2px(mContext, 3);
            } else {
                mIvDetailUnchooseLogo.setVisibility(GONE);
                ((RelativeLayout.LayoutParams) mLlNormalMarker.getLayoutParams()).leftMargin = DensityUtils.dp2px(mContext, 7);
                ((LinearLayout.LayoutParams) mTvDetailUnchooseFree.getLayoutParams()).leftMargin = 0;
            }
        } else {
            mRlTotal.setVisibility(GONE);
            mLlDetailChoose.setVisibility(GONE);
            mLlDetailUnchoose.setVisibility(GONE);
            mUnableChargeFl.setVisibility(VISIBLE);
            mTvMaintenance.setVisibility(GONE);

            // No other field of the bean is read here; the icons and free count stay untouched
            // from earlier calls.
            mUnableTotalCountTv.setText(bean.getAllConnectorCount());
        }
    }

    /**
     * Can be called after initData on the same instance; each branch resets the container
     * visibilities it relies on.
     */
    public void showChooseMarker(ChargeStationListResponse bean) {
        if (bean.getStationStatus() == 6) {
            //如果是站点维护中
            mRlTotal.setVisibility(GONE);
            mLlDetailUnchoose.setVisibility(GONE);
            mLlDetailChoose.setVisibility(GONE);
            // The unavailable bubble's visibility is not changed in this branch, so it keeps
            // whatever state initData left.
            mIvDetailChooseLogo.setVisibility(GONE);
            mTvMaintenance.setVisibility(VISIBLE);
        } else {
            mRlTotal.setVisibility(GONE);
            mLlDetailUnchoose.setVisibility(GONE);
            mLlDetailChoose.setVisibility(VISIBLE);
            mUnableChargeFl.setVisibility(GONE);
            mTvMaintenance.setVisibility(GONE);

            //优惠跟高品质只展示一个
            //优先展示优惠
            if (bean.isMarketingPriceFlag()) {
                mHighQualityChooseIv.setVisibility(VISIBLE);
                mHighQualityChooseIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.hhny_cm_bubble_discounts_ic));
            } else {
                if (bean.isHighQualityFlag()) {
                    mHighQualityChooseIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.hhny_cm_ic_high_quality));
                }
                mHighQualityChooseIv.setVisibility(bean.isHighQualityFlag() ? VISIBLE : GONE);
            }

            // This params object belongs to the chosen bubble, and every branch below writes both
            // its top and left margins so values from an earlier call cannot leak through.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlDetailChoose.getLayoutParams();
            //是否是自营（自营展示logo）
            if (bean.isSelfOperateFlag()) {
                int businessType = bean.getBusinessType();
                // The common-channel check comes before the business type, so in that channel
                // types 1 and 3 fall to the no-logo case.
                if (ChannelUtils.INSTANCE.isCommonChannel()) {
                    layoutParams.topMargin = 0;
                    layoutParams.leftMargin = 0;
                    if (businessType == 0 || businessType == 4) {
                        mIvDetailChooseLogo.setVisibility(VISIBLE);
                        mIvDetailChooseLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hhny_cm_ic_light_charge));
                        ((RelativeLayout.LayoutParams) mIvDetailChooseLogo.getLayoutParams()).setMargins(DensityUtils.dp2px(mContext, 6), DensityUtils.dp2px(mContext, 5), 0, 0);
                        // A 29dp left padding keeps the text clear of the logo placed at a 6dp
                        // offset, while logo-less bubbles use a symmetric 10dp.
                        mLlDetailChoose.setPadding(DensityUtils.dp2px(mContext, 29), 0, DensityUtils.dp2px(mContext, 10), 0);
                    } else {
                        mIvDetailChooseLogo.setVisibility(GONE);
                        mLlDetailChoose.setPadding(DensityUtils.dp2px(mContext, 10), 0, DensityUtils.dp2px(mContext, 10), 0);
                    }

                } else if (businessType == 3) {
                    mIvDetailChooseLogo.setVisibility(VISIBLE);
                    mIvDetailChooseLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hhny_cm_ic_light_charge));
                    layoutParams.topMargin = DensityUtils.dp2px(mContext, 35);
                    layoutParams.leftMargin = DensityUtils.dp2px(mContext, 10);
                    mLlDetailChoose.setPadding(DensityUtils.dp2px(mContext, 32), 0, DensityUtils.dp2px(mContext, 10), 0);
                } else if (businessType == 0 || businessType == 1 || businessType == 4) {
                    // Type 1 gets the super-charge icon, and types 0 and 4 both get the
                    // extreme-charge icon.
                    mIvDetailChooseLogo.setImageDrawable(mContext.getResources().getDrawable(businessType == 1 ? R.drawable.hhny_cm_ic_super_charge : R.drawable.hhny_cm_ic_extreme_charge));
                    layoutParams.topMargin = DensityUtils.dp2px(mContext, 35);
                    layoutParams.leftMargin = DensityUtils.dp2px(mContext, 10);
                    mIvDetailChooseLogo.setVisibility(VISIBLE);
                    mLlDetailChoose.setPadding(DensityUtils.dp2px(mContext, 32), 0, DensityUtils.dp2px(mContext, 10), 0);
                } else {
                    mIvDetailChooseLogo.setVisibility(GONE);
                    layoutParams.topMargin = 0;
                    layoutParams.leftMargin = 0;
                    mLlDetailChoose.setPadding(DensityUtils.dp2px(mContext, 10), 0, DensityUtils.dp2px(mContext, 10), 0);
                }
            } else {
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                mIvDetailChooseLogo.setVisibility(GONE);
                mLlDetailChoose.setPadding(DensityUtils.dp2px(mContext, 10), 0, DensityUtils.dp2px(mContext, 10), 0);
            }

            // Both counts carry literal prefixes, so available "2" and total "8" show as "空2" and
            // "/总8".
            mTvDetailChooseFree.setText("空" + bean.getAvailableCount());
            mTvDetailChooseTotal.setText("/总" + bean.getAllConnectorCount());
        }
    }
}
