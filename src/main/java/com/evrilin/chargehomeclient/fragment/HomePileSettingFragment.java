/*
 * Shows the settings page for one charging pile passed in the fragment arguments, and lets the
 * user change or remove it. The owner can toggle authentication and home-page display and open the
 * account and car identify screens; a shared user can only delete the pile. Each pile action goes
 * over Bluetooth when BluetoothManager reports this pile connected, and through
 * HomePileSettingHttpUtils otherwise. Results set the switches, show toasts and post EventBus
 * events. onResume refreshes the pile through initStart and redraws with updateView. onPause and
 * onDestroy call destroyAll to stop pending requests, database work and callbacks.
 */
package com.evrilin.chargehomeclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.activity.HomeAccountActivity;
import com.evrilin.chargehomeclient.activity.HomeCarIdentifyActivity;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.event.HomeChargeIndexEvent;
import com.evrilin.chargehomeclient.bean.event.HomePileDeleteEvent;
import com.evrilin.chargehomeclient.bean.event.HomePileDetailEvent;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.ble.HomePileBleSettingUtils;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.http.HomePileSettingHttpUtils;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.utils.FastClickUtils;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.chargehomeclient.view.SwitchButton;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment keeps one pile's data. It creates its HTTP and Bluetooth helpers on first use and
 * shares them across every action, and it sets each helper's result callback just before or just
 * after sending a request.
 */
public class HomePileSettingFragment extends BaseFragment {
    private TextView mTvTitle;
    private TextView mTvOnlineState;
    private TextView mTvHomePage;
    private TextView mTvDeviceTitle;
    private TextView mPowerTypeTv;
    private SwitchButton mSwitchDevice;
    private SwitchButton mSwitchHomePage;
    private ImageView mIvHead;
    private ImageView mIvOnlineState;
    private ImageView mTvOwner;
    private RelativeLayout mLlAmountManager;
    private RelativeLayout mLlCarIdentify;
    private RelativeLayout mDelRlControl;
    /**
     * Starts as the argument value and is replaced by whatever initStart loads. The account and
     * car identify screens receive its current value.
     */
    private HomePileInfoResponse mHomePileInfoResponse;
    private HomePileSettingHttpUtils mHomePileSettingHttpUtils;
    private HomePileBleSettingUtils mHomePileBleSettingUtils;
    /**
     * The number of piles the user has. The home-page switch row is made visible only when this is
     * greater than 1.
     */
    private int mPileCount = 0;
    /**
     * This pile's index. It is copied into the delete and detail events so receivers can tell
     * which pile the event is about.
     */
    private int position = 0;
    /**
     * The holder id of the pile. It is the key for Bluetooth connection checks, control and delete
     * requests, and local database lookups.
     */
    private String mPileId;
    private View mLineView;

    private CommonSubmitDialog mDeleteDialog;
    private CommonSubmitDialog mDeviceDialog;

    private LinearLayout mLLDeviceSwitch;
    private LinearLayout mLLPageSwitch;
    private LinearLayout mRlControl;
    /**
     * Formats the settingUpdateTime written by updateAuthButton. It is used only inside that
     * method's io-thread work.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Collects the database work started by updateAuthButton. destroyAll clears it, which disposes
     * pending work but leaves the container usable for later additions after the fragment resumes.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getContentView() {
        return R.layout.home_fragment_pile;
    }

    @Override
    public void initView(View view) {
        // Reads the pile info, the pile count and the position. Without arguments the count and
        // position stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHomePileInfoResponse = (HomePileInfoResponse) bundle.getSerializable("pile_info");
            mPileId = mHomePileInfoResponse.getHolderId();
            // The count is read with the untyped get and cast to int. The argument must therefore
            // be present and stored as an Integer.
            mPileCount = (int) bundle.get("PILE_COUNT");
            position = bundle.getInt("PILE_POSITION");
        }

        mTvTitle = view.findViewById(R.id.tv_title);
        mIvHead = view.findViewById(R.id.iv_head);
        mTvOwner = view.findViewById(R.id.tv_owner);
        mIvOnlineState = view.findViewById(R.id.iv_online_state);
        mPowerTypeTv = view.findViewById(R.id.tv_power_type);
        mTvOnlineState = view.findViewById(R.id.tv_online_state);
        mTvDeviceTitle = view.findViewById(R.id.tv_device_title);
        mSwitchDevice = view.findViewById(R.id.view_switch_device);
        mTvHomePage = view.findViewById(R.id.tv_home_page);
        mSwitchHomePage = view.findViewById(R.id.view_switch_home_page);
        mLLDeviceSwitch = view.findViewById(R.id.ll_device_switch);
        mLLPageSwitch = view.findViewById(R.id.ll_page_switch);
        mRlControl = view.findViewById(R.id.rl_control);
        mDelRlControl = view.findViewById(R.id.rl_del_control);
        mLlAmountManager = view.findViewById(R.id.ll_amount_manager);
        mLlCarIdentify = view.findViewById(R.id.ll_car_identify);
        mLineView = view.findViewById(R.id.view_line);

        // Draws the argument data at once. onResume replaces it with fresh data when the page
        // becomes visible.
        updateView(mHomePileInfoResponse);

    }

    /**
     * Left empty because loading happens in onResume through initStart.
     */
    @Override
    public void loadData() {

    }

    /**
     * 将信息填充到页面上
     */
    private void updateView(HomePileInfoResponse data) {
        // Callbacks can arrive after the fragment is detached. getString needs an attached host,
        // so nothing is drawn in that case.
        if (getActivity() == null) {
            return;
        }
        mTvTitle.setText(data.getHolderCustomName());

        GlideUtils.setCircleImage(EvriLinApi.buildSdk().getContext(), data.getImgUrl(), mIvHead);

        // Owners get the authentication switch and the management rows. Shared users see only the
        // delete row. For owners, the car identify row and its divider are hidden when
        // isHideButton is true.
        if (data.isOwner()) {
            // 拥有者
            mLlCarIdentify.setVisibility(data.isHideButton() ? View.GONE : View.VISIBLE);
            mLineView.setVisibility(data.isHideButton() ? View.GONE : View.VISIBLE);
            mTvOwner.setVisibility(View.VISIBLE);
            mTvDeviceTitle.setVisibility(View.VISIBLE);
            mLLDeviceSwitch.setVisibility(View.VISIBLE);
            mRlControl.setVisibility(View.VISIBLE);
            mDelRlControl.setVisibility(View.GONE);
            mSwitchDevice.setChecked(data.isAuthenticationOpen());
        } else {
            //分享
            mDelRlControl.setVisibility(View.VISIBLE);
            mRlControl.setVisibility(View.GONE);
        }
        // With 0 or 1 pile this block is skipped, and the home-page row keeps the visibility set
        // by the layout.
        if (mPileCount > 1) {
            mTvHomePage.setVisibility(View.VISIBLE);
            mLLPageSwitch.setVisibility(View.VISIBLE);
            mSwitchHomePage.setChecked(data.isDisplayTop());
        }


        // A Bluetooth connection takes priority over network status. For example, a pile that is
        // connected by Bluetooth but has networkStatus 0 still shows the Bluetooth-connected
        // label. Without Bluetooth, 0 shows offline and any other value shows online.
        int netState = data.getNetworkStatus();
        mIvOnlineState.setVisibility(View.VISIBLE);
        if (BluetoothManager.getInstance().isBluetoothConnected(data.getHolderId())) {
            mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_blue_2);
            mTvOnlineState.setText(getString(R.string.home_charge_bluetooth_connect));
        } else {
            if (netState == 0) {
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_gray);
                mTvOnlineState.setText(getString(R.string.home_charge_offline));
            } else {
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_green);
                mTvOnlineState.setText(getString(R.string.home_charge_online));
            }
        }
        // A currentType of 0 shows the AC label, and any other value shows DC.
        mPowerTypeTv.setText(data.getCurrentType() == 0 ? "交流" : "直流");
    }

    @Override
    public void setListener() {
        // Turning authentication on acts at once. Turning it off first asks for confirmation
        // through showDeviceDialog, and the command is sent only when the user confirms.
        mSwitchDevice.setOnSwitchButtonChangeListener(new SwitchButton.SwitchButtonChangeListener() {
            @Override
            public void OnOpenSwitch() {
                //开启鉴权
                if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                    if (mHomePileBleSettingUtils == null) {
                        mHomePileBleSettingUtils = new HomePileBleSettingUtils();
                    }
                    // Both the open and the close handlers are supplied. The same helper instance
                    // is reused, and the confirm dialog later installs its own pair of handlers.
                    mHomePileBleSettingUtils.setOnBleAuthControlImpl(new HomePileBleSettingUtils.OnBleAuthControlImpl() {
                        @Override
                        public void onAuthOpenResultImpl(HomeNormalResult result) {
                            if (result.data) {
                                mSwitchDevice.setChecked(true);
                                //修改本地数据库中电桩的状态值
                                updateAuthButton(true);
                            } else {
                                ToastManager.buildManager().showErrorToast("开启失败");
                            }
                        }

                        @Override
                        public void onAuthCloseResultImpl(HomeNormalResult result) {
                            if (result.data) {
                                mSwitchDevice.setChecked(false);
                                //修改本地数据库中电桩的状态值
                                updateAuthButton(false);
                            } else {
                                ToastManager.buildManager().showErrorToast("关闭失败");
                            }
                        }
                    });
                    // true asks the pile to open authentication. The switch changes only inside
                    // the callback above.
                    mHomePileBleSettingUtils.setPileAuthControl(mPileId, true);
                    // Records the press together with the channel used, so Bluetooth and network
                    // presses are tracked separately.
                    HomePileTrackUtils.trackerButtonPressByType("050201", mPileId, "bluetooth", true);
                } else {
                    //鉴权指令  5是开启鉴权
                    HomePileControlRequest request = new HomePileControlRequest();
                    request.setHolderId(mPileId);
                    request.setCommandState(5);
                    doSwitchControl(mSwitchDevice, request, true);
                    HomePileTrackUtils.trackerButtonPressByType("050201", mPileId, "network", true);
                }
            }

            @Override
            public void OnCloseSwitch() {
                showDeviceDialog();
            }
        });
        // Home-page display has only the network path in both directions. The switch moves only
        // after the server confirms.
        mSwitchHomePage.setOnSwitchButtonChangeListener(new SwitchButton.SwitchButtonChangeListener() {
            @Override
            public void OnOpenSwitch() {
                //开启首页显示
                HomePileControlRequest request = new HomePileControlRequest();
                request.setHolderId(mPileId);
                //3是首页显示
                request.setCommandState(3);
                doSwitchControl(mSwitchHomePage, request, true);

            }

            @Override
            public void OnCloseSwitch() {
                //关闭首页显示
                HomePileControlRequest request = new HomePileControlRequest();
                request.setHolderId(mPileId);
                //4是关闭首页显示
                request.setCommandState(4);
                doSwitchControl(mSwitchHomePage, request, false);
            }
        });
        // All three rows are handled by this fragment's onClick, which picks the action by view
        // id.
        mLlAmountManager.setOnClickListener(this);
        mLlCarIdentify.setOnClickListener(this);
        mDelRlControl.setOnClickListener(this);

    }

    /**
     * Shows the loading dialog and sends the command, then hides the dialog when the result
     * arrives. A null result means the request failed. A false result shows the server message for
     * 1500 ms and leaves the switch unchanged.
     */
    private void doSwitchControl(SwitchButton view, HomePileControlRequest request, boolean isOpen) {
        showLoadingDialog();
        if (mHomePileSettingHttpUtils == null) {
            mHomePileSettingHttpUtils = new HomePileSettingHttpUtils();
        }
        mHomePileSettingHttpUtils.setPileControl(request);
        mHomePileSettingHttpUtils.setHomePileControlImpl(new HomePileSettingHttpUtils.HomePileControlImpl() {
            @Override
            public void onPileControlResult(HomeNormalResult result) {
                hideLoadingDialog();
                if (result != null) {
                    if (result.data) {
                        // The switch is set to the requested state only after the server accepts
                        // the command.
                        view.setChecked(isOpen);
                        // Tells other listeners that pile state changed after a successful
                        // command.
                        EventBus.getDefault().post(new HomeChargeIndexEvent(0));
                    } else {
                        ToastManager.buildManager().showToast("请求错误：" + result.msg, 1500);
                    }
                } else {
                    ToastManager.buildManager().showToast("网络请求失败", 1500);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch first asks FastClickUtils.check and returns early when it flags a repeated
        // tap, so one tap opens at most one screen or dialog.
        int id = v.getId();
        if (id == R.id.ll_amount_manager) {
            //账户管理
            if(FastClickUtils.check(mLlAmountManager)){
                return;
            }
            Intent intent = new Intent(getActivity(), HomeAccountActivity.class);
            // Passes the current pile data, which may already hold the values refreshed in
            // onResume.
            intent.putExtra("pile_info", mHomePileInfoResponse);
            startActivity(intent);
            HomePileTrackUtils.trackerButtonPressByType("050202", mPileId);
        } else if (id == R.id.ll_car_identify) {
            //车辆认证
            if(FastClickUtils.check(mLlCarIdentify)){
                return;
            }
            Intent identifyIntent = new Intent(getActivity(), HomeCarIdentifyActivity.class);
            identifyIntent.putExtra("pile_info", mHomePileInfoResponse);
            startActivity(identifyIntent);
            HomePileTrackUtils.trackerButtonPressByType("050203", mPileId);
        } else if (id == R.id.rl_del_control) {
            //删除桩
            if(FastClickUtils.check(mLLDeviceSwitch)){
                return;
            }
            showDeleteDialog();
        }
    }

    /**
     * 删除提示弹窗
     */
    private void showDeleteDialog() {
        // Any earlier delete dialog is dismissed first, so a repeated request does not stack a
        // second dialog.
        dismissDeleteDialog();
        mDeleteDialog = new CommonSubmitDialog(getContext());
        mDeleteDialog.setDialogTitle(getString(R.string.home_pile_delete_pile));
        mDeleteDialog.setDialogMessage(getString(R.string.home_pile_delete_pile_tips));
        mDeleteDialog.setCancelButtonText(getString(R.string.home_close_later));
        mDeleteDialog.setSureButtonText(getString(R.string.home_delete_sure));
        // The two theme checks are independent. If both were true, the radar theme would be
        // applied last.
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mDeleteDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mDeleteDialog.setRadarTheme();
        }
        mDeleteDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, and no loading dialog is shown
                // while the delete is in progress.
                mDeleteDialog.dismiss();

                if (mHomePileSettingHttpUtils == null) {
                    mHomePileSettingHttpUtils = new HomePileSettingHttpUtils();
                }
                mHomePileSettingHttpUtils.setHomePileDeleteImpl(new HomePileSettingHttpUtils.HomePileDeleteImpl() {
                    @Override
                    public void onPileDeleteResult(HomeNormalResult result) {
                        // A null result and a false result both end in the same failure toast.
                        // Only a true result posts the delete event.
                        if (result != null) {
                            if (result.data) {
                                ToastManager.buildManager().showSuccessToast(getString(R.string.home_common_delete_success));
                                // The event carries this pile's position so its receiver knows
                                // which pile was removed.
                                EventBus.getDefault().post(new HomePileDeleteEvent(position));
                            } else {
                                ToastManager.buildManager().showErrorToast(getString(R.string.home_common_delete_failed));
                            }
                        } else {
                            ToastManager.buildManager().showErrorToast(getString(R.string.home_common_delete_failed));
                        }

                    }
                });
                // Deletes by the holder id of the current pile data rather than by mPileId. Both
                // come from the same holder id unless a refresh has changed it.
                mHomePileSettingHttpUtils.delPileInfo(mHomePileInfoResponse.getHolderId());
            }
        });
        mDeleteDialog.show();
    }

    /**
     * 销毁弹窗
     */
    private void dismissDeleteDialog() {
        // Dismisses without checking isShowing, unlike dismissDeviceDialog.
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }
    }

    /**
     * 关闭鉴权确认弹窗
     */
    private void showDeviceDialog() {
        // Confirmation dialog for turning authentication off. The switch is left as it is until a
        // close command succeeds.
        dismissDeviceDialog();
        mDeviceDialog = new CommonSubmitDialog(getContext());
        mDeviceDialog.setDialogTitle(getString(R.string.home_pile_device_dialog_title));
        mDeviceDialog.setDialogMessage(getString(R.string.home_pile_device_dialog_content));
        mDeviceDialog.setCancelButtonText(getString(R.string.home_close_later));
        mDeviceDialog.setSureButtonText(getString(R.string.home_close_sure));
        mDeviceDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_99));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mDeviceDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mDeviceDialog.setRadarTheme();
        }
        mDeviceDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mDeviceDialog.dismiss();
                HHLog.d("onCancel: "+mSwitchDevice.isChecked());
                // Cancel sends no command. The switch is set to the value it already reports.
                mSwitchDevice.setChecked(mSwitchDevice.isChecked());

            }
        });
        mDeviceDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceDialog.dismiss();
                //6是关闭鉴权
                if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                    if (mHomePileBleSettingUtils == null) {
                        mHomePileBleSettingUtils = new HomePileBleSettingUtils();
                    }
                    mHomePileBleSettingUtils.setOnBleAuthControlImpl(new HomePileBleSettingUtils.OnBleAuthControlImpl() {
                        @Override
                        public void onAuthOpenResultImpl(HomeNormalResult result) {
                            if (result.data) {
                                mSwitchDevice.setChecked(true);
                                //修改本地数据库中电桩的状态值
                                updateAuthButton(true);
                            } else {
                                ToastManager.buildManager().showErrorToast("开启失败");
                            }
                        }

                        @Override
                        public void onAuthCloseResultImpl(HomeNormalResult result) {
                            if (result.data) {
                                mSwitchDevice.setChecked(false);
                                //修改本地数据库中电桩的状态值
                                updateAuthButton(false);
                            } else {
                                ToastManager.buildManager().showErrorToast("关闭失败");
                            }
                        }
                    });
                    // false asks the pile to close authentication. The switch is cleared only when
                    // the callback reports success.
                    mHomePileBleSettingUtils.setPileAuthControl(mPileId, false);
                    HomePileTrackUtils.trackerButtonPressByType("050201", mPileId, "bluetooth", false);
                } else {
                    HomePileControlRequest request = new HomePileControlRequest();
                    request.setHolderId(mPileId);
                    request.setCommandState(6);
                    doSwitchControl(mSwitchDevice, request, false);
                    HomePileTrackUtils.trackerButtonPressByType("050201", mPileId, "network", false);
                }
            }
        });
        mDeviceDialog.show();
    }

    /**
     * 销毁弹窗
     */
    private void dismissDeviceDialog() {
        // Dismisses only a dialog that is showing. It is also called from destroyAll when the page
        // pauses.
        if (mDeviceDialog != null && mDeviceDialog.isShowing()) {
            mDeviceDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HHLog.d("桩变得可见时，onResume:id=" + this.mPileId);
        // Refreshes every time the page becomes visible. This is needed because onPause cleared
        // all callbacks and pending work.
        initStart();
    }

    /**
     * 获取更新鉴权按钮的状态
     */
    private void updateAuthButton(boolean b) {

        // The database read and write run on the io thread. The emitted value is ignored, and
        // errors are only logged. The row is updated only if it exists and the pile is still
        // connected by Bluetooth; it then takes the new auth flag, the live button and network
        // values, a timestamp, and a needs-sync flag.
        compositeDisposable.add(Observable.create(emitter -> {
            HomePileInfoResponse homePileInfoResponses = HomePileDatabase.getInstance(getContext()).getHomePileDao().queryHomePileInfoById(mPileId, ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
            if (homePileInfoResponses != null) {
                if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                    homePileInfoResponses.setAuthenticationOpen(b);
                    // Button and network state come from BluetoothManager's current-pile values,
                    // so the saved row matches the live Bluetooth state.
                    homePileInfoResponses.setButtonOpen(BluetoothManager.getInstance().isCurPileChargeButtonEnable());
                    if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                        homePileInfoResponses.setNetworkStatus((BluetoothManager.getInstance().getCurPileNetwork()));
                    }

                    homePileInfoResponses.setSettingUpdateTime(simpleDateFormat.format(new Date()));
                    homePileInfoResponses.setSettingNeedSync(true);
                    HomePileDatabase.getInstance(getContext()).getHomePileDao().updateHomePile(homePileInfoResponses);
                }
            }

            // A placeholder item lets the stream complete normally. Its value is never used.
            emitter.onNext("");
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                }, e -> {
                    HHLog.e("updateAuthButton: " + e.toString());
                }));
    }

    /**
     * 初始化开始
     */
    private void initStart() {
        // When connected by Bluetooth, the helper asks the pile for its settings, and then the
        // database row is read and overlaid with live auth, button and network values. Otherwise
        // the pile is fetched over HTTP. Every path that finds data redraws the page and posts a
        // HomePileDetailEvent with tag 0 and this pile's position.
        if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
            if (mHomePileBleSettingUtils == null) {
                mHomePileBleSettingUtils = new HomePileBleSettingUtils();
            }
            mHomePileBleSettingUtils.setOnPileSettingImpl(new HomePileBleSettingUtils.OnPileSettingImpl() {
                @Override
                public void onPileSettingResult(HomeNormalResult result) {
                    // The contents of the Bluetooth result are not read. The callback only signals
                    // that the pile answered, and the data comes from the database row.
                    HomePileInfoResponse homePileInfoResponses = HomePileDatabase.getInstance(getContext()).getHomePileDao().queryHomePileInfoById(mPileId, ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                    if (homePileInfoResponses != null) {

                        mHomePileInfoResponse = homePileInfoResponses;
                        // The connection is checked again because it may have dropped before the
                        // answer arrived. In that case the stored values are used without the live
                        // overlay.
                        if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                            mHomePileInfoResponse.setAuthenticationOpen(BluetoothManager.getInstance().isCurPileAuthEnable());
                            mHomePileInfoResponse.setButtonOpen(BluetoothManager.getInstance().isCurPileChargeButtonEnable());
                            mHomePileInfoResponse.setNetworkStatus((BluetoothManager.getInstance().getCurPileNetwork()));
                        }
                        updateView(mHomePileInfoResponse);
                        HomePileDetailEvent event = new HomePileDetailEvent();
                        event.setTag(0);
                        event.setPosition(position);
                        event.setResponse(mHomePileInfoResponse);
                        EventBus.getDefault().post(event);
                    }
                }
            });

            // Sends the settings query. The callback was set above, so the answer reaches this
            // fragment.
            mHomePileBleSettingUtils.getPileSettingInfo(mPileId);
        } else {
            if (mHomePileSettingHttpUtils == null) {
                mHomePileSettingHttpUtils = new HomePileSettingHttpUtils();
            }
            mHomePileSettingHttpUtils.getPileInfo(String.valueOf(mPileId));
            mHomePileSettingHttpUtils.setHomePileInfoImpl(new HomePileSettingHttpUtils.HomePileInfoImpl() {
                @Override
                public void onPileInfo(HomePileInfoResponse data) {
                    // Server data is used unchanged when present and replaces the current pile
                    // data.
                    if (data != null) {
                        mHomePileInfoResponse = data;
                        updateView(data);
                        HomePileDetailEvent event = new HomePileDetailEvent();
                        event.setTag(0);
                        event.setPosition(position);
                        event.setResponse(mHomePileInfoResponse);
                        EventBus.getDefault().post(event);
                    } else {

                        // When the fetch returns nothing, the local database row is tried instead.
                        HomePileInfoResponse homePileInfoResponses = HomePileDatabase.getInstance(getContext()).getHomePileDao().queryHomePileInfoById(mPileId, ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                        if (homePileInfoResponses != null) {
                            // Bluetooth may have connected since the fetch started. If so, live
                            // values overwrite the stored ones, including the quick charge flag,
                            // which only this branch sets.
                            if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                                homePileInfoResponses.setNetworkStatus(BluetoothManager.getInstance().getCurPileNetwork());
                                homePileInfoResponses.setAuthenticationOpen(BluetoothManager.getInstance().isCurPileAuthEnable());
                                homePileInfoResponses.setButtonOpen(BluetoothManager.getInstance().isCurPileChargeButtonEnable());
                                homePileInfoResponses.setPlugChargeOpen(BluetoothManager.getInstance().isCurPileQuickChargeEnable());
                            }
                            mHomePileInfoResponse = homePileInfoResponses;
                            updateView(mHomePileInfoResponse);
                            HomePileDetailEvent event = new HomePileDetailEvent();
                            event.setTag(0);
                            event.setPosition(position);
                            event.setResponse(mHomePileInfoResponse);
                            EventBus.getDefault().post(event);
                        } else {
                            // The last fallback redraws the data already held. If that is null
                            // too, nothing is drawn and no event is posted.
                            if (mHomePileInfoResponse != null) {
                                updateView(mHomePileInfoResponse);
                                HomePileDetailEvent event = new HomePileDetailEvent();
                                event.setTag(0);
                                event.setPosition(position);
                                event.setResponse(mHomePileInfoResponse);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        HHLog.d("桩变为不可见时，onPause:id=" + this.mPileId);
        // Pausing tears down the dialog, requests and callbacks, so results from an invisible page
        // are not applied. onResume starts a new refresh.
        destroyAll();
    }

    private void destroyAll(){
        dismissDeviceDialog();
        if(mHomePileSettingHttpUtils!=null){
            // Stops any HTTP request still in progress for this page.
            mHomePileSettingHttpUtils.interrupt();
        }
        if(compositeDisposable!=null){
            // clear rather than dispose, so updateAuthButton can still add work after the page
            // resumes.
            compositeDisposable.clear();
        }
        if(mHomePileBleSettingUtils!=null){
            // Drops the Bluetooth helper's callbacks so late pile answers do not reach this
            // fragment.
            mHomePileBleSettingUtils.clearCallback();
        }
    }

    public void destroyFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the same teardown as pausing, and also clears the HTTP helper's callbacks, which
        // pausing does not do.
        destroyAll();
        if (mHomePileBleSettingUtils != null) {
            mHomePileBleSettingUtils.clearCallback();
        }
        if (mHomePileSettingHttpUtils != null) {
            mHomePileSettingHttpUtils.clearCallback();
        }
    }

    public void getPower() {
        // Only writes a log line. No power value is requested or read.
        HHLog.e("home_hwj", "获取功率成功");
    }
}
