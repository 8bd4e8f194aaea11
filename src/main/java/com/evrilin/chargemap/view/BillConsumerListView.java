/*
 * Shows the user's consumption bills for invoicing, lets them pick single bills or all bills, and
 * keeps running totals of the picked bills. getBillConsumerList clears all state, requests one
 * large page, and fills the list shared with BillListAdapter. Selection is held both as each
 * record's choose flag and in mChooseBillList. getBillTotal recomputes the count and the three
 * sums from that list after every change. Next step is refused while the count is "0"; otherwise
 * the totals and comma-joined order ids go to BillConsumerListClickListener.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.BillListAdapter;
import com.evrilin.chargemap.bean.request.BillConsumerListRequest;
import com.evrilin.chargemap.bean.response.BillConsumerListResponse;
import com.evrilin.chargemap.http.BillHttpUtils;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.view.EmptyResultView;

import java.util.ArrayList;
import java.util.List;

public class BillConsumerListView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private BillConsumerListClickListener mBillConsumerListClickListener;
    private BillHttpUtils mBillHttpUtils;

    private LinearLayout mLlBillConsumerList;
    private RecyclerView mRvBillConsumerList;
    private TextView mTvBillTotalInfo, mTvAllChoose, mTvNextStep;
    private EmptyResultView mEmptyResultView;
    private BillListAdapter mBillListAdapter;

    /**
     * mBillList is the same instance handed to BillListAdapter, so it is only cleared and refilled
     * in place followed by a notify. mChooseBillList holds references to the same record objects.
     */
    private List<BillConsumerListResponse.RecordsBean> mBillList = new ArrayList<>();
    private List<BillConsumerListResponse.RecordsBean> mChooseBillList = new ArrayList<>();
    /**
     * Tracks whether every bill is selected and drives the all-choose icon.
     */
    private boolean isAllChooseClick = false;
    /**
     * Kept as a string, and goNextStep compares it with "0" to detect an empty selection.
     */
    private String mBillCount = "0";
    private String mTotalPrice = "0.00", mTotalElectricFee = "0.00",
            mTotalServiceFee = "0.00", mOrderIds;

    /**
     * The list is fetched as a single request for page 1 with up to 999 records.
     */
    private int current = 1;
    private int size = 999;


    public BillConsumerListView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BillConsumerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void setBillConsumerListClickListener(BillConsumerListClickListener billConsumerListClickListener) {
        this.mBillConsumerListClickListener = billConsumerListClickListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_bill_consumer_list, this);
        mLlBillConsumerList = view.findViewById(R.id.ll_bill_consumer_list);
        mRvBillConsumerList = view.findViewById(R.id.rv_bill_consumer_list);
        mTvBillTotalInfo = view.findViewById(R.id.tv_bill_total_info);
        mTvAllChoose = view.findViewById(R.id.tv_all_choose);
        mTvNextStep = view.findViewById(R.id.tv_next_step);
        mEmptyResultView = view.findViewById(R.id.view_empty_result);
        setListener();

        // Renders the totals text with the zero defaults before any data arrives.
        showBillingTotal();
    }

    private void setListener() {
        mTvAllChoose.setOnClickListener(this);
        mTvNextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (!ButtonUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_next_step) {
            // 下一步
            goNextStep();
        } else if (id == R.id.tv_all_choose) {
            // 全选
            allChooseClick();
        }

    }

    /**
     * Toggles between selecting every bill and none. For example, with 3 bills and 1 picked, the
     * first tap sets all 3 flags and fills the selection with 3. The next tap clears all flags and
     * empties the selection.
     */
    private void allChooseClick() {
        // 全选
        isAllChooseClick = !isAllChooseClick;
        for (int i = 0; i < mBillList.size(); i++) {
            mBillList.get(i).setChoose(isAllChooseClick);
        }
        mBillListAdapter.notifyDataSetChanged();
        mChooseBillList.clear();
        if (isAllChooseClick) {
            // 选中
            mChooseBillList.addAll(mBillList);
        }
        updateAllChooseView();
        // 更新已选账单信息
        getBillTotal();
    }

    private void goNextStep() {
        // "0" means nothing is selected. Otherwise the order ids are rebuilt from the current
        // selection, but only when a listener is set.
        if (TextUtils.equals("0", mBillCount)) {
            ToastManager.buildManager().showToast("请选择账单");
        } else {
            if (mBillConsumerListClickListener != null) {
                mOrderIds = getOrderIds();
                mBillConsumerListClickListener.onGoNextStep(mTotalPrice, mTotalElectricFee, mTotalServiceFee, mOrderIds);
            }
        }
    }

    /**
     * State and totals are reset before the request, so the old list and sums are cleared while it
     * runs. This view only hides the loading dialog, so showing it is left to the caller.
     */
    public void getBillConsumerList() {

        resetInfo();

        if (mBillHttpUtils == null) {
            mBillHttpUtils = new BillHttpUtils(mContext);
        }
        BillConsumerListRequest request = new BillConsumerListRequest();
        request.setCurrent(current);
        request.setSize(size);
        mBillHttpUtils.getBillConsumerData(request);
        mBillHttpUtils.setBillListImpl(new BillHttpUtils.BillListImpl() {
            @Override
            public void onBillListSuccess(BillConsumerListResponse response) {

                if (mBillConsumerListClickListener != null) {
                    mBillConsumerListClickListener.hideLoadDialog();
                }

                // A null response, null records or an empty record list all show the empty-result
                // view instead of the list.
                if (response == null || response.getRecords() == null ||
                        response.getRecords().size() == 0) {
                    // 暂无账单
                    mLlBillConsumerList.setVisibility(GONE);
                    mEmptyResultView.setVisibility(VISIBLE);
                } else {
                    mLlBillConsumerList.setVisibility(VISIBLE);
                    mEmptyResultView.setVisibility(GONE);
                    // The records go into the shared list, and initAdapter then notifies the
                    // adapter.
                    mBillList.addAll(response.getRecords());
                    initAdapter();
                }

            }
        });
    }

    private void resetInfo() {
        mBillList.clear();
        mChooseBillList.clear();
        isAllChooseClick = false;
        mBillCount = "0";
        mTotalPrice = "0.00";
        mTotalElectricFee = "0.00";
        mTotalServiceFee = "0.00";
        updateAllChooseView();
        showBillingTotal();
        initAdapter();
    }

    /**
     * The first call, made from resetInfo, creates the layout manager, adapter and item listener.
     * Later calls only refresh the adapter.
     */
    private void initAdapter() {
        if (mBillListAdapter == null) {
            LinearLayoutManager billListLayoutManager = new LinearLayoutManager(getContext());
            billListLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvBillConsumerList.setLayoutManager(billListLayoutManager);
            mBillListAdapter = new BillListAdapter(getContext(), mBillList);
            mRvBillConsumerList.setAdapter(mBillListAdapter);
            mBillListAdapter.setOnItemClickListener(new BillListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, BillConsumerListResponse.RecordsBean data) {
                    if (!ButtonUtils.isFastClick()) {
                        return;
                    }
                    // Deselecting clears the flag, removes the record from the selection by
                    // equals, and drops the all flag. Selecting appends the record, and when the
                    // selection size equals the list size, it sets the all flag. For example, with
                    // 2 bills, tapping both gives 2 == 2, so all is marked.
                    if (data.isChoose()) {
                        mBillList.get(position).setChoose(false);
                        mChooseBillList.remove(data);
                        mBillListAdapter.notifyDataSetChanged();
                        // 取消选中
                        if (isAllChooseClick) {
                            // 全选选中
                            isAllChooseClick = false;
                            updateAllChooseView();
                        }
                    } else {
                        // 选中
                        mBillList.get(position).setChoose(true);
                        mChooseBillList.add(mBillList.get(position));
                        mBillListAdapter.notifyDataSetChanged();
                        // 检查全选
                        if (mChooseBillList.size() == mBillList.size()) {
                            isAllChooseClick = true;
                            updateAllChooseView();
                        }
                    }
                    // 更新已选账单信息
                    getBillTotal();
                }
            });
        } else {
            mBillListAdapter.notifyDataSetChanged();
        }
    }

    private void updateAllChooseView() {
        if (isAllChooseClick) {
            mTvAllChoose.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.hhny_cm_ic_order_detail_pay), null, null, null);
        } else {
            mTvAllChoose.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.hhny_cm_ic_bill_uncheck), null, null, null);
        }
    }

    /**
     * Recomputes the figures from the selection instead of adjusting them per tap. Each fee string
     * is parsed with HHAnyExtKt.parseDouble and summed with DataUtils.add, then formatted back
     * with DataUtils.doubleToString. For example, selected prices of 12.50 and 7.30 sum to 19.8
     * before formatting. An empty selection gives count "0".
     */
    private void getBillTotal() {
        int billCount = 0;
        double totalPrice = 0;
        double totalElectricFee = 0;
        double totalServiceFee = 0;
        for (int i = 0; i < mChooseBillList.size(); i++) {
            BillConsumerListResponse.RecordsBean data = mChooseBillList.get(i);
            billCount++;
            totalPrice = DataUtils.add(totalPrice, HHAnyExtKt.parseDouble(data.getUserTotalPrice()));
            totalElectricFee = DataUtils.add(totalElectricFee, HHAnyExtKt.parseDouble(data.getUserTotalElectricFee()));
            totalServiceFee = DataUtils.add(totalServiceFee, HHAnyExtKt.parseDouble(data.getUserTotalServiceFee()));
        }
        mBillCount = String.valueOf(billCount);
        mTotalPrice = DataUtils.doubleToString(totalPrice);
        mTotalElectricFee = DataUtils.doubleToString(totalElectricFee);
        mTotalServiceFee = DataUtils.doubleToString(totalServiceFee);

        // 展示计费总额
        showBillingTotal();
    }

    private void showBillingTotal() {
        // Html.fromHtml renders any markup that the resource string holds around the four values.
        String billingTotal = getResources().getString(R.string.hhny_cm_str_bill_total_info,
                mBillCount, mTotalPrice, mTotalElectricFee, mTotalServiceFee);
        mTvBillTotalInfo.setText(Html.fromHtml(billingTotal));
    }

    /**
     * Joins each selected record's ext order id with commas and no trailing comma. For example,
     * ids a, b and c give "a,b,c", and an empty selection gives "".
     */
    private String getOrderIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mChooseBillList.size(); i++) {
            stringBuilder.append(mChooseBillList.get(i).getExtOrderId());
            if (i != (mChooseBillList.size() - 1)) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The host gets the selected totals and ids on next step and hides its loading dialog when the
     * list response arrives.
     */
    public interface BillConsumerListClickListener {
        void onGoNextStep(String totalPrice, String totalElectricFee, String totalServiceFee, String orderIds);

        void hideLoadDialog();
    }

    /**
     * Interrupts the pending list request and clears its callbacks. The helper is kept, so a later
     * getBillConsumerList reuses it.
     */
    public void onDestroy() {
        if (mBillHttpUtils != null) {
            mBillHttpUtils.interrupt();
            mBillHttpUtils.clearCallback();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Exceptions from cleanup or the super call are printed and swallowed, so detaching does
        // not throw.
        try {
            onDestroy();
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
