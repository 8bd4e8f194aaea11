/*
 * Shows a bottom-anchored filter dialog. Its filter groups come from MapHttpUtils and appear as a
 * vertical list, each group holding a three-column grid of tags the user can toggle. When a fetch
 * returns, the code shows either the fetched groups, the last filter saved under "ke_filter" in
 * shared preferences, or an empty or no-network view. Tag taps flip isSelected on the beans held
 * in mStationBeanList; confirming saves that list to preferences and to ChargeScreenManager, then
 * notifies the listener. Reset and close work together through isReset, and dismissing stops the
 * loader and interrupts the pending request.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.screen.DataListBean;
import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;
import com.evrilin.chargemap.http.MapHttpUtils;
import com.evrilin.chargemap.manage.ChargeScreenManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.view.EmptyResultView;
import com.normelio.basework.base.BaseDialog;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.LoadingManager;

import java.util.ArrayList;
import java.util.List;

public class ChargeScreenDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout mLlContainer;
    private Context mContext;
    private ChargeScreenAdapter mChargeScreenAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Backing list for the group adapter; emptied and refilled in place on each load, but replaced
     * by the result of reResetData on reset.
     */
    private List<ScreenBeanResponse> mStationBeanList;
    private ScreenSelectListener mSelectListener;
    private EmptyResultView mViewNoNet, mViewNoData;
    private LinearLayout mLlFilterResult;
    /**
     * Set by the reset button and cleared by confirm; when still true at close, the manager's
     * stored selection is wiped instead of saved.
     */
    private boolean isReset = false;
    private MapHttpUtils mLyChargeHttpUtils;

    public ChargeScreenDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        mContext = context;

        View mView = LayoutInflater.from(context).inflate(R.layout.hhny_cm_popupwindow_charge_station_list_screen, null);
        setContentView(mView);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is fixed at 576 dp converted through DensityUtils.dp2px, while the width spans
        // the screen and gravity pins the dialog to the bottom.
        lp.height = DensityUtils.dp2px(mContext, 576);

        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim_style);
        setCancelable(true);

        // initView creates mLyChargeHttpUtils and mStationBeanList, so getChargeScreenData and
        // onClick depend on construction having finished.
        initView(mView);
    }

    public void setSelectListener(ScreenSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    private void initView(View view) {
        mLyChargeHttpUtils = new MapHttpUtils(mContext);
        ImageView imageClose = view.findViewById(R.id.screen_close);
        mLlContainer = view.findViewById(R.id.ll_container);
        mLlFilterResult = view.findViewById(R.id.ll_filter_result);
        mRecyclerView = view.findViewById(R.id.screen_recycler);
        mViewNoNet = view.findViewById(R.id.view_no_net);
        mViewNoData = view.findViewById(R.id.view_no_data);
        TextView btnReset = view.findViewById(R.id.screen_reset_btn);
        TextView btnSure = view.findViewById(R.id.screen_sure_btn);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mLlContainer.setBackgroundResource(R.drawable.hhny_cm_ic_top_radius_bottom_bg);
        mViewNoNet.setMarginTop(110);
        mViewNoData.setMarginTop(110);

        mStationBeanList = new ArrayList<>();
        imageClose.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        mViewNoData.setOnClickListener(this);
        mViewNoNet.setOnClickListener(this);

    }

    /**
     * Called by the host to fill the dialog, and called again when the empty or no-network view is
     * tapped; the callback hides the loader before rendering.
     */
    public void getChargeScreenData() {
        showLoadingDialog();
        mLyChargeHttpUtils.getScreenData();
        mLyChargeHttpUtils.setChargeScreenImpl(screenBeanList -> {
            hideLoadingDialog();
            initChargeScreenData(screenBeanList);
        });

    }

    /**
     * Decision table: a null list is treated as a failed request, an empty list as no data, and in
     * both cases a saved previous filter wins over the empty or no-network view.
     */
    private void initChargeScreenData(List<ScreenBeanResponse> screenBeanList) {

        String previousFilter = SharedPreferenceUtils.getString("ke_filter");
        if (screenBeanList == null) {
            //网络出错：之前无筛选：显示空窗NoNet；之前有筛选：显示过往筛选项
            if (TextUtils.isEmpty(previousFilter)) {
                mLlFilterResult.setVisibility(View.GONE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.VISIBLE);
            } else {
                mLlFilterResult.setVisibility(View.VISIBLE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.GONE);
                //显示上一次筛选项
                showPreviousFilter(previousFilter);
            }
        } else {
            if (screenBeanList.size() == 0) {
                //之前无筛选：无数据：显示NoData；之前有筛选：显示过往筛选项
                if (TextUtils.isEmpty(previousFilter)) {
                    mLlFilterResult.setVisibility(View.GONE);
                    mViewNoData.setVisibility(View.VISIBLE);
                    mViewNoNet.setVisibility(View.GONE);
                } else {
                    mLlFilterResult.setVisibility(View.VISIBLE);
                    mViewNoData.setVisibility(View.GONE);
                    mViewNoNet.setVisibility(View.GONE);
                    //显示上一次筛选项
                    showPreviousFilter(previousFilter);
                }
            } else {
                mLlFilterResult.setVisibility(View.VISIBLE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.GONE);

                mStationBeanList.clear();
                // When the manager reports an earlier applied filter, the list returned by
                // equalsSelectedData for the fetched groups is shown instead of the raw response.
                if (ChargeScreenManager.build().getIsFilterData()) {//已经筛选过
                    mStationBeanList.addAll(ChargeScreenManager.build().equalsSelectedData(screenBeanList));
                } else {//第一筛选
                    mStationBeanList.addAll(screenBeanList);
                }
                initChargeScreenAdapter();
                // The shown list is saved right away, so a later failed or empty fetch can fall
                // back to it even if the user never confirms.
                SharedPreferenceUtils.put("ke_filter", JsonUtils.toJsonString(mStationBeanList));
            }
        }
    }

    /**
     * Parses the saved JSON with a Gson TypeToken; a null or empty parse still builds the adapter,
     * leaving an empty list under a visible result area.
     */
    private void showPreviousFilter(String previousFilter) {
        mStationBeanList.clear();
        List<ScreenBeanResponse> list = JsonUtils.fromJsonString(previousFilter, new TypeToken<List<ScreenBeanResponse>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            mStationBeanList.addAll(list);
        }
        initChargeScreenAdapter();
    }

    @Override
    public void onClick(View v) {
        // isFastClick returning false means the tap came too soon after the previous one, so it is
        // ignored.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.screen_close) {
            // Only a reset since the last confirm, together with a set listener, clears the
            // manager and fires the callback; otherwise close just dismisses.
            if (isReset) {
                if (mSelectListener != null) {
                    updateScreenData();
                    mSelectListener.onScreenSelect();
                }
            }
            dismiss();

        } else if (i == R.id.screen_reset_btn) {
            if (mStationBeanList != null && mStationBeanList.size() > 0) {
                // Reset replaces the list reference and marks isReset so that a later close clears
                // the stored selection; an empty list does nothing.
                mStationBeanList = ChargeScreenManager.build().reResetData(mStationBeanList);
                initChargeScreenAdapter();
                isReset = true;
            }

        } else if (i == R.id.screen_sure_btn) {
            if (mStationBeanList != null && mStationBeanList.size() > 0) {
                SharedPreferenceUtils.put("ke_filter", JsonUtils.toJsonString(mStationBeanList));
                // isReset is cleared before updateScreenData so that it stores the current list
                // rather than nulls; with an empty list, confirm leaves the dialog open.
                isReset = false;
                updateScreenData();
                if (mSelectListener != null) {
                    mSelectListener.onScreenSelect();
                }
                dismiss();
            }
        } else if (i == R.id.view_no_data || i == R.id.view_no_net) {
            // Retry path for both placeholder views.
            getChargeScreenData();

        }
    }

    /**
     * The first call builds the adapter on the current mStationBeanList; later calls only notify
     * it, so they show changes made to the list the adapter was built with.
     */
    private void initChargeScreenAdapter() {
        if (mChargeScreenAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mChargeScreenAdapter = new ChargeScreenAdapter(R.layout.hhny_cm_item_charge_screen_list_parent_view, mStationBeanList);
            mRecyclerView.setAdapter(mChargeScreenAdapter);
        } else {
            mChargeScreenAdapter.notifyDataSetChanged();
        }
    }

    public void showLoadingDialog() {
        LoadingManager.INSTANCE.startLoading(getContext());

    }

    public void hideLoadingDialog() {
        LoadingManager.INSTANCE.stopLoading();
    }

    /**
     * Interrupts the request and drops its callback so that a late response no longer reaches
     * initChargeScreenData.
     */
    public void interruptHttp() {
        if (mLyChargeHttpUtils != null) {
            mLyChargeHttpUtils.interrupt();
            mLyChargeHttpUtils.clearCallback();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        hideLoadingDialog();
        interruptHttp();
    }

    /**
     * Carries no data, so receivers read the applied filter from ChargeScreenManager; it fires on
     * confirm, or on close after a reset.
     */
    public interface ScreenSelectListener {
        void onScreenSelect();
    }

    private void updateScreenData() {
        // The normal path pushes the current list as both the user selection and the
        // filter-applied state; after a reset both are set to null.
        if (!isReset) {
            ChargeScreenManager.build().setUserSelectedData(mStationBeanList);
            ChargeScreenManager.build().setIsFilterData(mStationBeanList);

        } else {//如果点了重置再关闭弹窗，清空已选的筛选数据
            ChargeScreenManager.build().setUserSelectedData(null);
            ChargeScreenManager.build().setIsFilterData(null);
        }
    }


    public class ChargeScreenAdapter extends BaseQuickAdapter<ScreenBeanResponse, BaseViewHolder> {

        public ChargeScreenAdapter(int layoutResId, List<ScreenBeanResponse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScreenBeanResponse recordsBean) {
            helper.setText(R.id.screen_parent_tv_name, recordsBean.getName());

            RecyclerView recyclerView = helper.getView(R.id.screen_child_recycler);
            // Each bind creates a fresh three-column grid and child adapter over that group's data
            // list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);

            ChargeScreenChildAdapter childAdapter = new ChargeScreenChildAdapter(R.layout.hhny_cm_dialog_charge_screen_list_child_view, recordsBean.getDataList());
            recyclerView.setAdapter(childAdapter);
            childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.screen_child_text) {
                        // Toggles the tapped tag on the shared bean itself, so confirm later
                        // persists the change; the whole child grid is then redrawn.
                        if (recordsBean.getDataList().get(position).isSelected()) {
                            recordsBean.getDataList().get(position).setSelected(false);
                        } else {
                            recordsBean.getDataList().get(position).setSelected(true);
                        }
                        childAdapter.notifyDataSetChanged();
                    }
                }
            });


        }

    }

    public class ChargeScreenChildAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

        public ChargeScreenChildAdapter(int layoutResId, List<DataListBean> data) {
            super(layoutResId, data);
            // Registering screen_child_text is what makes onItemChildClick fire for tag taps.
            addChildClickViewIds(R.id.screen_child_text);//给子控件添加点击事件
        }

        @Override
        protected void convert(BaseViewHolder helper, DataListBean data) {
            TextView tvContent = helper.getView(R.id.screen_child_text);
            tvContent.setText(data.getDataValue());
            // The selected flag picks between the selected and normal background and text colour.
            if (data.isSelected()) {
                tvContent.setBackgroundResource(R.drawable.hhny_cm_bg_tag_selected);
                tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_selected));
            } else {
                tvContent.setBackgroundResource(R.drawable.hhny_cm_bg_tag_normal);
                tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_normal));
            }
        }
    }
}
