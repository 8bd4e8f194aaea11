/*
 * Shows a bottom-sheet dialog where the user picks charging-station filter options, grouped under
 * headings, each group laid out as a three-column grid of toggleable tags. getChargeScreenData
 * starts a request through MapHttpUtils and sends the result to initChargeScreenData. That method
 * shows a no-network view, a no-data view or the option list, and falls back to the JSON last
 * stored under "ke_filter" in shared preferences. Tag taps change mStationBeanList in place.
 * Confirm saves that list and hands it to ChargeScreenManager, while reset makes dismiss clear the
 * manager's selection; either path then notifies ScreenSelectListener.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.screen.DataListBean;
import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;
import com.evrilin.chargemap.http.MapHttpUtils;
import com.evrilin.chargemap.manage.ChargeScreenManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.view.EmptyResultView;
import com.normelio.basework.base.BaseBottomSheetDialog;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.LoadingManager;

import java.util.ArrayList;
import java.util.List;

public class ChargeScreenBottomDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    private Context mContext;
    private MapHttpUtils mLyChargeHttpUtils;
    private ChargeScreenAdapter mChargeScreenAdapter;
    private EmptyResultView mViewNoData, mViewNoNet;
    private LinearLayout mLlContainer, mLlFilterResult;
    private RecyclerView mRecyclerView;
    private List<ScreenBeanResponse> mStationBeanList;
    private BottomSheetBehavior mDialogBehavior;
    private ScreenSelectListener mSelectListener;
    /**
     * Set by reset and cleared by confirm. If it is still set when the dialog closes and a
     * listener exists, dismiss pushes cleared selections and notifies the listener. With no
     * listener it stays set.
     */
    private boolean isReset = false;

    public ChargeScreenBottomDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        this.mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.hhny_cm_popupwindow_charge_station_list_screen, null);
        setContentView(mView);
        // Must follow setContentView, because the behavior is taken from the container that
        // setContentView places the inflated layout in.
        mDialogBehavior = BottomSheetBehavior.from((View) mView.getParent());
        setCancelable(true);
        initView(mView);
    }

    public void setSelectListener(ScreenSelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

    /**
     * 设置弹窗的位置、大小
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim_style);
        // Height is screen height minus 75dp plus the status bar. With a 2000px screen, density 3
        // (75dp = 225px) and a 75px status bar, that is 2000 - 225 + 75 = 1850px.
        final int statusBarHeight = DensityUtils.getStatusBarHeight(mContext);
        final int cutTop = DensityUtils.dp2px(getContext(), 75);
        final int windowHeight = DensityUtils.getScreenWH(getContext())[1];
        int height = windowHeight - cutTop + statusBarHeight;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Peek height equals the window height and the state is set to expanded, so the sheet
        // opens at full size rather than partly collapsed.
        mDialogBehavior.setPeekHeight(height);
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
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
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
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

    // 从网络 or 本地获取筛选条件
    public void getChargeScreenData() {
        // The callback is registered right after the request is started; initChargeScreenData then
        // receives either a list or null.
        mLyChargeHttpUtils.getScreenData();
        mLyChargeHttpUtils.setChargeScreenImpl(this::initChargeScreenData);
    }

    /**
     * 初始化筛选条件数据
     *
     * @param screenBeanList 网络返回的筛选条件，null 表示网络存在异常
     */
    private void initChargeScreenData(List<ScreenBeanResponse> screenBeanList) {
        // A non-empty cached filter lets both the null and the empty-list branches show the last
        // saved options instead of an empty-state view.
        String previousFilter = SharedPreferenceUtils.getString("ke_filter");
        if (screenBeanList == null) {
            // 网络太差，无法获取筛选条件
            if (TextUtils.isEmpty(previousFilter)) {
                mLlFilterResult.setVisibility(View.GONE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.VISIBLE);
            } else {
                mLlFilterResult.setVisibility(View.VISIBLE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.GONE);
                showPreviousFilter(previousFilter);
            }
        } else {
            if (screenBeanList.size() == 0) {
                // 网络正常，但是当前区域无筛选选项
                if (TextUtils.isEmpty(previousFilter)) {
                    mLlFilterResult.setVisibility(View.GONE);
                    mViewNoData.setVisibility(View.VISIBLE);
                    mViewNoNet.setVisibility(View.GONE);
                } else {
                    mLlFilterResult.setVisibility(View.VISIBLE);
                    mViewNoData.setVisibility(View.GONE);
                    mViewNoNet.setVisibility(View.GONE);
                    showPreviousFilter(previousFilter);
                }
            } else {
                mLlFilterResult.setVisibility(View.VISIBLE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.GONE);
                mStationBeanList.clear();
                // When the manager reports filter data, the fresh list goes through
                // equalsSelectedData before display; otherwise it is shown unchanged.
                if (ChargeScreenManager.build().getIsFilterData()) {
                    mStationBeanList.addAll(ChargeScreenManager.build().equalsSelectedData(screenBeanList));
                } else {
                    mStationBeanList.addAll(screenBeanList);
                }
                // The saved JSON is the list as displayed, including any result of
                // equalsSelectedData, so a later offline open can show it.
                initChargeScreenAdapter();
                // 存储当前筛选条件
                SharedPreferenceUtils.put("ke_filter", JsonUtils.toJsonString(mStationBeanList));
            }
        }
    }

    // 展示本地之前筛选的数据
    private void showPreviousFilter(String previousFilter) {
        // Cleared first so cached entries replace, not append to, the current ones. If the JSON
        // parses to null or an empty list, the adapter shows nothing.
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
        // Clicks proceed only when isFastClick returns true; otherwise the tap is ignored.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.screen_close) {
            dismiss();
        } else if (id == R.id.screen_reset_btn) {
            // 重置
            if (mStationBeanList != null && mStationBeanList.size() > 0) {
                // Reset does not touch ChargeScreenManager here. It only redraws the list and sets
                // isReset, and dismiss later pushes the cleared state.
                mStationBeanList = ChargeScreenManager.build().reResetData(mStationBeanList);
                initChargeScreenAdapter();
                isReset = true;
            }
        } else if (id == R.id.screen_sure_btn) {
            // 保存 or 展示筛选结果，并发起请求进行筛选
            if (mStationBeanList != null && mStationBeanList.size() > 0) {
                // 存储当前筛选条件
                SharedPreferenceUtils.put("ke_filter", JsonUtils.toJsonString(mStationBeanList));
                // Clearing the flag before updateScreenData makes it store the current list rather
                // than null. It also stops dismiss from notifying the listener a second time.
                isReset = false;
                updateScreenData();
                if (mSelectListener != null) {
                    mSelectListener.onScreenSelect();
                }
                dismiss();
            }
        } else if (id == R.id.view_no_data || id == R.id.view_no_net) {
            // Tapping either empty-state view retries the fetch.
            getChargeScreenData();
        }
    }

    // 初始化筛选条件adapter
    private void initChargeScreenAdapter() {
        // The adapter is built once and bound to the mStationBeanList object. Later calls only
        // notify, which shows changes made in place by clear and addAll.
        if (mChargeScreenAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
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

    public void interruptHttp() {
        if (mLyChargeHttpUtils != null) {
            mLyChargeHttpUtils.interrupt();
            mLyChargeHttpUtils.clearCallback();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closing also stops any loading indicator and drops the pending request and its callback,
        // so a late result cannot refill a hidden dialog.
        hideLoadingDialog();
        interruptHttp();
        // For example, if the user taps reset and then close, updateScreenData runs with isReset
        // true. It sets the manager's selected and filter data to null, the listener fires, and
        // the flag is cleared.
        if (isReset) {
            if (mSelectListener != null) {
                updateScreenData();
                mSelectListener.onScreenSelect();
                isReset = false;
            }
        }
    }

    /**
     * isReset decides between storing the current list in the manager and clearing both values
     * with null.
     */
    private void updateScreenData() {
        if (!isReset) {
            ChargeScreenManager.build().setUserSelectedData(mStationBeanList);
            ChargeScreenManager.build().setIsFilterData(mStationBeanList);
        } else
        {
            ChargeScreenManager.build().setUserSelectedData(null);
            ChargeScreenManager.build().setIsFilterData(null);
        }
    }

    /**
     * Binds one row per filter group: the group name plus a nested grid of its options.
     */
    public class ChargeScreenAdapter extends BaseQuickAdapter<ScreenBeanResponse, BaseViewHolder> {

        public ChargeScreenAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScreenBeanResponse recordsBean) {
            helper.setText(R.id.screen_parent_tv_name, recordsBean.getName());
            RecyclerView recyclerView = helper.getView(R.id.screen_child_recycler);
            // A new grid manager and child adapter are created on every bind, with three columns
            // to match the width computed in ChargeScreenChildAdapter.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(gridLayoutManager);
            ChargeScreenChildAdapter childAdapter = new ChargeScreenChildAdapter(R.layout.hhny_cm_dialog_charge_screen_list_child_view, recordsBean.getDataList());
            recyclerView.setAdapter(childAdapter);
            childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.screen_child_text) {
                        // 选中、取消选中 筛选条件
                        if (recordsBean.getDataList().get(position).isSelected()) {
                            recordsBean.getDataList().get(position).setSelected(false);
                        } else {
                            recordsBean.getDataList().get(position).setSelected(true);
                        }
                        // Only the child grid is redrawn; the outer list is unaffected.
                        childAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public class ChargeScreenChildAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

        public ChargeScreenChildAdapter(int layoutResId, List data) {
            super(layoutResId, data);
            // Registers the tag text as a child-click view, so taps on it reach the listener set
            // in ChargeScreenAdapter.
            addChildClickViewIds(R.id.screen_child_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataListBean data) {
            TextView tvContent = helper.getView(R.id.screen_child_text);
            tvContent.setText(data.getDataValue());
            int screenWidth = PhoneUtils.getScreenWidth(mContext);
            // Each tag gets a third of the screen width left after 38dp and 32dp are removed. On a
            // 1080px screen at density 3 that is (1080 - 114 - 96) / 3 = 290px wide, with a height
            // of 37dp = 111px.
            int dataWidth = (screenWidth - DensityUtils.dp2px(mContext, 38) - DensityUtils.dp2px(mContext, 32)) / 3;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.width = dataWidth;
            layoutParams.height = DensityUtils.dp2px(mContext, 37);
            tvContent.setLayoutParams(layoutParams);
            // 选中和未选中状态
            if (data.isSelected()) {
                tvContent.setBackgroundResource(R.drawable.hhny_cm_bg_tag_selected);
                tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_selected));
            } else {
                tvContent.setBackgroundResource(R.drawable.hhny_cm_bg_tag_normal);
                tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_color_text_selected_normal));
            }
        }
    }

    /**
     * Fired after confirm, or on dismiss following a reset, once ChargeScreenManager has been
     * updated.
     */
    public interface ScreenSelectListener {
        void onScreenSelect();
    }


}
