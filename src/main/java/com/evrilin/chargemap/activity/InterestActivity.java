/*
 * Lists charging rights passed in through the intent and lets the user pick one to return to the
 * caller. initData reads the list under key_interest_list and the current choice under
 * key_interest_id. initAdapter then binds them to a vertical RecyclerView whose rows are drawn by
 * InterestAdapter. Tapping a row's check area returns that RightsDTO as key_interest_info with
 * RESULT_OK, unless it is already the current choice.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.view.LinearDecoration;
import com.evrilin.chargemap.view.seekbar.NoDragSeekBar;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.EmptyListUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InterestActivity extends BaseMvpActivity {

    private RecyclerView mRvInterest;
    /**
     * Backing list passed to the adapter; initData empties it and refills it from the intent.
     */
    private List<ChargeConfirmResponse.RightsDTO> rightsDTOList = new ArrayList<>();
    /**
     * Account id of the currently chosen right. When it is empty, no choice exists, which changes
     * how each row's check box is drawn and enabled.
     */
    private String interestId;

    private InterestAdapter mInterestAdapter;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_interest;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBar = getTitleBar();
        titleBar.setTitleText("权益列表");
        titleBar.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mRvInterest = findViewById(R.id.rv_interest);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // Emptying the list first keeps a repeated initData from stacking duplicate entries.
        rightsDTOList.clear();
        if (intent != null) {
            // The extra is cast unchecked to a list of RightsDTO, so its elements must really be
            // RightsDTO when rows read them.
            rightsDTOList.addAll((List<ChargeConfirmResponse.RightsDTO>) intent.getSerializableExtra("key_interest_list"));
            interestId = intent.getStringExtra("key_interest_id");
        }
        initAdapter();
    }

    @Override
    public void loadData() {

    }


    /**
     * The first call sets up the layout manager, adapter, divider, empty view and tap handling.
     * Later calls only ask the existing adapter to redraw.
     */
    private void initAdapter() {
        if (mInterestAdapter == null) {

            LinearLayoutManager linearManager = new LinearLayoutManager(this);
            linearManager.setOrientation(LinearLayoutManager.VERTICAL);

            mRvInterest.setLayoutManager(linearManager);
            mInterestAdapter = new InterestAdapter(R.layout.hhny_cm_item_interest, rightsDTOList);
            mRvInterest.setAdapter(mInterestAdapter);
            mRvInterest.addItemDecoration(new LinearDecoration(LinearLayout.VERTICAL, DensityUtils.dp2px(this, 1.0F), ContextCompat.getColor(this, R.color.common_bg_color)));
            // Shown by the adapter in place of rows when the rights list is empty.
            mInterestAdapter.setEmptyView(EmptyListUtils.getAdapterEmptyView(this, getString(R.string.hhny_cm_no_data, "权益"),
                    R.drawable.hhny_cm_ic_no_data));
            mInterestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Handling goes on only when ButtonUtils.isFastClick() returns true.
                    if (!ButtonUtils.isFastClick()) {
                        return;
                    }

                    if (view.getId() == R.id.rl_check || view.getId() == R.id.scan_check_box) {
                        // Only a right other than the current choice is returned; tapping the
                        // current choice leaves the screen open. The RightsDTO is cast to
                        // Serializable so it can travel in the result intent.
                        if (TextUtils.isEmpty(interestId) || !TextUtils.equals(interestId, rightsDTOList.get(position).getAccountId())) {
                            Intent intent = new Intent();
                            intent.putExtra("key_interest_info", (Serializable) rightsDTOList.get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                }
            });
        } else {
            mInterestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one RightsDTO per row. It reads interestId from the outer activity, so every row
     * reflects the current choice.
     */
    public class InterestAdapter extends BaseQuickAdapter<ChargeConfirmResponse.RightsDTO, BaseViewHolder> {
        public InterestAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChargeConfirmResponse.RightsDTO recordsBean) {

            // The remaining-amount text is filled from amount and amountThird.
            String remainder = getString(R.string.charge_interest_total_remaining, recordsBean.getAmount(), recordsBean.getAmountThird());
            helper.setText(R.id.tv_remaining_interest, remainder);


            // Progress is amount as a percentage of totalAmount, truncated to an int when set
            // below. For example, amount 30 with total 90 gives 33.33…, which is drawn as 33.
            double total = HHAnyExtKt.parseDouble(recordsBean.getAmount()) * 100 / HHAnyExtKt.parseDouble(recordsBean.getTotalAmount());
            helper.setText(R.id.tv_my_interest, getString(R.string.charge_my_interest, recordsBean.getAmount(), recordsBean.getTotalAmount()));

            // Own rights use the "my" seek bar and show a logo only when a logo URL exists; shared
            // rights use the share seek bar. Each branch hides the other bar, because rows are
            // reused.
            if (recordsBean.isOwn()) {
                helper.setText(R.id.tv_my_interest_title, recordsBean.getName() + "的权益");
                NoDragSeekBar seekBar = (NoDragSeekBar) helper.getView(R.id.seekbar_my_interest);
                seekBar.setProgress((int) total);
                helper.setVisible(R.id.seekbar_my_interest, true);
                helper.setGone(R.id.seekbar_share_interest, true);
                if (TextUtils.isEmpty(recordsBean.getRightsLogoUrl())) {
                    helper.setGone(R.id.iv_interest_logo, true);
                } else {
                    helper.setGone(R.id.iv_interest_logo, false);
                    GlideUtils.setImage(getContext(), recordsBean.getRightsLogoUrl(), ((ImageView) helper.getView(R.id.iv_interest_logo)));

                }

            } else {
                helper.setText(R.id.tv_my_interest_title, recordsBean.getName() + "共享权益");
                NoDragSeekBar seekBar = (NoDragSeekBar) helper.getView(R.id.seekbar_share_interest);
                seekBar.setProgress((int) total);

                helper.setVisible(R.id.seekbar_share_interest, true);
                helper.setGone(R.id.seekbar_my_interest, true);
                helper.setGone(R.id.iv_interest_logo, false);
            }

            // With no current choice, the check box is shown. Otherwise it is checked only on the
            // row whose account id matches interestId.
            if (TextUtils.isEmpty(interestId)) {
                helper.setGone(R.id.scan_check_box, false);
            } else {
                if (TextUtils.equals(interestId, recordsBean.getAccountId())) {
                    setChecked(helper, R.id.scan_check_box, true);
                } else {
                    setChecked(helper, R.id.scan_check_box, false);
                }
            }

            // The car number and VIN lines are hidden when empty and otherwise shown with their
            // formatted label. Both branches set visibility because rows are reused.
            if (TextUtils.isEmpty(recordsBean.getCarNo())) {
                helper.setGone(R.id.tv_car, true);
            } else {
                helper.setGone(R.id.tv_car, false);
                helper.setText(R.id.tv_car, getString(R.string.charge_my_interest_car, recordsBean.getCarNo()));
            }
            if (TextUtils.isEmpty(recordsBean.getVin())) {
                helper.setGone(R.id.tv_vin, true);
            } else {
                helper.setGone(R.id.tv_vin, false);
                helper.setText(R.id.tv_vin, getString(R.string.charge_my_interest_vin, recordsBean.getVin()));
            }
            // Rights with an empty or zero remaining amount have their texts drawn in the muted
            // color; the others are drawn in the main text color, also on a reused row.
            if (TextUtils.isEmpty(recordsBean.getAmount()) || HHAnyExtKt.parseDouble(recordsBean.getAmount()) == 0) {
                helper.setGone(R.id.rl_check, false);
                helper.setTextColor(R.id.tv_my_interest_title, getResources().getColor(R.color.common_text_color_bf));
                helper.setTextColor(R.id.tv_car, getResources().getColor(R.color.common_text_color_bf));
                helper.setTextColor(R.id.tv_vin, getResources().getColor(R.color.common_text_color_bf));
                helper.setTextColor(R.id.tv_remaining_interest, getResources().getColor(R.color.common_text_color_bf));
            } else {
                helper.setTextColor(R.id.tv_my_interest_title, getResources().getColor(R.color.common_text_color_26));
                helper.setTextColor(R.id.tv_car, getResources().getColor(R.color.common_text_color_26));
                helper.setTextColor(R.id.tv_vin, getResources().getColor(R.color.common_text_color_26));
                helper.setTextColor(R.id.tv_remaining_interest, getResources().getColor(R.color.common_text_color_26));
            }
            // The check box is disabled when nothing is chosen yet or on the current choice, and
            // enabled on every other row.
            if (TextUtils.isEmpty(interestId) || TextUtils.equals(interestId, recordsBean.getAccountId())) {
                helper.getView(R.id.scan_check_box).setEnabled(false);
            } else {
                helper.getView(R.id.scan_check_box).setEnabled(true);
            }
            // Registering these ids sends taps on them to the onItemChildClick listener set in
            // initAdapter.
            addChildClickViewIds(R.id.scan_check_box);
            addChildClickViewIds(R.id.rl_check);

        }

        /**
         * Sets the checked state only when the view implements Checkable; any other view is left
         * unchanged.
         */
        private void setChecked(BaseViewHolder helper, int viewId, boolean checked) {
            View view = helper.getView(viewId);
            if (view instanceof Checkable) {
                ((Checkable) view).setChecked(checked);
            }
        }
    }
}
