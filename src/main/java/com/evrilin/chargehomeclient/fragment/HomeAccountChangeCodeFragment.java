/*
 * Shows the mobile number on record for the pile, asks the server to send a code to that current
 * account, and then checks the code the user types. The pile id comes from the "pile_info"
 * argument and keys every request made through the shared HomeAccountChangeHttpUtils helper. The
 * confirm button's label doubles as state: it switches to the "next" string when the send succeeds
 * or the code input is filled. Only in that state does a click verify the code. A successful check
 * posts a page-change event rather than navigating directly.
 */
package com.evrilin.chargehomeclient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.event.HomeAccountEvent;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.http.HomeAccountChangeHttpUtils;
import com.evrilin.chargehomeclient.view.HomeAccountPhoneCode;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.view.button.CommonNotchedButtonView;
import com.normelio.basework.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 转移给他人 验证验证码界面
 */
public class HomeAccountChangeCodeFragment extends BaseFragment implements HomeAccountPhoneCode.InputCompleteListener {

    private TextView tvCode2Phone;
    private HomeAccountPhoneCode verifyCode;
    private CommonNotchedButtonView btnSendCode;
    private HomeAccountChangeHttpUtils changeHttpUtils;

    /**
     * Passed in under the "pile_info" argument; its holder id becomes mPileId.
     */
    private HomePileInfoResponse mHomePileInfoResponse;
    private String mPileId;

    @Override
    public int getContentView() {
        return R.layout.home_fragment_account_code;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHomePileInfoResponse = (HomePileInfoResponse) bundle.getSerializable("pile_info");
            mPileId = mHomePileInfoResponse.getHolderId();
        }
        btnSendCode = view.findViewById(R.id.btn_send_verification_code);
        tvCode2Phone = view.findViewById(R.id.tv_input_code_to_phone);
        verifyCode = view.findViewById(R.id.pc_code);
    }

    @Override
    public void loadData() {
        // 手机号
        tvCode2Phone.setText(getString(R.string.home_account_change_already_send_verification_code,
                TextUtils.isEmpty(mHomePileInfoResponse.getMobile()) ? "" : mHomePileInfoResponse.getMobile()));
        // Created lazily here and in onClick, so whichever runs first makes the one instance that
        // onDestroy later clears.
        if (changeHttpUtils == null) {
            changeHttpUtils = new HomeAccountChangeHttpUtils();
        }
        changeHttpUtils.sendCode2OldAccount(mPileId);
        changeHttpUtils.setAccountSendCode2OldImpl(new HomeAccountChangeHttpUtils.AccountSendCode2OldImpl() {
            @Override
            public void onReceiveOldCode(HomeNormalResult data) {
                if (data == null) {
                    return;
                }
                // A true result switches the label to the "next" string, which onClick compares
                // against; a false one shows the server's message for 1500 ms and leaves the label
                // unchanged.
                if (data.data) {
                    btnSendCode.setText(R.string.home_account_change_next);
                } else {
                    ToastManager.buildManager().showWarnToast(data.msg, 1500);
                }
            }
        });
    }

    @Override
    public void setListener() {
        btnSendCode.setOnClickListener(this);
        verifyCode.setInputCompleteListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_send_verification_code) {
            if (changeHttpUtils == null) {
                changeHttpUtils = new HomeAccountChangeHttpUtils();
            }
            // The button text is the mode check: until it reads exactly the "next" string, a click
            // does nothing beyond creating the helper.
            if (TextUtils.equals(btnSendCode.getText(), getString(R.string.home_account_change_next))) {
                if (TextUtils.isEmpty(verifyCode.getEditContent())) {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_account_change_please_enter_verification_code), 1500);
                    return;
                }
                // The entered code is trimmed before being sent together with the pile id.
                changeHttpUtils.verifyCode(mPileId, verifyCode.getEditContent().trim());
                changeHttpUtils.setAccountVerifyCodeImpl(new HomeAccountChangeHttpUtils.AccountVerifyCodeImpl() {
                    @Override
                    public void onVerifyCode(HomeNormalResult data) {
                        if (data.data) {
                            // Page index 1 is broadcast on the default EventBus, so whichever
                            // subscriber hosts the pages performs the switch.
                            EventBus.getDefault().post(new HomeAccountEvent.ChangePageEvent(1));
                        } else {
                            ToastManager.buildManager().showErrorToast(getString(R.string.home_account_change_verify_code_error), 1500);
                        }
                    }
                });
            }
        }
    }

    /**
     * Deletions in the code view need no reaction here.
     */
    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    public void inputComplete() {
        // Filling the code input also flips the label to "next", which lets a click verify even
        // when the send result never changed it.
        btnSendCode.setText(R.string.home_account_change_next);
        if (getContext() != null) {
            btnSendCode.setTextColor(getContext().getResources().getColor(R.color.common_white));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a helper that was created needs its registered callbacks cleared.
        if (changeHttpUtils != null) {
            changeHttpUtils.clearCallback();
        }
    }
}
