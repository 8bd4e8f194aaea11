/*
 * Shows one invoice-history record and lets the user act on it. getHistoryDetail requests the
 * record through a lazily created BillHttpUtils, and its callback hands the response to
 * updateView. updateView keeps the response in mBillHistoryDetailResponse and sets every label and
 * visibility from its status and title type. The bottom button's click is then routed by that
 * stored status either to the host's goBillList or to cancelBill, whose success marks the record
 * as status 3 and re-renders it locally without a new request. The host supplies loading-dialog
 * and navigation callbacks, and detaching from the window stops the HTTP helper.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.BillHistoryDetailResponse;
import com.evrilin.chargemap.http.BillHttpUtils;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;

/**
 * <Description> 开发票历史详情 <br>
 */
public class BillHistoryDetailView extends LinearLayout implements View.OnClickListener {

    /**
     * <Description> BillHistoryDetailClickListener <br>
     */
    public interface BillHistoryDetailClickListener {
        /**
         * 显示进度
         */
        void showLoadDialog();

        /**
         * 隐藏进度
         */
        void hideLoadDialog();

        /**
         * 去开票
         */
        void goBillList();
    }

    /**
     * Optional host callbacks; every use is null-checked, so loading and cancelling still work
     * without one, just with no dialog or navigation.
     */
    private BillHistoryDetailClickListener mBillHistoryDetailClickListener;

    public void setBillHistoryDetailClickListener(BillHistoryDetailClickListener mBillHistoryDetailClickListener) {
        this.mBillHistoryDetailClickListener = mBillHistoryDetailClickListener;
    }

    /**
     * Created on the first request by getHistoryDetail or cancelBill and then shared by both;
     * onDestroy interrupts it and clears its callbacks.
     */
    private BillHttpUtils mBillHttpUtils;

    private Context mContext;
    private LinearLayout mLlRefuseReason;
    private TextView mTvRefuseReason;
    private TextView mTvHeadType;
    private TextView mTvCompanyName;
    private LinearLayout mLlCompanyTaxNumber;
    private TextView mTvCompanyTaxNumber;
    private TextView mTvTotalPrice;
    private ImageView mIvBillInvoiced;
    private TextView mTvEmail;
    private TextView mTvBillConfirm;
    /**
     * The last record passed to updateView; onClick and cancelBill read its status and id, and
     * cancelBill changes its status in place.
     */
    private BillHistoryDetailResponse mBillHistoryDetailResponse;

    public BillHistoryDetailView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BillHistoryDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.hhny_cm_view_bill_history_detail, this);
        mLlRefuseReason = view.findViewById(R.id.ll_refuse_reason);
        mTvRefuseReason = view.findViewById(R.id.tv_refuse_reason);
        mTvHeadType = view.findViewById(R.id.tv_head_type);
        mTvCompanyName = view.findViewById(R.id.tv_company_name);
        mLlCompanyTaxNumber = view.findViewById(R.id.ll_bill_company_tax_number);
        mTvCompanyTaxNumber = view.findViewById(R.id.tv_company_tax_number);
        mTvTotalPrice = view.findViewById(R.id.tv_bill_total_price);
        mIvBillInvoiced = view.findViewById(R.id.iv_bill_invoiced);
        mTvEmail = view.findViewById(R.id.tv_email);
        mTvBillConfirm = view.findViewById(R.id.tv_bill_confirm);
    }

    /**
     * 获取发票历史详情
     *
     * @param id 发票历史id
     */
    public void getHistoryDetail(int id) {
        // The dialog is shown before the request and hidden in the success callback, whether or
        // not the response is null.
        if (mBillHistoryDetailClickListener != null) {
            mBillHistoryDetailClickListener.showLoadDialog();
        }
        if (mBillHttpUtils == null) {
            mBillHttpUtils = new BillHttpUtils(mContext);
        }
        mBillHttpUtils.getBillHistoryDetail(id);
        mBillHttpUtils.setBillHistoryDetailImpl(new BillHttpUtils.BillHistoryDetailImpl() {
            @Override
            public void onBillHistoryDetailSuccess(BillHistoryDetailResponse billHistoryListResponse) {
                if (mBillHistoryDetailClickListener != null) {
                    mBillHistoryDetailClickListener.hideLoadDialog();
                }
                // A null response leaves the current contents untouched and only shows an error
                // toast.
                if (billHistoryListResponse != null) {
                    updateView(billHistoryListResponse);
                } else {
                    ToastManager.buildManager().showToast("数据获取错误");
                }
            }
        });
    }

    /**
     * 设置值
     *
     * @param billHistoryDetailResponse BillHistoryDetailResponse
     */
    private void updateView(BillHistoryDetailResponse billHistoryDetailResponse) {
        mBillHistoryDetailResponse = billHistoryDetailResponse;
        int status = mBillHistoryDetailResponse.getStatus();
        // Reset to visible first because status 0 hides the stamp; without this, a record
        // re-rendered from 0 to 3 by cancelBill would keep the stamp hidden.
        mIvBillInvoiced.setVisibility(View.VISIBLE);
        // status 1 已开票 2 驳回 0 待开票
        if (1 == status) {
            // 已开票
            mTvBillConfirm.setVisibility(View.GONE);
            // Status 1 hides the action button, so an invoiced record offers no click into
            // onClick.
            mIvBillInvoiced.setBackgroundResource(R.drawable.hhny_cm_ic_bill_invoiced_success_bg);
            mLlRefuseReason.setVisibility(View.GONE);
        } else if (2 == status) {
            // 驳回
            mTvBillConfirm.setVisibility(View.VISIBLE);
            mIvBillInvoiced.setBackgroundResource(R.drawable.hhny_cm_ic_bill_invoiced_refuse_bg);
            mLlRefuseReason.setVisibility(View.VISIBLE);
            // The server's remarks fill the bill_refuse format string; the button label matches
            // onClick's goBillList branch for status 2.
            mTvRefuseReason.setText(getResources().getString(R.string.bill_refuse, mBillHistoryDetailResponse.getRemarks()));
            mTvBillConfirm.setText("去开票");
        } else if (status == 0) {
            // 待开票
            mTvBillConfirm.setVisibility(View.VISIBLE);
            mIvBillInvoiced.setVisibility(View.GONE);
            mLlRefuseReason.setVisibility(View.GONE);
            // Status 0 labels the button as cancel; onClick sends any status other than 2 or 3 to
            // cancelBill.
            mTvBillConfirm.setText("取消");
        } else {
            // 取消
            mTvBillConfirm.setVisibility(View.VISIBLE);
            // Any status outside 0 to 2 lands here, including the 3 that cancelBill writes after a
            // successful cancel, so that record shows the cancel stamp and a button leading to
            // goBillList.
            mIvBillInvoiced.setBackgroundResource(R.drawable.hhny_cm_ic_bill_invoiced_cancel_bg);
            mLlRefuseReason.setVisibility(View.GONE);
            mTvBillConfirm.setText("去开票");
        }
        // 抬头类型 0 企业 1 个人
        int headType = mBillHistoryDetailResponse.getInvoiceTitleType();
        // Title type 0 shows and fills the tax-number row; any other value hides the row and
        // labels the title as personal.
        if (headType == 0) {
            mLlCompanyTaxNumber.setVisibility(View.VISIBLE);
            mTvCompanyTaxNumber.setText(mBillHistoryDetailResponse.getTaxNumber());
            mTvHeadType.setText("企业单位");
        } else {
            mLlCompanyTaxNumber.setVisibility(View.GONE);
            mTvHeadType.setText("个人");
        }
        mTvCompanyName.setText(mBillHistoryDetailResponse.getInvoiceTitle());
        // The format string takes total, electricity fee and service fee in that order; newlines
        // become <br/> because Html.fromHtml treats plain newlines as whitespace.
        String billingTotal = getResources().getString(R.string.hhny_cm_str_bill_total_price
                , mBillHistoryDetailResponse.getInvoiceAmount()
                , mBillHistoryDetailResponse.getElectricFee()
                , mBillHistoryDetailResponse.getServiceFee()).replace("\n", "<br/>");
        mTvTotalPrice.setText(Html.fromHtml(billingTotal));
        mTvEmail.setText(mBillHistoryDetailResponse.getEmailAddress());
        // The button's listener is only registered here, after a record is stored, so a click
        // cannot reach onClick while mBillHistoryDetailResponse is still null.
        mTvBillConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Continues only when ButtonUtils.isFastClick() returns true; otherwise the click is
        // dropped.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_bill_confirm) {
            // Example: a rejected record (2) or one just cancelled here (3) goes to the host's
            // bill list, while a pending record (0) asks the server to cancel it.
            if (mBillHistoryDetailResponse.getStatus() == 2 || mBillHistoryDetailResponse.getStatus() == 3) {
                if (mBillHistoryDetailClickListener != null) {
                    mBillHistoryDetailClickListener.goBillList();
                }
            } else {
                cancelBill();
            }
        }
    }

    /**
     * 取消发票
     */
    public void cancelBill() {
        if (mBillHistoryDetailClickListener != null) {
            mBillHistoryDetailClickListener.showLoadDialog();
        }
        if (mBillHttpUtils == null) {
            mBillHttpUtils = new BillHttpUtils(mContext);
        }
        // Uses the id of the displayed record, so updateView must have run before this public
        // method is called.
        mBillHttpUtils.cancelBill(mBillHistoryDetailResponse.getId());
        mBillHttpUtils.setBillCancelImpl(new BillHttpUtils.BillCancelImpl() {
            @Override
            public void onBillCancelImplSuccess(String result) {
                if (mBillHistoryDetailClickListener != null) {
                    mBillHistoryDetailClickListener.hideLoadDialog();
                }
                // Only the exact string key_http_result_error counts as failure; any other result,
                // including null or empty, is handled as a successful cancel.
                if (!TextUtils.isEmpty(result) && TextUtils.equals(result, "key_http_result_error")) {
                    ToastManager.buildManager().showToast("取消申请失败");
                } else {
                    ToastManager.buildManager().showToast("你已取消开票");
                    // 更新界面
                    mBillHistoryDetailResponse.setStatus(3);
                    updateView(mBillHistoryDetailResponse);
                }
            }
        });
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        if (mBillHttpUtils != null) {
            mBillHttpUtils.interrupt();
            mBillHttpUtils.clearCallback();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // onDestroy runs before the superclass call; if it throws, the exception is printed and
        // the superclass call is skipped.
        try {
            onDestroy();
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
