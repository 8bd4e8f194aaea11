/*
 * Collects the new owner's mobile number and the code sent to it, then asks the server to transfer
 * the pile to that account. The send-code button checks the number's format, starts a 60-second
 * countdown, and requests a code. The confirm button builds a HomeChangeAccountRequest, with the
 * clear-data toggle mapped to 1 or 0. On success, the pile's local car and pile rows are deleted
 * on an IO thread. Then a toast is shown, HomeChargeActivity is opened and the host activity is
 * finished. One CompositeDisposable holds both the countdown and the database job, and onPause
 * clears it and restores the send button.
 */
package com.evrilin.chargehomeclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.activity.HomeChargeActivity;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeChangeAccountRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.database.HomeCarDao;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.database.HomePileInfoDao;
import com.evrilin.chargehomeclient.http.HomeAccountChangeHttpUtils;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @description: 转移给他人 验证新账号手机号界面
 */
public class HomeAccountChangeMobileFragment extends BaseFragment {

    private TextView btnConfirm;
    private EditText etMobile;
    private EditText etCode;
    private Button tvSendCode;
    private RadioButton cbClear;
    private HomeAccountChangeHttpUtils changeHttpUtils;
    /**
     * Shared by the countdown and the database deletion; clear() cancels whatever it holds but
     * leaves the container usable for later additions.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private HomePileInfoResponse mHomePileInfoResponse;
    private String mPileId;

    /**
     * Starts true, so the request asks to delete all data until the user toggles it off; the radio
     * button's own checked state is never read.
     */
    private boolean isChecked = true;

    @Override
    public int getContentView() {
        return R.layout.home_fragment_account_mobile;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHomePileInfoResponse = (HomePileInfoResponse) bundle.getSerializable("pile_info");
            mPileId = mHomePileInfoResponse.getHolderId();
        }
        btnConfirm = view.findViewById(R.id.btn_send_verification_code);
        tvSendCode = view.findViewById(R.id.tv_send_code);
        etMobile = view.findViewById(R.id.et_pile_account);
        etCode = view.findViewById(R.id.et_verify_code);
        cbClear = view.findViewById(R.id.rb_switch_clear_data);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        btnConfirm.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        cbClear.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) {
            // Leaving the screen stops the countdown, and any pending deletion, then restores the
            // send button so it is usable again on return.
            disposable.clear();
        }
        tvSendCode.setText(R.string.home_account_change_please_send_verification_code);
        tvSendCode.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_send_verification_code) {
            if (changeHttpUtils == null) {
                changeHttpUtils = new HomeAccountChangeHttpUtils();
            }
            // Unlike the send-code path, no format check runs here; the trimmed mobile and code go
            // straight to the server, whose result decides.
            HomeChangeAccountRequest request = new HomeChangeAccountRequest();
            request.setNewOwnerMobile(etMobile.getText().toString().trim());
            request.setVerifyCode(etCode.getText().toString().trim());
            // The toggle maps to 1 when clearing data is chosen and 0 otherwise.
            request.setDeleteAllData(isChecked ? 1 : 0);
            request.setHolderId(mPileId);
            changeHttpUtils.changePileOwnerAccount(request);
            changeHttpUtils.setAccountChangeOwnerImpl(new HomeAccountChangeHttpUtils.AccountChangeOwnerImpl() {
                @Override
                public void onChangeOwner(HomeNormalResult data) {
                    if (data.data) {
                        // 更新数据库，首页刷新，关闭当前页
                        disposable.add(Observable.create(e -> {
                            HomePileInfoDao homePileDao = HomePileDatabase.getInstance(getContext()).getHomePileDao();
                            HomeCarDao homeCarDao = HomePileDatabase.getInstance(getContext()).getHomeCarDao();
                            homeCarDao.deleteCarByHolderId(mPileId, ConstantManager.CURRENT_URL_STATE);
                            homePileDao.deleteHomePileByHolderId(mPileId, ConstantManager.CURRENT_URL_STATE,
                                    HomePileManager.buildSdk().getUserId());
                            e.onNext(true);
                            e.onComplete();
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(homePileInfoResponses -> {
                                    // Runs on the main thread once the deletion emits true;
                                    // request code 1001 is passed when opening the home screen,
                                    // and the host activity is finished if still attached.
                                    ToastManager.buildManager().showSuccessToast(getString(R.string.home_account_change_success), 1500);
                                    // 首页
                                    Intent intent = new Intent(getContext(), HomeChargeActivity.class);
                                    startActivityForResult(intent, 1001);
                                    // 关闭页面
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }, Throwable::printStackTrace));
                    } else {
                        // A false result shows the server's message and keeps the user on this
                        // page.
                        ToastManager.buildManager().showErrorToast(data.getMsg(), 1500);
                    }
                }
            });
        } else if (vId == R.id.tv_send_code) {
            if (changeHttpUtils == null) {
                changeHttpUtils = new HomeAccountChangeHttpUtils();
            }
            // An empty number or one rejected by StringUtils.isMobileNO stops here, before either
            // the countdown or the request starts.
            if (TextUtils.isEmpty(etMobile.getText().toString().trim()) || !StringUtils.isMobileNO(etMobile.getText().toString().trim())) {
                ToastManager.buildManager().showWarnToast(getString(R.string.home_account_change_input_right_number), 1500);
                return;
            }
            // 倒计时
            if (disposable != null) {
                // Clearing first prevents two timers from updating the same button.
                disposable.clear();
            }
            // interval(0, 1s) emits 0 at once and then 1, 2, … each second; ticks 0 through 59
            // show 60 - tick, so 60 down to 1. From tick 60 on, the button is restored and
            // clickable again, and each later tick reapplies that until the disposable is cleared.
            disposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Ticks arriving after the fragment is detached are skipped before
                            // getActivity() is used.
                            if (!isAdded()) {
                                return;
                            }
                            if (aLong >= 60) {
                                // Observable.interval emits on RxJava's computation scheduler
                                // regardless of subscribeOn, so view updates are posted to the UI
                                // thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvSendCode.setText(R.string.home_account_change_please_send_verification_code);
                                        tvSendCode.setClickable(true);
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvSendCode.setText(getString(R.string.home_account_change_time_count_down, 60 - aLong));
                                        tvSendCode.setClickable(false);
                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Timer errors are only logged; the button keeps whatever state it
                            // last had.
                            HHLog.d("throwable" + throwable.toString());
                        }
                    }));

            // 验证新手机号，并发送验证码
            changeHttpUtils.sendCode2NewAccount(mPileId, etMobile.getText().toString().trim());
            // The countdown is already running whatever this result is; success repeats the
            // "already sent" text with the typed number, and failure shows the server's message.
            changeHttpUtils.setAccountSendCode2NewImpl(new HomeAccountChangeHttpUtils.AccountSendCode2NewImpl() {
                @Override
                public void onReceiveNewCode(HomeNormalResult data) {
                    if (data.data) {
                        ToastManager.buildManager().showSuccessToast(getString(R.string.home_account_change_already_send_verification_code,
                                etMobile.getText().toString().trim()), 1500);
                    } else {
                        ToastManager.buildManager().showWarnToast(data.msg, 1500);
                    }
                }
            });
        } else if (vId == R.id.rb_switch_clear_data) {
            // The flag is flipped by hand and pushed to the view, since tapping a checked
            // RadioButton does not uncheck it.
            isChecked = !isChecked;
            cbClear.setChecked(isChecked);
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
