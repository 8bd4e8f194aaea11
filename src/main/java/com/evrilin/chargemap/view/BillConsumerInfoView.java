/*
 * Collects the invoice title type (company or person), name, tax number and email for a set of
 * bills, pre-filled from saved info loaded from the server, then confirms and submits it. setData
 * stores the totals and order ids, shows them, and starts the load, whose callback merges those
 * totals into mBillInfo and fills the fields. On confirm, the inputs are validated and written
 * into the same mBillInfo, a BillConfirmDialog shows it, and accepting that dialog runs the save
 * request. The result goes back through BillConsumerInfoClickListener, and detaching the view
 * stops pending requests.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.BillInfoResponse;
import com.evrilin.chargemap.dialog.BillConfirmDialog;
import com.evrilin.chargemap.http.BillHttpUtils;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.RegularUtils;

public class BillConsumerInfoView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private BillConsumerInfoClickListener mBillConsumerInfoClickListener;
    private BillHttpUtils mBillHttpUtils;

    private RadioGroup mRgBillHead;
    private RadioButton mRbCompany, mRbPerson;
    private EditText mEtCompanyName, mEtCompanyTaxNumber, mEtEmail;
    private TextView mTvMoreInfo, mTvTotalPrice, mTvConfirm;
    private LinearLayout mLlCompanyTaxNumber;

    /**
     * One object serves as the prefilled data, the "more info" payload handed to the listener, and
     * the request body for saving, so user input is written into it before each save.
     */
    private BillInfoResponse mBillInfo;
    private BillConfirmDialog mBillConfirmDialog;
    /**
     * These hold "0.00" until setData replaces them, and mOrderIds stays null until then.
     */
    private String mTotalPrice = "0.00", mTotalElectricFee = "0.00", mTotalServiceFee = "0.00", mOrderIds;

    public BillConsumerInfoView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BillConsumerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void setBillConsumerInfoClickListener(BillConsumerInfoClickListener billConsumerInfoClickListener) {
        this.mBillConsumerInfoClickListener = billConsumerInfoClickListener;
    }

    private void initView() {
        // Passing this as the root attaches the layout's children directly under this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_bill_consumer_info, this);
        mRgBillHead = view.findViewById(R.id.rg_bill_head);
        mRbCompany = view.findViewById(R.id.rb_bill_head_company);
        mRbPerson = view.findViewById(R.id.rb_bill_head_person);
        mEtCompanyName = view.findViewById(R.id.et_bill_info_company_name);
        mLlCompanyTaxNumber = view.findViewById(R.id.ll_bill_company_tex_number);
        mEtCompanyTaxNumber = view.findViewById(R.id.et_bill_company_tex_number);
        mTvMoreInfo = view.findViewById(R.id.tv_bill_more_info);
        mTvTotalPrice = view.findViewById(R.id.tv_bill_total_price);
        mEtEmail = view.findViewById(R.id.et_bill_info_email);
        mTvConfirm = view.findViewById(R.id.tv_bill_confirm);
        setListener();
    }

    /**
     * Each call overwrites the totals and order ids and starts a fresh load of saved invoice info.
     */
    public void setData(String totalPrice, String totalElectricFee, String totalServiceFee, String orderIds) {
        mTotalPrice = totalPrice;
        mTotalElectricFee = totalElectricFee;
        mTotalServiceFee = totalServiceFee;
        mOrderIds = orderIds;

        String billingTotal = getResources().getString(R.string.hhny_cm_str_bill_total_price,
                mTotalPrice, mTotalElectricFee, mTotalServiceFee);
        // Html.fromHtml treats plain newlines as spaces, so every "\n" in the formatted resource
        // becomes a "<br/>" to keep the line breaks.
        billingTotal = billingTotal.replace("\n", "<br/>");
        mTvTotalPrice.setText(Html.fromHtml(billingTotal));

        getBillInfo();
    }

    // 获取开票信息
    private void getBillInfo() {
        // The loading dialog shown here is hidden in the success callback below.
        if (mBillConsumerInfoClickListener != null) {
            mBillConsumerInfoClickListener.showLoadDialog();
        }

        // The helper is created once and reused by the save request and by onDestroy.
        if (mBillHttpUtils == null) {
            mBillHttpUtils = new BillHttpUtils(mContext);
        }
        mBillHttpUtils.getBillInfo();
        mBillHttpUtils.setBIllInfoImpl(new BillHttpUtils.BillInfoImpl() {
            @Override
            public void onBillInfoSuccess(BillInfoResponse response) {

                if (mBillConsumerInfoClickListener != null) {
                    mBillConsumerInfoClickListener.hideLoadDialog();
                }

                // A null response becomes an empty object so the setters and showBillInfo below
                // still have something to work on.
                if (response == null) {
                    mBillInfo = new BillInfoResponse();
                } else {
                    mBillInfo = response;
                }

                // The totals and order ids from setData overwrite whatever the server returned, so
                // the confirm dialog and save use the current selection.
                mBillInfo.setTotalPrice(mTotalPrice);
                mBillInfo.setTotalElectricPrice(mTotalElectricFee);
                mBillInfo.setTotalServicePrice(mTotalServiceFee);
                mBillInfo.setOrderIds(mOrderIds);

                showBillInfo();

            }
        });
    }

    // 展示发票信息
    private void showBillInfo() {

        int headType;
        String companyName = "";
        String companyTaxNumber = "";
        String email = "";

        // 抬头类型（0公司，1个人）
        headType = mBillInfo.getInvoiceTitleType();

        if (!TextUtils.isEmpty(mBillInfo.getInvoiceTitle())) {
            // 发票抬头(公司抬头)
            companyName = mBillInfo.getInvoiceTitle();
        }

        if (!TextUtils.isEmpty(mBillInfo.getTaxNumber())) {
            // 税号
            companyTaxNumber = mBillInfo.getTaxNumber();
        }

        if (!TextUtils.isEmpty(mBillInfo.getEmailAddress())) {
            // 电子邮箱
            email = mBillInfo.getEmailAddress();
        }

        // Any type other than 0 selects the person button, and only the company case fills the tax
        // number field.
        if (headType == 0) {
            // 0公司，1个人
            mRgBillHead.check(R.id.rb_bill_head_company);
            mEtCompanyTaxNumber.setText(companyTaxNumber);
        } else {
            mRgBillHead.check(R.id.rb_bill_head_person);
        }

        mEtCompanyName.setText(companyName);
        mEtEmail.setText(email);

        updateBillMoreInfo();

    }

    /**
     * Counts how many of the five optional fields are non-empty. For example, with only address
     * and contact set, the count is 2, and the hint is formatted with 5 and 2. With a null
     * mBillInfo or no fields set, the empty-state text is shown.
     */
    private void updateBillMoreInfo() {
        int count = 0;
        if (mBillInfo != null) {

            if (!TextUtils.isEmpty(mBillInfo.getAddress())) {
                count++;
            }
            if (!TextUtils.isEmpty(mBillInfo.getContact())) {
                count++;
            }
            if (!TextUtils.isEmpty(mBillInfo.getDepositBank())) {
                count++;
            }
            if (!TextUtils.isEmpty(mBillInfo.getBankCard())) {
                count++;
            }
            if (!TextUtils.isEmpty(mBillInfo.getInvoiceRemarks())) {
                count++;
            }

        }

        if (count == 0) {
            mTvMoreInfo.setText(mContext.getString(R.string.bill_more_info_empty));
        } else {
            mTvMoreInfo.setText(mContext.getString(R.string.bill_more_info_hint, 5, count));
        }
    }

    private void setListener() {
        mRgBillHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the company title shows the tax number row, and every other id hides it.
                if (checkedId == R.id.rb_bill_head_company) {
                    // 公司抬头
                    mLlCompanyTaxNumber.setVisibility(VISIBLE);
                } else {
                    mLlCompanyTaxNumber.setVisibility(GONE);
                }
            }
        });
        mTvMoreInfo.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }


    /**
     * Replaces the whole info object and refreshes only the count text. The edit fields are not
     * refilled, and goConfirm writes their current contents over the new object's title and email.
     */
    public void setBillInfo(BillInfoResponse billInfo) {
        this.mBillInfo = billInfo;
        updateBillMoreInfo();
    }

    @Override
    public void onClick(View v) {

        // When ButtonUtils.isFastClick() returns false, the click is dropped, which throttles
        // repeated taps.
        if (!ButtonUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_bill_more_info) {
            // 展示更多信息
            if (mBillConsumerInfoClickListener != null) {
                mBillConsumerInfoClickListener.onShowMoreInfo(mBillInfo);
            }
        } else if (id == R.id.tv_bill_confirm) {
            // 确认开具发票
            goConfirm();
        }

    }

    //是否确认开票
    private void goConfirm() {

        int headType;
        String companyName;
        String companyTaxNumber;
        String email;

        // 获取填写的信息
        int headTypeCheckId = mRgBillHead.getCheckedRadioButtonId();
        // Any id other than the company button, including -1 when nothing is checked, is treated
        // as type 1 (person).
        if (headTypeCheckId == R.id.rb_bill_head_company) {
            headType = 0;
        } else {
            headType = 1;
        }
        companyName = mEtCompanyName.getText().toString().trim();
        companyTaxNumber = mEtCompanyTaxNumber.getText().toString().trim();
        email = mEtEmail.getText().toString().trim();

        // 判断输入格式是否正确
        if (TextUtils.isEmpty(companyName)) {
            ToastManager.buildManager().showToast(mContext.getString(R.string.bill_company_name_hint));
            return;
        }
        if (headType == 0 && TextUtils.isEmpty(companyTaxNumber)) {
            ToastManager.buildManager().showToast(mContext.getString(R.string.bill_company_text_number_hint));
            return;
        }

        if (TextUtils.isEmpty(email) || !RegularUtils.isEmail(email)) {
            ToastManager.buildManager().showToast(mContext.getString(R.string.email_hint));
            return;
        }

        // mBillInfo is normally set by the load callback or by setBillInfo. If neither has run
        // yet, an empty object is used, as the load callback does for a null response.
        if (mBillInfo == null) {
            mBillInfo = new BillInfoResponse();
            mBillInfo.setOrderIds(mOrderIds);
        }
        mBillInfo.setInvoiceTitleType(headType);
        mBillInfo.setInvoiceTitle(companyName);
        // A person title stores an empty tax number, so a number typed earlier under the company
        // title is not sent.
        if (headType == 0) {
            mBillInfo.setTaxNumber(companyTaxNumber);
        } else {
            mBillInfo.setTaxNumber("");
        }
        mBillInfo.setEmailAddress(email);

        // The totals are copied again because setBillInfo may have replaced mBillInfo after the
        // load callback set them.
        mBillInfo.setTotalPrice(mTotalPrice);
        mBillInfo.setTotalElectricPrice(mTotalElectricFee);
        mBillInfo.setTotalServicePrice(mTotalServiceFee);

        // 显示开票确认框
        showInfoConfirmDialog();

    }

    private void showInfoConfirmDialog() {
        // Dismisses any dialog still showing before a new one is built, so at most one confirm
        // dialog is visible.
        destroyDialog();
        mBillConfirmDialog = new BillConfirmDialog(mContext);
        mBillConfirmDialog.initBillInfo(mBillInfo);
        mBillConfirmDialog.show();
        mBillConfirmDialog.setOnBillConfirmClickListener(new BillConfirmDialog.OnBillConfirmClickListener() {
            @Override
            public void onBillConfirm() {
                // The dialog is closed before the save starts, so the loading dialog from
                // saveBillInfoHttp is not shown behind it.
                destroyDialog();
                // 保存开票信息
                saveBillInfoHttp();
            }
        });
    }

    private void destroyDialog() {
        if (mBillConfirmDialog != null && mBillConfirmDialog.isShowing()) {
            mBillConfirmDialog.dismiss();
        }
    }

    // 保存开票信息
    public void saveBillInfoHttp() {

        // The current mBillInfo is sent, so goConfirm or the load callback must have filled it
        // first.
        if (mBillConsumerInfoClickListener != null) {
            mBillConsumerInfoClickListener.showLoadDialog();
        }

        if (mBillHttpUtils == null) {
            mBillHttpUtils = new BillHttpUtils(mContext);
        }
        mBillHttpUtils.billSave(mBillInfo);
        mBillHttpUtils.setBillSaveImpl(new BillHttpUtils.BillSaveImpl() {
            @Override
            public void onBillSaveSuccess(String info) {
                if (mBillConsumerInfoClickListener != null) {
                    mBillConsumerInfoClickListener.hideLoadDialog();

                    // Only the exact result string "key_http_result_error" counts as failure. Any
                    // other value, including null or empty, shows the success toast and calls
                    // onBillConfirm. Both toasts run only while a listener is set.
                    if (!TextUtils.isEmpty(info) &&
                            TextUtils.equals(info, "key_http_result_error")) {
                        // 数据请求失败
                        ToastManager.buildManager().showErrorToast("开票申请提交失败");
                    } else {
                        ToastManager.buildManager().showSuccessToast("开票申请已提交，请耐心等待");
                        mBillConsumerInfoClickListener.onBillConfirm();
                    }
                }
            }
        });

    }

    /**
     * The host implements these: showLoadDialog and hideLoadDialog bracket each request,
     * onShowMoreInfo receives the current info object, and onBillConfirm reports a successful
     * save.
     */
    public interface BillConsumerInfoClickListener {
        void onShowMoreInfo(BillInfoResponse billInfo);

        void onBillConfirm();

        void showLoadDialog();

        void hideLoadDialog();
    }

    /**
     * Interrupts the request in flight and clears its callbacks so none run against this view. The
     * helper instance is kept, so a later load or save reuses it.
     */
    public void onDestroy() {
        if (mBillHttpUtils != null) {
            mBillHttpUtils.interrupt();
            mBillHttpUtils.clearCallback();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any exception from cleanup or the super call is printed and swallowed, so detaching does
        // not throw.
        try {
            onDestroy();
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
