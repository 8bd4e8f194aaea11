/*
 * Shows a nearly full-screen bottom sheet of charging-station filters, grouped by type, with each
 * group shown as a three-column grid of toggleable options. getChargeScreenData requests the
 * groups. The response, merged with the selections passed to the constructor, fills
 * mStationBeanList, which the outer adapter displays and whose items the inner adapters toggle in
 * place. That list is cached as JSON under CHARGE_FILTER_KEY and shown instead when the request
 * yields null or an empty list. Confirm saves the list and sends only the selected options to
 * FilterSelectListener. A dismiss that follows a reset without a confirm sends an empty string.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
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
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.view.EmptyResultView;
import com.normelio.basework.base.BaseBottomSheetDialog;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.LoadingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电站筛选
 */
public class NewChargeScreenBottomDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * Shared-preferences key for the last loaded or confirmed filter list as JSON. It is the
     * fallback whenever a request returns nothing.
     */
    public static final String CHARGE_FILTER_KEY = "CHARGE_FILTER_KEY";

    private BottomSheetBehavior mDialogBehavior;

    private Context mContext;
    private LinearLayout mLlContainer;
    private LinearLayout mLlFilterResult;
    private RecyclerView mRecyclerView;

    private EmptyResultView mViewNoNet;
    private EmptyResultView mViewNoData;

    //接口请求
    private MapHttpUtils mLyChargeHttpUtils;
    private List<ScreenBeanResponse> mStationBeanList;
    /**
     * Selections parsed from the constructor's JSON, or null when that JSON was null or empty.
     * They are read only to mark matching options when fresh data arrives.
     */
    private List<ScreenBeanResponse> selectedItems;
    private ChargeScreenAdapter mChargeScreenAdapter;

    private FilterSelectListener mSelectListener;
    /**
     * True from a reset until the next confirm or dismiss. While it is set, dismiss tells the
     * listener that the selection is now empty.
     */
    private boolean isReset = false;

    /**
     * preSelectedItemJson is parsed as a JSON array of ScreenBeanResponse, which is the shape the
     * confirm button sends out.
     */
    public NewChargeScreenBottomDialog(Context context, String preSelectedItemJson) {
        super(context, R.style.common_alert_dialog);
        if (!TextUtils.isEmpty(preSelectedItemJson)) {
            selectedItems = JSON.parseArray(preSelectedItemJson, ScreenBeanResponse.class);
        }
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.new_hhny_cm_popupwindow_charge_station_list_screen, null);
        setContentView(view);
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        setCancelable(true);

        initView(view);
    }

    public void setSelectListener(FilterSelectListener selectListener) {
        mSelectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置dialog弹出时的动画效果，从屏幕底部向上弹出
        dialogWindow.setWindowAnimations(R.style.bottom_anim_style);
        // Screen height is the second entry of getScreenWH, minus 75dp, plus the status bar. For
        // example, a 2000px screen, 75dp = 225px at density 3 and an 80px status bar give 2000 -
        // 225 + 80 = 1855px. The window and the peek height share this value so the sheet opens
        // fully.
        int screenHeight = DensityUtils.getScreenWH(getContext())[1] - DensityUtils.dp2px(getContext(), 75.0F) + DensityUtils.getStatusBarHeight(mContext);
        dialogWindow.setLayout(-1, screenHeight);

        mDialogBehavior.setPeekHeight(screenHeight);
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

        // initChargeScreenData and showPreviousFilter clear and refill this list in place, because
        // the adapter is built over it only once.
        mStationBeanList = new ArrayList<>();

        imageClose.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        mViewNoData.setOnClickListener(this);
        mViewNoNet.setOnClickListener(this);
    }

    /**
     * Starts the request, then registers initChargeScreenData as the handler for its result. The
     * no-data and no-network views call this again to retry.
     */
    public void getChargeScreenData() {
        mLyChargeHttpUtils.getScreenData();
        mLyChargeHttpUtils.setChargeScreenImpl(stationBeanList -> initChargeScreenData(stationBeanList));
    }

    private void initChargeScreenData(List<ScreenBeanResponse> stationBeanList) {
        // The cached list from the last load or confirm, used whenever the new result is null or
        // empty.
        String screenData = SharedPreferenceUtils.getString(CHARGE_FILTER_KEY);

        // A null result shows the cached filters if there are any; otherwise it shows the
        // no-network view.
        if (stationBeanList == null) {
            if (TextUtils.isEmpty(screenData)) {
                mLlFilterResult.setVisibility(View.GONE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.VISIBLE);
            } else {
                mLlFilterResult.setVisibility(View.VISIBLE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.GONE);
                showPreviousFilter(screenData);
            }

            return;
        }

        // An empty result shows the cached filters if there are any; otherwise it shows the
        // no-data view.
        if (stationBeanList.size() == 0) {
            if (TextUtils.isEmpty(screenData)) {
                mLlFilterResult.setVisibility(View.GONE);
                mViewNoData.setVisibility(View.VISIBLE);
                mViewNoNet.setVisibility(View.GONE);
            } else {
                mLlFilterResult.setVisibility(View.VISIBLE);
                mViewNoData.setVisibility(View.GONE);
                mViewNoNet.setVisibility(View.GONE);
                showPreviousFilter(screenData);
            }
            return;
        }

        mLlFilterResult.setVisibility(View.VISIBLE);
        mViewNoData.setVisibility(View.GONE);
        mViewNoNet.setVisibility(View.GONE);
        mStationBeanList.clear();

        // Marks an option in the fresh response as selected when its group type matches a
        // preselected group and its dataCode matches a selected entry there. Options are only ever
        // set here, never cleared. For example, a preselection of type a with code 1 selected,
        // against a response of type a with codes 1 and 2, marks only code 1.
        if (selectedItems != null && selectedItems.size() > 0) {

            for (ScreenBeanResponse selectedItemBean : selectedItems) {
                // Selections of recommendType are skipped, so they never carry over into this
                // list.
                if("recommendType".equals(selectedItemBean.getType())){
                    //此处过滤掉 推荐类型的选择项
                    continue;
                }
                for (ScreenBeanResponse bean : stationBeanList) {
                    if (bean.getType().equals(selectedItemBean.getType())) {
                        for (DataListBean selectedItem : selectedItemBean.getDataList()) {
                            for (DataListBean item : bean.getDataList()) {
                                if (selectedItem.isSelected()) {
                                    if (item.getDataCode().equals(selectedItem.getDataCode())) {
                                        item.setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        mStationBeanList.addAll(stationBeanList);

        initChargeScreenAdapter();
        // The merged list, with its restored selections, becomes the new cache, so a later open
        // with no data still shows them.
        SharedPreferenceUtils.put(CHARGE_FILTER_KEY, JsonUtils.toJsonString(mStationBeanList));
    }

    private void showPreviousFilter(String screenData) {
        mStationBeanList.clear();
        // If the cached JSON parses to null or to an empty list, the adapter is still built over
        // the now-empty list.
        List<ScreenBeanResponse> responseList = (List<ScreenBeanResponse>) JsonUtils.fromJsonString(screenData, new TypeToken<List<ScreenBeanResponse>>() {
        }.getType());

        if (responseList != null && responseList.size() > 0) {
            mStationBeanList.addAll(responseList);
        }
        initChargeScreenAdapter();
    }

    @Override
    public void onClick(View view) {
        // Any click for which isFastClick returns false is ignored.
        if (!ButtonUtils.isFastClick()) {
            return;
        }

        int i = view.getId();
        if (i == R.id.screen_close) {
            dismiss();

        } else if (i == R.id.screen_reset_btn) {
            //重置
            if (mStationBeanList != null && mStationBeanList.size() > 0) {
                // The list returned by reResetData replaces the current one. isReset is set only
                // when there was something to reset.
                mStationBeanList = ChargeScreenManager.build().reResetData(mStationBeanList);
                initChargeScreenAdapter();
                isReset = true;
            }

        } else if (i == R.id.screen_sure_btn) {
            //确定
            if (mStationBeanList != null && mStationBeanList.size() > 0) {

                // Reached only with a non-empty list; otherwise confirm neither saves nor closes.
                // Clearing isReset here stops the following dismiss from sending an extra empty
                // selection.
                SharedPreferenceUtils.put(CHARGE_FILTER_KEY, JsonUtils.toJsonString(mStationBeanList));
                isReset = false;

                if (mSelectListener != null) {
                    // Builds a new group for each type holding only its selected options, and
                    // drops groups with none. For example, A[x selected, y] and B[z] give [A[x]].
                    // A result with no groups is sent as an empty string rather than a JSON array.
                    ArrayList<ScreenBeanResponse> arrayList = new ArrayList<>();
                    for (ScreenBeanResponse responseBean : mStationBeanList) {
                        boolean isSelected = false;
                        ScreenBeanResponse bean = new ScreenBeanResponse();
                        bean.setDataList(new ArrayList<DataListBean>());
                        bean.setType(responseBean.getType());
                        bean.setName(responseBean.getName());

                        for (DataListBean dataList : responseBean.getDataList()) {
                            if (dataList.isSelected()) {
                                isSelected = true;
                                bean.getDataList().add(dataList);
                            }
                        }
                        if (isSelected) {
                            arrayList.add(bean);
                        }
                    }

                    if (arrayList.size() > 0) {
                        mSelectListener.onScreenSelect(JSON.toJSONString(arrayList));
                    } else {
                        mSelectListener.onScreenSelect("");
                    }
                }
                dismiss();
            }
        } else if (i == R.id.view_no_data) {
            //点击 无数据
            getChargeScreenData();

        } else if (i == R.id.view_no_net) {
            //点击 无网络
            getChargeScreenData();
        }
    }

    private void initChargeScreenAdapter() {
        // The adapter is built on the first call; later calls only notify it that the data
        // changed.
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

    /**
     * 充电站 - 筛选数据适配器
     */
    public class ChargeScreenAdapter extends BaseQuickAdapter<ScreenBeanResponse, BaseViewHolder> {

        public ChargeScreenAdapter(int layoutResId, List<ScreenBeanResponse> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScreenBeanResponse recordsBean) {
            TextView textViewParent = helper.getView(R.id.screen_parent_tv_name);
            textViewParent.setTextColor(Color.parseColor("#A7A9AA"));
            textViewParent.setText(recordsBean.getName() + ":");

            RecyclerView childRecycler = helper.getView(R.id.screen_child_recycler);

            // A new three-column grid and child adapter are built on every bind, over the group's
            // own dataList, so each toggle writes straight into the items of mStationBeanList.
            GridLayoutManager manager = new GridLayoutManager(NewChargeScreenBottomDialog.this.mContext, 3);
            manager.setAutoMeasureEnabled(true);
            childRecycler.setLayoutManager(manager);
            ChargeScreenChildAdapter childAdapter = new ChargeScreenChildAdapter(R.layout.hhny_cm_dialog_charge_screen_list_child_view, recordsBean.getDataList());
            childRecycler.setAdapter(childAdapter);

            childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Flips the tapped option's selected flag and redraws the grid. Nothing is
                    // saved until confirm.
                    if (view.getId() == R.id.screen_child_text) {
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

    /**
     * 充电站 - 筛选条件 - child适配器
     */
    public class ChargeScreenChildAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

        public ChargeScreenChildAdapter(int layoutResId, List<DataListBean> data) {
            super(layoutResId, data);

            // Registering the text view is what makes the parent adapter's onItemChildClick fire
            // for taps on an option.
            this.addChildClickViewIds(R.id.screen_child_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, DataListBean recordsBean) {
            TextView textView = helper.getView(R.id.screen_child_text);
            textView.setText(recordsBean.getDataValue());

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.height = DensityUtils.dp2px(NewChargeScreenBottomDialog.this.mContext, 37.0F);
            textView.setLayoutParams(params);

            // Selected options get the highlighted background, colour and bold face; the others
            // are reset to normal, because views are recycled.
            if (recordsBean.isSelected()) {
                textView.setBackgroundResource(R.drawable.hhny_cm_bg_tag_selected_new);
                textView.setTextColor(NewChargeScreenBottomDialog.this.mContext.getResources().getColor(R.color.hhny_cm_c_t_tag_selected_new));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setBackgroundResource(R.drawable.hhny_cm_bg_tag_normal_new);
                textView.setTextColor(NewChargeScreenBottomDialog.this.mContext.getResources().getColor(R.color.hhny_cm_color_text_selected_normal));
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    public interface FilterSelectListener {
        void onScreenSelect(String selectFilterList);
    }


    /**
     * 显示加载窗
     */
    public void showLoadingDialog() {
        LoadingManager.INSTANCE.startLoading(getContext());
    }

    /**
     * 关闭加载窗
     */
    public void hideLoadingDialog() {
        LoadingManager.INSTANCE.stopLoading();
    }

    /**
     * 打断网络请求
     */
    public void interruptHttp() {
        // Called from dismiss. It stops the pending request and clears its callbacks.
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

        // A reset that was not followed by a confirm reports an empty selection on close. The flag
        // stays set if no listener is attached yet.
        if (isReset) {
            if (mSelectListener != null) {
                mSelectListener.onScreenSelect("");
                isReset = false;
            }
        }
    }
}
