/*
 * Shows the vehicles (VIN codes) bound to one charging pile and lets the user add, rename, delete
 * and activate them, and switch the pile's charge button and plug-and-charge on or off. When the
 * pile is linked over Bluetooth, the presenter talks to the pile directly and results are written
 * to the local database with need-sync flags. Otherwise it calls the cloud, and the server list
 * replaces the cached rows. Results come back through the contract View callbacks, which read
 * fields such as isAddVin, updateVinPosition, currentVinCode and isQuickButtonClick, so these must
 * be set before each request. Database work runs on the RxJava IO scheduler inside one composite
 * that onDestroy clears.
 */
package com.evrilin.chargehomeclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.adapter.HomeCarIdentifyAdapter;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddVinRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateVinNameRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeQueryAddResultResponse;
import com.evrilin.chargehomeclient.bean.response.HomeVinListSyncResponse;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.contract.HomeCarIdentifyContract;
import com.evrilin.chargehomeclient.database.HomeCarDao;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.database.HomePileInfoDao;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.presenter.HomeCarIdentifyPresenter;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.chargehomeclient.view.SwitchButton;
import com.evrilin.common.dialog.CommonInputDialog;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.FailureResult;
import com.evrilin.library.energyhttp.core.IFailure;
import com.evrilin.library.energyhttp.core.SuccessResult;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.LoadingManager;
import com.normelio.basework.utils.TitleBarManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车辆识别列表
 */
public class HomeCarIdentifyActivity extends BaseMvpActivity<HomeCarIdentifyPresenter>
        implements HomeCarIdentifyContract.View, View.OnClickListener {

    private TitleBarManager titleBarManager;
    private TextView mTvTitle;
    private ImageView mIvHead;
    /**
     * Backing list for the RecyclerView adapter. It is cleared and refilled in place, and its size
     * decides both the empty view and the five-binding limit in initVinAdapter.
     */
    private List<HomeCarIdentifyVinResponse> mVinList = new ArrayList<>();
    private TextView mPowerTypeTv;
    private HomeCarIdentifyAdapter mHomeCarIdentifyAdapter;
    private SwitchButton mSwitchOpen;
    private SwitchButton mQuickSwitchOpen;
    private EmptyResultView mViewEmpty;
    private RecyclerView mRvCarIdentify;
    private CommonInputDialog mHomeAddVinDialog;
    private CommonSubmitDialog mAddVinResultDialog;
    private ImageView mIvOnlineState;
    private TextView mTvOnlineState;
    private EasyPopup mMenuPopup;
    private EasyPopup mVinListPopup;
    private CommonInputDialog mUpdateCarNameDialog;
    private CommonSubmitDialog mDeleteVINDialog;
    private CommonSubmitDialog mPileErrorDialog;
    private CommonSubmitDialog mActiveVinDialog;
    private CommonSubmitDialog mHistoryErrorDialog;
    private CommonSubmitDialog mOpenButtonDialog;
    private CommonSubmitDialog mCloseButtonDialog;
    private CommonSubmitDialog mQuickDialog;
    /**
     * Pile passed in the pile_info extra. Its switch flags are changed locally after each control
     * result and the whole object is replaced by getButtonData.
     */
    private HomePileInfoResponse mHomePileInfoResponse;
    private ImageView mTvOwner;
    /**
     * Format for the create, active and update timestamps written into cached car and pile rows.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Also decides which dialog follows a standby check (add or delete) and which wording
     * showPileErrorDialog uses.
     */
    private boolean isAddVin = false;//true增加VIN false删除VIN
    /**
     * Index into mVinList of the row being renamed, deleted or activated. It is set before the
     * request so the matching callback edits the same row, and it is reset to 0 when a server list
     * arrives.
     */
    private int updateVinPosition = 0;
    /**
     * VIN of the add, activate or delete in progress, stored in upper case when adding. The
     * Bluetooth callbacks and the add-result upsert use it to find the database row.
     */
    private String currentVinCode = "";
    /**
     * Name entered for the VIN being added. It is used for the Bluetooth record and for a type 1
     * retry in showAddVinResultDialog.
     */
    private String currentVinName = "";
    /**
     * Suffix for a default car name, derived in showAddVinDialog from existing default-named cars.
     * A value of 0 means the bare default name is used.
     */
    private int nameCount;
    /**
     * Polls the cloud for the outcome of a network add; it is created in onAddVinData.
     */
    private TimerTaskAddResult mTimerTaskAddResult;
    /**
     * Collects the database and timer subscriptions so that onDestroy can cancel all of them in
     * one call.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The 32-second Bluetooth add timeout. Removing it from the composite also disposes it, which
     * happens when a new add starts or a successful add arrives.
     */
    private Disposable mAddVinTimeoutDisposable;
    /**
     * VIN codes the user already has bound, filled by onBindVinCodeList and offered as choices in
     * the add dialog.
     */
    private List<String> boundVinCodeList = new ArrayList<>();
    private ImageView mIvOneImage;
    /**
     * onPileControlOpenData reads this to know which switch a result belongs to, so it must be set
     * before each control request.
     */
    private boolean isQuickButtonClick = false;//判断是不是点击的插电即充

    @Override
    public int getContentView() {
        return R.layout.home_activity_car_identify;
    }

    @Override
    public void initTitleBar() {
        // Fetched first because initStatusBar and initVinAdapter both dereference this field.
        titleBarManager = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarManager.setTitleText(getString(R.string.home_pile_car_identify));
        // The right text is the add-binding entry. Its colour and click action are set later in
        // initVinAdapter, according to how many VINs are bound.
        titleBarManager.setRightText(getString(R.string.home_car_identify_add_bind));
        titleBarManager.setTitleBold();
    }

    @Override
    public void initStatusBar() {
        // One theme variant skips the base status bar setup. The second check then picks either a
        // transparent status bar on the common background or a white title bar.
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            super.initStatusBar();
        }
        if (!ThemeUtils.getInstance().isRadarVersion()) {
            setTransparent();
            setStatusBarColor(R.color.hh_common_bg_color);
        } else {
            titleBarManager.seTitleBarBgColor(getResources().getColor(R.color.hh_common_color_white));
        }
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mIvHead = findViewById(R.id.iv_head);
        mTvOwner = findViewById(R.id.tv_owner);
        mSwitchOpen = findViewById(R.id.view_switch_open);
        mQuickSwitchOpen = findViewById(R.id.view_quick_switch_open);
        LinearLayout mLlQuickSwitch = findViewById(R.id.ll_identify_quick_switch);
        mViewEmpty = findViewById(R.id.view_empty);
        mRvCarIdentify = findViewById(R.id.rv_car_identify);
        mViewEmpty.setMarginTop(107);
        mIvOnlineState = findViewById(R.id.iv_online_state);
        mPowerTypeTv = findViewById(R.id.tv_power_type);
        mTvOnlineState = findViewById(R.id.tv_online_state);
    }

    @Override
    public void initData() {
        // The caller must pass a HomePileInfoResponse under pile_info, because every later path
        // reads its holder id directly.
        mHomePileInfoResponse = (HomePileInfoResponse) getIntent().getSerializableExtra("pile_info");
        // Runs first with the still-empty list, so the empty view and the title-bar add action are
        // in place before any data arrives.
        initVinAdapter();
        //蓝牙连接时，以桩的状态为准
        if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
            // Values come from BluetoothManager's state for the current pile and overwrite the
            // flags that were passed in, before updateView draws them.
            boolean isOpenQuickCharge = BluetoothManager.getInstance().isCurPileQuickChargeEnable();
            mHomePileInfoResponse.setPlugChargeOpen(isOpenQuickCharge);

            boolean isOpenButton = BluetoothManager.getInstance().isCurPileChargeButtonEnable();
            mHomePileInfoResponse.setButtonOpen(isOpenButton);
        }
        updateView(mHomePileInfoResponse);
        setListener();
        // Fills boundVinCodeList for the add dialog's suggestions. The vehicle list itself is
        // loaded by loadData.
        presenter.getBindVinCodeList(mHomePileInfoResponse.getHolderId());
    }

    /**
     * Copies the pile's name, image, owner mark, both switch states, link state and current type
     * into the header. A null argument leaves the views untouched.
     */
    public void updateView(HomePileInfoResponse homePileInfoResponse) {
        if (homePileInfoResponse != null) {
            mTvTitle.setText(homePileInfoResponse.getHolderCustomName());
            GlideUtils.setCircleImage(EvriLinApi.buildSdk().getContext(), homePileInfoResponse.getImgUrl(), mIvHead,
                    R.drawable.common_load_error_circle);
            if (homePileInfoResponse.isOwner()) {
                mTvOwner.setVisibility(View.VISIBLE);
            } else {
                mTvOwner.setVisibility(View.GONE);
            }
            mSwitchOpen.setChecked(homePileInfoResponse.isButtonOpen());
            mQuickSwitchOpen.setChecked(homePileInfoResponse.isPlugChargeOpen());
            int netState = homePileInfoResponse.getNetworkStatus();
            mIvOnlineState.setVisibility(View.VISIBLE);
            //判断蓝牙连接
            if (BluetoothManager.getInstance().isBluetoothConnected(homePileInfoResponse.getHolderId())) {
                // A Bluetooth link to this pile takes priority over network status, so the blue
                // dot shows even when networkStatus is 0.
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_blue_2);
                mTvOnlineState.setText(getString(R.string.home_charge_bluetooth_connect));
            } else {
                // Without Bluetooth, networkStatus 0 shows offline with a grey dot, and any other
                // value shows online with a green dot.
                if (netState == 0) {
                    mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_gray);
                    mTvOnlineState.setText(getString(R.string.home_charge_offline));
                } else {
                    mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_green);
                    mTvOnlineState.setText(getString(R.string.home_charge_online));
                }
            }
            // A currentType of 0 is labelled AC (交流); any other value is labelled DC (直流).
            mPowerTypeTv.setText(homePileInfoResponse.getCurrentType() == 0 ? "交流" : "直流");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connection listener is registered only when a current Bluetooth MAC is known.
        // onDestroy unregisters it under the same condition.
        if (!TextUtils.isEmpty(BluetoothManager.getInstance().getCurrentMac())) {
            ClientManager.getClient().registerConnectStatusListener(BluetoothManager.getInstance().getCurrentMac(),
                    bleConnectListener);
        }
    }

    public void setListener() {
        // The empty-state button starts the add flow. isAddVin is set first because the
        // standby-check callback reads it to choose between the add and delete dialogs.
        mViewEmpty.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAddVin = true;
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    presenter.getPileBleStatus();//判断桩是否处于待机状态,判断通过调用添加VIN弹窗
                    // Tracking tag 050402 marks the empty-view entry; the title-bar entry uses
                    // 050401.
                    HomePileTrackUtils.trackerButtonPressByType("050402", mHomePileInfoResponse.getHolderId(), "bluetooth");
                } else {
                    // Loading is shown here only for the cloud check. In the Bluetooth branch,
                    // onBlePileStatus hides loading when the status arrives.
                    showLoadingDialog();
                    //判断桩是否处于待机状态,判断通过调用添加VIN弹窗
                    presenter.getPileStatus(mHomePileInfoResponse.getHolderId(), 2, null);
                    HomePileTrackUtils.trackerButtonPressByType("050402", mHomePileInfoResponse.getHolderId(), "network");
                }
            }
        });
        //按键开盖开关监听
        mSwitchOpen.setOnSwitchButtonChangeListener(new SwitchButton.SwitchButtonChangeListener() {
            @Override
            public void OnOpenSwitch() {
                // Cleared so that onPileControlOpenData applies the result to the charge-button
                // switch.
                isQuickButtonClick = false;
                // Nothing is sent yet; the command goes out only when the confirmation dialog's
                // sure button is pressed.
                showOpenButtonDialog();
            }

            @Override
            public void OnCloseSwitch() {
                isQuickButtonClick = false;
                showCloseButtonDialog();
            }
        });

        //即插即充开关监听
        mQuickSwitchOpen.setOnSwitchButtonChangeListener(new SwitchButton.SwitchButtonChangeListener() {
            @Override
            public void OnOpenSwitch() {
                // Set before any request so that the result updates the plug-and-charge switch.
                isQuickButtonClick = true;
                //如果VIN列表为空，提醒先绑定VIN码
                if (mVinList.isEmpty()) {
                    // With no VIN bound, no command is sent; the dialog leads to the add-VIN
                    // dialog instead.
                    showQuickDialog();
                } else {
                    // Loading stays until the control result arrives; the text says vehicle
                    // communication is being verified.
                    showLoadingDialog("车辆通讯验证中");
                    if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                        //蓝牙模式
                        presenter.setPileBleQuickButtonOpen(true);
                    } else {
                        // Cloud path: the command travels in commandState, and the reply reaches
                        // onPileControlOpenData, which inverts the cached flag.
                        HomePileControlRequest homePileControlRequest = new HomePileControlRequest();
                        homePileControlRequest.setHolderId(mHomePileInfoResponse.getHolderId());
                        homePileControlRequest.setCommandState(12);
                        presenter.setPileOpenData(homePileControlRequest);
                    }
                }
            }

            @Override
            public void OnCloseSwitch() {
                isQuickButtonClick = true;
                // Switching off does not depend on bound VINs, so no dialog comes before the
                // request.
                showLoadingDialog("车辆通讯验证中");
                HHLog.e(">>>>", "即插即充-----OnCloseSwitch");
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    //蓝牙模式
                    presenter.setPileBleQuickButtonOpen(false);
                } else {
                    HomePileControlRequest homePileControlRequest = new HomePileControlRequest();
                    homePileControlRequest.setHolderId(mHomePileInfoResponse.getHolderId());
                    homePileControlRequest.setCommandState(13);
                    presenter.setPileOpenData(homePileControlRequest);
                }
            }
        });
    }

    /**
     * Shown when plug-and-charge is switched on while the vehicle list is empty. Confirming opens
     * the add-VIN dialog directly; cancelling only closes it.
     */
    private void showQuickDialog() {
        // Any earlier instance is closed first and a new dialog is built on each call; the other
        // show methods follow the same pattern.
        dismissQuickDialog();
        mQuickDialog = new CommonSubmitDialog(this);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mQuickDialog.setNormelioTheme();
        }
        mQuickDialog.setDialogTitle(getString(R.string.home_car_open_quick_button_title));
        mQuickDialog.setDialogMessage(getString(R.string.home_car_open_quick_button_tips));
        mQuickDialog.setCancelButtonText(getString(R.string.home_common_cancel));
        mQuickDialog.setSureButtonText(getString(R.string.home_car_open_quick_button_confirm));
        mQuickDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mQuickDialog.dismiss();
            }
        });
        mQuickDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mQuickDialog.dismiss();
                showAddVinDialog();
            }
        });
        mQuickDialog.show();
    }

    private void dismissQuickDialog() {
        if (mQuickDialog != null && mQuickDialog.isShowing()) {
            mQuickDialog.dismiss();
        }
    }

    /**
     * Confirmation before enabling the charge button. The sure button sends the enable over
     * Bluetooth or the cloud, and the result returns in onPileControlOpenData.
     */
    private void showOpenButtonDialog() {
        dismissOpenButtonDialog();
        mOpenButtonDialog = new CommonSubmitDialog(this);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mOpenButtonDialog.setNormelioTheme();
        }
        mOpenButtonDialog.setDialogTitle(getString(R.string.home_car_open_button_title));
        mOpenButtonDialog.setDialogMessage(getString(R.string.home_car_open_button_tips));
        // When the layout has a confirm_content view, the message may wrap over several lines up
        // to 17 ems wide.
        TextView tvContent = mOpenButtonDialog.findViewById(R.id.confirm_content);
        if (tvContent != null) {
            tvContent.setSingleLine(false);
            tvContent.setMaxEms(17);
        }

        mOpenButtonDialog.setCancelButtonText(getString(R.string.home_close_later));
        mOpenButtonDialog.setSureButtonText(getString(R.string.home_open_sure));
        mOpenButtonDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mOpenButtonDialog.dismiss();
            }
        });
        mOpenButtonDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mOpenButtonDialog.dismiss();
                showLoadingDialog("车辆通讯验证中");
                // The link state is checked when the user confirms, not when the dialog opened.
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    //蓝牙模式
                    presenter.setPileBleButtonOpen(true);
                } else {
                    //云端模式
                    HomePileControlRequest homePileControlRequest = new HomePileControlRequest();
                    homePileControlRequest.setHolderId(mHomePileInfoResponse.getHolderId());
                    homePileControlRequest.setCommandState(10);
                    presenter.setPileOpenData(homePileControlRequest);
                }

            }
        });
        mOpenButtonDialog.show();
    }

    private void dismissOpenButtonDialog() {
        if (mOpenButtonDialog != null) {
            mOpenButtonDialog.dismiss();
        }
    }

    /**
     * Confirmation before disabling the charge button. It mirrors the enable dialog, and its
     * result also returns in onPileControlOpenData.
     */
    private void showCloseButtonDialog() {
        dismissCloseButtonDialog();
        mCloseButtonDialog = new CommonSubmitDialog(this);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mCloseButtonDialog.setNormelioTheme();
        }
        mCloseButtonDialog.setDialogTitle(getString(R.string.home_car_close_button_title));
        TextView tvContent = mCloseButtonDialog.findViewById(R.id.confirm_content);
        if (tvContent != null) {
            tvContent.setSingleLine(false);
            tvContent.setMaxEms(17);
        }
        mCloseButtonDialog.setDialogMessage(getString(R.string.home_car_close_button_tips));
        mCloseButtonDialog.setCancelButtonText(getString(R.string.home_close_later));
        mCloseButtonDialog.setSureButtonText(getString(R.string.home_close_sure));
        mCloseButtonDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mCloseButtonDialog.dismiss();
            }
        });
        mCloseButtonDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mCloseButtonDialog.dismiss();
                showLoadingDialog("车辆通讯验证中");
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    //蓝牙模式
                    presenter.setPileBleButtonOpen(false);
                } else {
                    //云端模式
                    HomePileControlRequest homePileControlRequest = new HomePileControlRequest();
                    homePileControlRequest.setHolderId(mHomePileInfoResponse.getHolderId());
                    homePileControlRequest.setCommandState(11);
                    presenter.setPileOpenData(homePileControlRequest);
                }
            }
        });
        mCloseButtonDialog.show();
    }

    private void dismissCloseButtonDialog() {
        if (mCloseButtonDialog != null) {
            mCloseButtonDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public void loadData() {
        // Loads the vehicle list from the database over Bluetooth, or from the server otherwise.
        getCarIdentifyVin();
    }

    /**
     * Rebuilds the list area from mVinList. An empty list shows only the empty view; otherwise the
     * adapter is created once and then reused through setData. The title-bar add action is rebound
     * on every call to match the current count.
     */
    private void initVinAdapter() {
        if (mVinList.size() == 0) {
            mViewEmpty.setVisibility(View.VISIBLE);
            mRvCarIdentify.setVisibility(View.GONE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
            mRvCarIdentify.setVisibility(View.VISIBLE);
            // The layout manager, divider and click listener are attached only on first creation,
            // so repeated calls do not stack decorations.
            if (mHomeCarIdentifyAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                mRvCarIdentify.setLayoutManager(layoutManager);
                mHomeCarIdentifyAdapter = new HomeCarIdentifyAdapter(this, mVinList);
                mRvCarIdentify.setAdapter(mHomeCarIdentifyAdapter);
                //添加自定义分割线
                mRvCarIdentify.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                            RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds 20 px below each row as the gap between cards.
                        outRect.bottom = 20;
                    }
                });
                mHomeCarIdentifyAdapter.setCarItemClick(new HomeCarIdentifyAdapter.OnCarItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, HomeCarIdentifyVinResponse data) {
                        if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                            //如果是蓝牙本地模式，无法查看历史记录
                            showHistoryErrorDialog(getString(R.string.home_history_cannot_get));
                        } else {
                            if (!ConstantManager.NETWORK_CONNECTED) {
                                showHistoryErrorDialog(getString(R.string.home_history_cannot_get_network_error));
                            } else {
                                Intent crossIntent = new Intent(HomeCarIdentifyActivity.this,
                                        HomeChargeHistoryActivity.class);
                                crossIntent.putExtra("pile_all_history_icon", true);
                                crossIntent.putExtra("pile_info", mHomePileInfoResponse);
                                crossIntent.putExtra("vin_code", data.getVinCode());
                                startActivity(crossIntent);
                            }
                        }
                    }

                    @Override
                    public void onMenuClick(View v, int position, HomeCarIdentifyVinResponse data) {
                        showMenuPopup(v, position, data);
                    }

                    @Override
                    public void onActiveClick(int position, HomeCarIdentifyVinResponse data) {
                        // The position and VIN are stored before the dialog so that the activation
                        // callbacks know which car was chosen.
                        updateVinPosition = position;
                        currentVinCode = data.getVinCode();
                        showActiveVinDialog(data);
                    }
                });
            } else {
                mHomeCarIdentifyAdapter.setData(mVinList);
                mHomeCarIdentifyAdapter.notifyDataSetChanged();
            }
        }
        // Five is the binding limit. With 0 to 4 VINs the add text is dark and starts the standby
        // check; with 5 or more it turns light and only shows the limit tip. For example, the
        // initVinAdapter call after the fifth add switches to the limit branch.
        if (mVinList.size() < 5) {
            titleBarManager.setRightTextColor(getResources().getColor(R.color.common_text_color_26));
            titleBarManager.setRightTextListening(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAddVin = true;
                    if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                        presenter.getPileBleStatus();//判断桩是否处于待机状态,判断通过调用添加VIN弹窗
                        HomePileTrackUtils.trackerButtonPressByType("050401", mHomePileInfoResponse.getHolderId(),
                                "bluetooth");
                    } else {
                        showLoadingDialog();
                        //判断桩是否处于待机状态,判断通过调用添加VIN弹窗
                        presenter.getPileStatus(mHomePileInfoResponse.getHolderId(), 2, null);
                        HomePileTrackUtils.trackerButtonPressByType("050401", mHomePileInfoResponse.getHolderId(),
                                "network");
                    }
                }
            });
        } else {
            titleBarManager.setRightTextColor(getResources().getColor(R.color.common_text_color_bf));
            titleBarManager.setRightTextListening(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //绑定数量上限 弹窗
                    showHistoryErrorDialog(getString(R.string.home_car_identify_add_limited_tips));
                    HomePileTrackUtils.trackerButtonPressByType("050401", mHomePileInfoResponse.getHolderId());
                }
            });
        }
    }

    /**
     * One-button tip dialog reused for the history, no-network and binding-limit messages.
     */
    private void showHistoryErrorDialog(String message) {
        dismissHistoryErrorDialog();
        mHistoryErrorDialog = new CommonSubmitDialog(this);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mHistoryErrorDialog.setNormelioTheme();
        }
        mHistoryErrorDialog.setDialogMessage(message);
        mHistoryErrorDialog.setDialogTitle(getString(R.string.home_history_tips));
        mHistoryErrorDialog.setSureButtonText(getString(R.string.home_i_know));
        mHistoryErrorDialog.showCancelBtn(false);
        mHistoryErrorDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryErrorDialog.dismiss();
            }
        });
        mHistoryErrorDialog.show();
    }

    private void dismissHistoryErrorDialog() {
        if (mHistoryErrorDialog != null) {
            mHistoryErrorDialog.dismiss();
        }
    }

    /**
     * Bluetooth mode reads the cached rows for this pile and URL state and redraws at once. Cloud
     * mode asks the presenter and continues in onPileVinListData.
     */
    private void getCarIdentifyVin() {
        showLoadingDialog();
        //蓝牙模式
        if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
            hideLoadingDialog();
            HomeCarDao homeCarDao = HomePileDatabase.getInstance(this).getHomeCarDao();
            List<HomeCarIdentifyVinResponse> homeCarIdentifyVinResponses = homeCarDao.queryCarListInfo(
                    mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE);
            // An empty or null cache keeps the current list rather than clearing it.
            if (homeCarIdentifyVinResponses != null && !homeCarIdentifyVinResponses.isEmpty()) {
                HHLog.d("getCarIdentifyVin: " + homeCarIdentifyVinResponses);
                mVinList.clear();
                mVinList.addAll(homeCarIdentifyVinResponses);
            }
            initVinAdapter();
        } else {
            //网络模式
            presenter.getVinList(mHomePileInfoResponse.getHolderId());
        }
    }

    /**
     * Applies a successful switch command, with isQuickButtonClick choosing which switch. Over
     * Bluetooth the new value is read back from the pile state; in cloud mode the cached flag is
     * inverted. Example: in cloud mode, plug-and-charge is false before the request and true after
     * it.
     */
    @Override
    public void onPileControlOpenData(HomeNormalResult result) {
        // A null result leaves the pile data, header and database unchanged.
        if (result == null) {
            return;
        }
        HHLog.e(">>>>", "onPileControlOpenData");

        //分别处理即插即充和按键充电
        if (isQuickButtonClick) {
            if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                boolean isOpenQuickCharge = BluetoothManager.getInstance().isCurPileQuickChargeEnable();
                mHomePileInfoResponse.setPlugChargeOpen(isOpenQuickCharge);
            } else {
                boolean isQuickOpen = mHomePileInfoResponse.isPlugChargeOpen();
                mHomePileInfoResponse.setPlugChargeOpen(!isQuickOpen);
            }
        } else {
            if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                boolean isOpenButton = BluetoothManager.getInstance().isCurPileChargeButtonEnable();
                mHomePileInfoResponse.setButtonOpen(isOpenButton);
            } else {
                boolean isButtonOpen = mHomePileInfoResponse.isButtonOpen();
                mHomePileInfoResponse.setButtonOpen(!isButtonOpen);
            }
        }

        HHLog.e(">>>>", "更新ui");
        // Redraws the header, which also sets both switches from the updated flags.
        updateView(mHomePileInfoResponse);
        // Persists the change to the cached pile row on the IO thread. Over Bluetooth the row is
        // marked settingNeedSync with a new update time and only the toggled flag is copied; in
        // cloud mode the row is written back unchanged.
        disposable.add(Observable.<Boolean>create(e -> {
            HomePileInfoDao homePileDao = HomePileDatabase.getInstance(HomeCarIdentifyActivity.this)
                    .getHomePileDao();
            HomePileInfoResponse homePileInfoResponse = homePileDao.queryHomePileInfoById(
                    mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE,
                    HomePileManager.buildSdk().getUserId());
            if (homePileInfoResponse != null) {
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    homePileInfoResponse.setSettingNeedSync(true);
                    homePileInfoResponse.setSettingUpdateTime(simpleDateFormat.format(new Date()));

                    if (isQuickButtonClick) {
                        homePileInfoResponse.setPlugChargeOpen(mHomePileInfoResponse.isPlugChargeOpen());
                    } else {
                        homePileInfoResponse.setButtonOpen(mHomePileInfoResponse.isButtonOpen());
                    }
                }
                homePileDao.updateHomePile(homePileInfoResponse);
            }
            e.onNext(true);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                HHLog.d("throwable" + throwable.toString());
            }
        }));
    }

    /**
     * Handles the server vehicle list. A null list means the request failed, and cached rows are
     * shown instead.
     */
    @Override
    public void onPileVinListData(List<HomeCarIdentifyVinResponse> responses) {
        HomeCarDao homeCarDao = HomePileDatabase.getInstance(this).getHomeCarDao();
        HomePileInfoDao homePileDao = HomePileDatabase.getInstance(this).getHomePileDao();
        //接口异常
        if (responses == null) {
            // The fallback keeps the list usable without the server. An empty cache leaves
            // mVinList as it was.
            hideLoadingDialog();
            List<HomeCarIdentifyVinResponse> homeCarIdentifyVinResponses = homeCarDao.queryCarListInfo(
                    mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE);
            if (homeCarIdentifyVinResponses != null && !homeCarIdentifyVinResponses.isEmpty()) {
                HHLog.d("getCarIdentifyVin: " + homeCarIdentifyVinResponses);
                mVinList.clear();
                mVinList.addAll(homeCarIdentifyVinResponses);
            }
            initVinAdapter();
        } else {
            // Rows still flagged needSync survive this step, so Bluetooth changes that are not yet
            // synced stay next to the inserted server rows.
            disposable.add(Observable.<Boolean>create(e -> {
                //先删除无需同步的VIN车辆数据，然后添加网络过来的数据
                List<HomeCarIdentifyVinResponse> homeCarIdentifyVinResponses = homeCarDao.queryCarListInfo(
                        mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE);
                List<HomeCarIdentifyVinResponse> needDeleteList = new ArrayList<>();
                for (HomeCarIdentifyVinResponse response : homeCarIdentifyVinResponses) {
                    if (!response.isNeedSync()) {
                        needDeleteList.add(response);
                    }
                }
                homeCarDao.deleteCarInfoList(needDeleteList);
                // Each server row is stamped with the current URL state so that later queries
                // filtered by URL state find it.
                for (HomeCarIdentifyVinResponse bean : responses) {
                    bean.setUrlState(ConstantManager.CURRENT_URL_STATE);
                }
                homeCarDao.insertCarList(responses);
                e.onNext(true);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    HHLog.d("throwable" + throwable.toString());
                }
            }));
            HHLog.d("onPileVinListData()=" + responses.size());
            // The screen uses the server list at once without waiting for the database write
            // above, and the row index goes back to 0.
            updateVinPosition = 0;
            mVinList.clear();
            mVinList.addAll(responses);
            initVinAdapter();
        }
    }

    /**
     * Type 1 is the activation check from showActiveVinDialog and carries relationId. Type 2 is
     * the add/delete check, where isAddVin picks the next dialog. Any other type is ignored.
     */
    @Override
    public void onPileStatusData(HomeNormalResult result, int type, String relationId) {
        //激活VIN
        if (type == 1) {
            if (result.data) {
                //激活车辆
                presenter.activeVin(relationId);
            } else {
                // Set so that a failed activation check shows the add wording in the standby
                // error.
                isAddVin = true;
                showPileErrorDialog();
            }
        } else if (type == 2) {
            if (result.data) {
                if (isAddVin) {
                    showAddVinDialog();
                } else {
                    // Opens the delete dialog for the row chosen in the menu, whose index was
                    // stored in updateVinPosition.
                    showDeleteVINDialog(mVinList.get(updateVinPosition));
                }
            } else {
                showPileErrorDialog();
            }
        }
    }

    /**
     * The cloud accepted the add, so polling for the final binding result starts with the returned
     * relation id. An empty id starts nothing.
     */
    @Override
    public void onAddVinData(HomeCarIdentifyVinResponse result) {
        if (!TextUtils.isEmpty(result.getRelationId())) {
            mTimerTaskAddResult = new TimerTaskAddResult(result.getRelationId());
            mTimerTaskAddResult.startTimerTask();
            LoadingManager.INSTANCE.startLoading(this);
        }
    }

    /**
     * Result of one poll. Null stops polling; code 1 stores the car and opens the success screen;
     * code 2 stops polling and shows the server message with a re-enter option. Any other code
     * leaves the timer running until its last tick.
     */
    @Override
    public void onQueryAddResultSuccess(HomeQueryAddResultResponse homeQueryAddResultResponse) {
        if (homeQueryAddResultResponse == null) {
            if (mTimerTaskAddResult != null) {
                mTimerTaskAddResult.stopTimerTask();
            }
            return;
        }
        if ("1".equals(homeQueryAddResultResponse.getResultCode())) {
            if (mTimerTaskAddResult != null) {
                mTimerTaskAddResult.stopTimerTask();
            }
            HomeCarIdentifyVinResponse result = homeQueryAddResultResponse.getResultData();
            // Upserts the confirmed car by currentVinCode and URL state. A new row is inserted as
            // received; an existing row takes every server field and has its needSync flag
            // cleared.
            disposable.add(Observable.<Boolean>create(e -> {
                if (result != null) {
                    HomeCarDao homeCarDao = HomePileDatabase.getInstance(this).getHomeCarDao();
                    HomeCarIdentifyVinResponse response = homeCarDao.queryCarInfo(currentVinCode,
                            ConstantManager.CURRENT_URL_STATE);
                    if (response == null) {
                        result.setUrlState(ConstantManager.CURRENT_URL_STATE);
                        HomePileDatabase.getInstance(this).getHomeCarDao().insertCar(result);
                    } else {
                        response.setActiveStatus(result.getActiveStatus());
                        response.setName(result.getName());
                        response.setVinCode(result.getVinCode());
                        response.setHolderId(result.getHolderId());
                        response.setUrlState(ConstantManager.CURRENT_URL_STATE);
                        response.setNeedSync(false);
                        response.setActiveStatusName(result.getActiveStatusName());
                        response.setBlueToothMac(result.getBlueToothMac());
                        response.setActiveTime(result.getActiveTime());
                        response.setRelationId(result.getRelationId());
                        response.setCreateTime(result.getCreateTime());
                        HomePileDatabase.getInstance(this).getHomeCarDao().updateCarInfo(response);
                        e.onNext(true);
                        e.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    HHLog.d("throwable" + throwable.toString());
                }
            }));
            Intent intent = new Intent(this, HomeCarBindingSuccessActivity.class);
            intent.putExtra("vin_info", result);
            // Request code 1001 makes onActivityResult reload the list and the switches when the
            // success screen returns RESULT_OK with data.
            startActivityForResult(intent, 1001);
        } else if ("2".equals(homeQueryAddResultResponse.getResultCode())) {
            if (mTimerTaskAddResult != null) {
                mTimerTaskAddResult.stopTimerTask();
            }
            showAddVinResultDialog(homeQueryAddResultResponse.getResultMsg(), 0);
        }
    }

    @Override
    public void onAddVinFailed(String msg) {
        showAddVinResultDialog(msg, 0);
    }

    @Override
    public void onUpdateVinName(HomeNormalResult result) {
        // The new name is read from the result's msg and applied in memory to the row at
        // updateVinPosition, which was stored when the rename menu item was tapped.
        String name = result.getMsg();
        mVinList.get(updateVinPosition).setName(name);
        initVinAdapter();
    }

    @Override
    public void onDeleteVin(HomeNormalResult result) {
        // Cloud delete: the local row is removed on the IO thread, and the list entry at
        // updateVinPosition is removed straight away below.
        if (result != null) {
            disposable.add(Observable.<Boolean>create(e -> {
                HomeCarDao homeCarDao = HomePileDatabase.getInstance(this).getHomeCarDao();
                homeCarDao.deleteCarByCode(currentVinCode, ConstantManager.CURRENT_URL_STATE);
                // After the 1000 ms wait, the main-thread removal below has normally run, so
                // deleting the last VIN makes getButtonData reload both switch states from the
                // server.
                SystemClock.sleep(1000);
                if (mVinList.isEmpty()) {
                    getButtonData();
                }
                e.onNext(true);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    HHLog.d("throwable" + throwable.toString());
                }
            }));

            mVinList.remove(updateVinPosition);
            initVinAdapter();
        }
    }

    @Override
    public void onActiveVin(HomeNormalResult result) {
        // Reloads the whole list, so active flags come from the server or cache rather than being
        // edited here.
        getCarIdentifyVin();
    }

    @Override
    public void onSyncVin(HomeVinListSyncResponse response) {

    }

    @Override
    public void onBindVinCodeList(List<String> result) {
        // Replaces the cached bound codes rather than merging them.
        boundVinCodeList.clear();
        boundVinCodeList.addAll(result);
    }

    /**
     * Bluetooth add result. Null only hides loading; false also shows a no-car toast; true cancels
     * the timeout, stores the car record and opens the success screen.
     */
    @Override
    public void onBleAddVin(HomeNormalResult result) {
        if (result == null) {
            // Posted to the main thread because it touches the UI; the false branch does the same.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            });
            return;
        }
        if (result.data) {
            // Removing the timeout from the composite disposes it, so its no-car toast cannot
            // appear after a success.
            if (disposable != null && mAddVinTimeoutDisposable != null) {
                disposable.remove(mAddVinTimeoutDisposable);
            }
            //无绑定记录时，绑定成功后开启即插即充和按键开盖
            if (mVinList.isEmpty()) {
                // isQuickButtonClick is set just before each command so onPileControlOpenData
                // updates the matching switch. The 500 ms delay sends the button command after the
                // plug-and-charge one and flips the flag back.
                if (presenter != null) {
                    isQuickButtonClick = true;
                    HHLog.e(">>>>", "发起即插即充请求");
                    presenter.setPileBleQuickButtonOpen(true);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            isQuickButtonClick = false;
                            HHLog.e(">>>>", "发起按键开盖请求");
                            presenter.setPileBleButtonOpen(true);
                        }
                    }
                }, 500);
            }
            //模拟成功返回的VIN对象
            disposable.add(Observable.<HomeCarIdentifyVinResponse>create(e -> {
                HomeCarDao homeCarDao = HomePileDatabase.getInstance(this).getHomeCarDao();
                HomeCarIdentifyVinResponse response = homeCarDao.queryCarInfo(currentVinCode,
                        ConstantManager.CURRENT_URL_STATE);

                // The record is built from the entered code and name and marked active and
                // needSync. The result's code field is stored as the pile's Bluetooth MAC when it
                // is present.
                HomeCarIdentifyVinResponse homeCarIdentifyVinResponse = new HomeCarIdentifyVinResponse();
                homeCarIdentifyVinResponse.setHolderId(mHomePileInfoResponse.getHolderId());
                homeCarIdentifyVinResponse.setName(currentVinName);
                homeCarIdentifyVinResponse.setVinCode(currentVinCode);
                homeCarIdentifyVinResponse.setHolderId(mHomePileInfoResponse.getHolderId());
                homeCarIdentifyVinResponse.setUrlState(ConstantManager.CURRENT_URL_STATE);
                homeCarIdentifyVinResponse.setActiveStatus(1);
                if (!TextUtils.isEmpty(result.code)) {
                    homeCarIdentifyVinResponse.setBlueToothMac(result.code);
                }
                homeCarIdentifyVinResponse.setNeedSync(true);
                homeCarIdentifyVinResponse.setCreateTime(simpleDateFormat.format(System.currentTimeMillis()));
                homeCarIdentifyVinResponse.setActiveTime(simpleDateFormat.format(System.currentTimeMillis()));
                // A new row triggers activeBleVin at once. An existing row is updated, and
                // activated again only when a MAC came back.
                if (response == null) {
                    HomePileDatabase.getInstance(this).getHomeCarDao().insertCar(homeCarIdentifyVinResponse);
                    presenter.activeBleVin(currentVinCode, result.code);
                } else {
                    response.setName(currentVinName);
                    response.setVinCode(currentVinCode);
                    response.setHolderId(mHomePileInfoResponse.getHolderId());
                    response.setUrlState(ConstantManager.CURRENT_URL_STATE);
                    //添加成功
                    response.setActiveStatus(1);
                    if (!TextUtils.isEmpty(result.code)) {
                        response.setBlueToothMac(result.code);
                        presenter.activeBleVin(currentVinCode, result.code);
                    }
                    response.setCreateTime(homeCarIdentifyVinResponse.getCreateTime());
                    response.setActiveTime(homeCarIdentifyVinResponse.getCreateTime());

                    response.setNeedSync(true);
                    HomePileDatabase.getInstance(this).getHomeCarDao().updateCarInfo(response);
                }

                // Marks the cached pile vinNeedSync with new setting and VIN update times, so the
                // pending VIN change is flagged for syncing.
                HomePileInfoResponse infoBean = HomePileDatabase.getInstance(this).getHomePileDao()
                        .queryHomePileInfoById(mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE,
                                HomePileManager.buildSdk().getUserId());

                if (infoBean != null) {
                    infoBean.setVinNeedSync(true);
                    infoBean.setSettingUpdateTime(simpleDateFormat.format(new Date()));
                    infoBean.setVinUpdateTime(simpleDateFormat.format(new Date()));
                    HomePileDatabase.getInstance(this).getHomePileDao().updateHomePile(infoBean);
                }
                e.onNext(homeCarIdentifyVinResponse);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HomeCarIdentifyVinResponse>() {
                @Override
                public void accept(HomeCarIdentifyVinResponse vinResponse) throws Exception {
                    // The success screen receives the newly built record, not the database row,
                    // and returns through request code 1001.
                    hideLoadingDialog();
                    Intent intent = new Intent(HomeCarIdentifyActivity.this, HomeCarBindingSuccessActivity.class);
                    intent.putExtra("vin_info", vinResponse);
                    startActivityForResult(intent, 1001);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    HHLog.d("throwable" + throwable.toString());
                    hideLoadingDialog();
                }
            }));
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastManager.buildManager().showToast(getString(R.string.home_car_identify_no_search_car));
                }
            });
        }
    }

    /**
     * Bluetooth delete result. On success the local row is deleted and the pile is flagged
     * vinNeedSync; removing the last VIN also switches both pile switches off.
     */
    @Override
    public void onBleDelVin(HomeNormalResult result) {
        if (result.data) {
            // Captured before the list entry is removed below, because the IO work runs later. A
            // size of 1 means the deleted VIN was the last one.
            final boolean noVinLeft = mVinList.size() <= 1;
            disposable.add(Observable.<Boolean>create(e -> {
                HomeCarDao homeCarDao = HomePileDatabase.getInstance(this).getHomeCarDao();
                HomePileInfoDao homePileDao = HomePileDatabase.getInstance(this).getHomePileDao();

                homeCarDao.deleteCarByCode(currentVinCode, ConstantManager.CURRENT_URL_STATE);

                HomePileInfoResponse infoBean = homePileDao.queryHomePileInfoById(
                        mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE, HomePileManager
                                .buildSdk().getUserId());

                if (infoBean != null) {
                    infoBean.setVinUpdateTime(simpleDateFormat.format(new Date()));
                    infoBean.setVinNeedSync(true);
                    homePileDao.updateHomePile(infoBean);
                }

                if (noVinLeft) {
                    // Plug-and-charge is switched off first and the charge button 1000 ms later,
                    // with isQuickButtonClick set to match each command.
                    isQuickButtonClick = true;
                    presenter.setPileBleQuickButtonOpen(false);
                }
                SystemClock.sleep(1000);
                if (noVinLeft) {
                    isQuickButtonClick = false;
                    if (presenter != null) {
                        presenter.setPileBleButtonOpen(false);
                    }
                }

                e.onNext(true);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    HHLog.d("throwable" + throwable.toString());
                }
            }));

            //刷新界面
            mVinList.remove(updateVinPosition);
            initVinAdapter();
        } else {
            // On failure the list and database stay as they were; only an error toast is shown.
            ToastManager.buildManager().showErrorToast(getString(R.string.home_common_delete_failed));
        }
    }

    /**
     * Bluetooth activation. On success, every cached row for this pile is rewritten so that only
     * currentVinCode is active (status 1, with a new active time) and all others are set to 0.
     */
    @Override
    public void onBleActiveVin(HomeNormalResult result) {
        if (result.data) {
            disposable.add(Observable.<Boolean>create(e -> {
                HomeCarDao homeCarDao = HomePileDatabase.getInstance(this).getHomeCarDao();
                HomePileInfoDao homePileDao = HomePileDatabase.getInstance(this).getHomePileDao();
                HomePileInfoResponse infoBean = homePileDao.queryHomePileInfoById(
                        mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE, HomePileManager
                                .buildSdk().getUserId());
                if (infoBean != null) {
                    infoBean.setVinUpdateTime(simpleDateFormat.format(new Date()));
                    infoBean.setVinNeedSync(true);
                    homePileDao.updateHomePile(infoBean);
                }
                List<HomeCarIdentifyVinResponse> homeCarIdentifyVinResponses = homeCarDao.queryCarListInfo(
                        mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE);

                if (homeCarIdentifyVinResponses != null && !homeCarIdentifyVinResponses.isEmpty()) {
                    for (HomeCarIdentifyVinResponse response : homeCarIdentifyVinResponses) {
                        if (TextUtils.equals(response.getVinCode(), currentVinCode)) {
                            response.setActiveStatus(1);
                            response.setActiveTime(simpleDateFormat.format(new Date()));
                        } else {
                            response.setActiveStatus(0);
                        }
                    }
                    homeCarDao.updateCarList(homeCarIdentifyVinResponses);
                }
                e.onNext(true);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    HHLog.d("throwable" + throwable.toString());
                }
            }));
            // In Bluetooth mode the reload reads from the database, so it shows the rewritten
            // active flags once that write has run.
            getCarIdentifyVin();
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_car_identify_active_success));
        } else {
            ToastManager.buildManager().showErrorToast(getString(R.string.home_car_identify_active_failed));
        }
    }

    /**
     * Standby-check result for the Bluetooth add/delete flow. Any status other than 1, including a
     * null result, shows the standby error.
     */
    @Override
    public void onBlePileStatus(HomeChargeStateResponse result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
                //标识桩状态是待机的状态 只有待机才可以操作VIN
                if (result != null && result.getChargeStatus() == 1) {
                    if (isAddVin) {
                        showAddVinDialog();
                    } else {
                        showDeleteVINDialog(mVinList.get(updateVinPosition));
                    }
                } else {
                    showPileErrorDialog();
                }
            }
        });
    }

    /**
     * Builds the add dialog from scratch each time. With two or more bound codes, a down arrow
     * opens a picker; with exactly one, the code is prefilled; with none, the field starts empty.
     * The VIN is capped at 20 characters and the name at 12.
     */
    private void showAddVinDialog() {
        dismissAddVinDialog();
        mHomeAddVinDialog = new CommonInputDialog(this);
        if (boundVinCodeList.size() > 1) {
            mIvOneImage = mHomeAddVinDialog.findViewById(com.evrilin.common.R.id.iv_one_image);
            mIvOneImage.setVisibility(View.VISIBLE);//显示出来
            mIvOneImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mIvOneImage.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.home_vin_list_more_selection));
            // A rotation of 180 points the arrow down. The picker turns it to 0 while open and
            // back to 180 when dismissed.
            mIvOneImage.setRotation(180);
            mHomeAddVinDialog.setOnOneImageClickListener(new CommonInputDialog.OnOneImageClickListener() {
                @Override
                public void onClick() {
                    //箭头朝上
                    if (mIvOneImage != null) {
                        mIvOneImage.setRotation(0);
                    }
                    //更多选择
                    showBoundVinListPop();
                }
            });
        } else if (boundVinCodeList.size() == 1) {
            mHomeAddVinDialog.setOneText(boundVinCodeList.get(0));
        }
        mHomeAddVinDialog.setTitleText(getString(R.string.home_car_identify_add_vin));
        mHomeAddVinDialog.setEtOneHint(getString(R.string.home_car_identify_vin_hint));
        mHomeAddVinDialog.setEtTwoHint(getString(R.string.home_car_identify_car_name_hint));
        mHomeAddVinDialog.setOneTextMaxLength(20);
        mHomeAddVinDialog.setTwoTextMaxLength(12);
        mHomeAddVinDialog.setTvDes(getString(R.string.home_car_identify_add_notice));
        mHomeAddVinDialog.setTVDesSize(11);
        mHomeAddVinDialog.setCancelTextColor(getResources().getColor(R.color.common_text_color_99));
        mHomeAddVinDialog.setSureText(getResources().getString(R.string.home_account_change_sure_add));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mHomeAddVinDialog.setNormelioTheme();
        }
        mHomeAddVinDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View v, String vin, String vinName) {
                // Input is checked after the dialog closes, so invalid input ends the flow with a
                // toast and the user must start again.
                mHomeAddVinDialog.dismiss();
                if (TextUtils.isEmpty(vin)) {
                    ToastManager.buildManager().showToast(getString(R.string.home_car_identify_vin_hint), 1500);
                } else if (StringUtils.stringFilter(vinName)) {
                    ToastManager.buildManager().showToast(getString(R.string.home_update_car_name_input_illegal), 1500);
                } else {
                    //初始化车辆名称
                    for (HomeCarIdentifyVinResponse response : mVinList) {
                        // Derives nameCount from cars whose name starts with the default name: the
                        // bare default gives 2, a numeric suffix n gives n+1, and other suffixes
                        // are skipped. Later rows overwrite earlier ones, so default followed by
                        // default3 yields 4. The field is not reset, so a value from an earlier
                        // add stays if nothing matches.
                        if (response.getName().startsWith(getString(R.string.home_car_identify_car_name_hint))) {
                            String number = response.getName().replace(getString(R.string.home_car_identify_car_name_hint), "");
                            if (TextUtils.isEmpty(number)) {
                                nameCount = 2;
                            } else if (TextUtils.isDigitsOnly(number)) {
                                int i = Integer.parseInt(number);
                                i = ++i;
                                nameCount = i;
                            }
                        }
                    }

                    // An empty name falls back to the default name, with nameCount appended when
                    // it is non-zero; for example, the default name followed by 4.
                    if (TextUtils.isEmpty(vinName)) {
                        if (nameCount == 0) {
                            vinName = getString(R.string.home_car_identify_car_name_hint);
                        } else {
                            vinName = getString(R.string.home_car_identify_car_name_hint) + nameCount;
                        }
                    }

                    dismissAddVinDialog();
                    // The duplicate check and currentVinCode use the upper-case form, while the
                    // add requests below send vin as typed.
                    if (checkVinContain(vin.toUpperCase())) {
                        ToastManager.buildManager().showWarnToast(
                                getString(R.string.home_car_identify_active_failed_code));
                    } else {
                        showLoadingDialog();
                        currentVinCode = vin.toUpperCase();
                        currentVinName = vinName;
                        if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                            //增加VIN
                            presenter.addBleVin(vin);
                            // Only an earlier timeout is cancelled here. Database writes still
                            // held in the composite keep running.
                            if (disposable != null && mAddVinTimeoutDisposable != null) {
                                disposable.remove(mAddVinTimeoutDisposable);
                            }
                            // After 32 000 ms this reports that no car was found and hides
                            // loading, unless a successful Bluetooth add result cancels it first.
                            mAddVinTimeoutDisposable = Observable.timer(32000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            ToastManager.buildManager().showToast(
                                                    getString(R.string.home_car_identify_no_search_car));
                                            hideLoadingDialog();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            HHLog.d("throwable" + throwable.toString());
                                        }
                                    });
                            // Added to the composite so that onDestroy cancels a pending timeout.
                            disposable.add(mAddVinTimeoutDisposable);
                        } else {
                            // The cloud add sends holder id, name and VIN; onAddVinData then
                            // starts polling.
                            HomeAddVinRequest addVinRequest = new HomeAddVinRequest();
                            addVinRequest.setHolderId(mHomePileInfoResponse.getHolderId());
                            addVinRequest.setName(vinName);
                            addVinRequest.setVinCode(vin);
                            presenter.addVin(addVinRequest);
                        }
                    }
                }
            }
        });
        mHomeAddVinDialog.show();
    }

    /**
     * Popup of bound VIN codes below the VIN field. It is built once and then reused, with its
     * list taken from boundVinCodeList when it is created.
     */
    private void showBoundVinListPop() {
        dismissBoundVinPop();
        if (mVinListPopup == null) {
            View popContentView = LayoutInflater.from(this).inflate(R.layout.home_view_pop_bind_vin_list, null);
            RecyclerView rvVinList = popContentView.findViewById(R.id.rv_bound_vin_code_list);
            BoundVinCodeAdapter adapter = new BoundVinCodeAdapter(R.layout.home_item_bound_vin_code);
            rvVinList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter.setList(boundVinCodeList);
            rvVinList.setAdapter(adapter);

            mVinListPopup = EasyPopup.create()
                    .setContentView(popContentView)
                    .setWidth(DensityUtils.dp2px(this, 237))
                    .setFocusAndOutsideEnable(true)
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //箭头朝下
                            if (mIvOneImage != null) {
                                mIvOneImage.setRotation(180);
                            }
                        }
                    })
                    .apply();
        }
        // Anchored to the current add dialog's first input, so mHomeAddVinDialog must already
        // exist.
        mVinListPopup.showAsDropDown(mHomeAddVinDialog.getOneInputView());
    }

    private void dismissBoundVinPop() {
        if (mVinListPopup != null) {
            mVinListPopup.dismiss();
        }
    }

    /**
     * 校验用户是否已绑定该vin
     *
     * @param vinCode
     * @return false：未绑定，可以继续列表请求
     */
    private boolean checkVinContain(String vinCode) {
        // Looks up the code under the current URL state. It counts as a duplicate only when the
        // stored row's holder id equals this pile's, so a VIN cached for another pile, or without
        // a holder id, passes.
        HomeCarDao homeCarDao = HomePileDatabase.getInstance(this).getHomeCarDao();
        HomeCarIdentifyVinResponse response = homeCarDao.queryCarInfo(vinCode, ConstantManager.CURRENT_URL_STATE);
        if (response == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(mHomePileInfoResponse.getHolderId()) ||
                    TextUtils.isEmpty(response.getHolderId())) {
                return false;
            } else {
                return mHomePileInfoResponse.getHolderId().equals(response.getHolderId());
            }
        }
    }

    private void dismissAddVinDialog() {
        if (mHomeAddVinDialog != null && mHomeAddVinDialog.isShowing()) {
            mHomeAddVinDialog.dismiss();
        }
    }

    /**
     * Type 0 reopens an empty add dialog on the sure button; type 1 resends the stored
     * currentVinCode and currentVinName over Bluetooth or the cloud. Both callers in this class
     * pass 0.
     */
    private void showAddVinResultDialog(String msg, int type) {
        dismissAddVinResultDialog();
        mAddVinResultDialog = new CommonSubmitDialog(this);
        mAddVinResultDialog.setDialogTitle(msg);
        mAddVinResultDialog.setDialogMessage("");
        mAddVinResultDialog.setCancelButtonText(getString(R.string.home_close));
        mAddVinResultDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
        mAddVinResultDialog.setSureButtonText(getString(R.string.home_reset_input));
        mAddVinResultDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mAddVinResultDialog.setNormelioTheme();
        }
        mAddVinResultDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mAddVinResultDialog.dismiss();
                //重新输入
                if (type == 0) {
                    showAddVinDialog();
                } else if (type == 1) {
                    showLoadingDialog();
                    if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                        presenter.addBleVin(currentVinCode);
                    } else {
                        HomeAddVinRequest addVinRequest = new HomeAddVinRequest();
                        addVinRequest.setHolderId(mHomePileInfoResponse.getHolderId());
                        addVinRequest.setName(currentVinName);
                        addVinRequest.setVinCode(currentVinCode);
                        presenter.addVin(addVinRequest);
                    }
                }
            }
        });
        mAddVinResultDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mAddVinResultDialog.dismiss();
            }
        });
        mAddVinResultDialog.show();
    }

    private void dismissAddVinResultDialog() {
        if (mAddVinResultDialog != null && mAddVinResultDialog.isShowing()) {
            mAddVinResultDialog.dismiss();
        }
    }

    /**
     * Confirming sets isAddVin so a failed check shows the add wording. Bluetooth then runs
     * doBlueActivateCheck, answered in onQueryPileStatusSuccess; the cloud runs getPileStatus with
     * type 1 and the relation id, answered in onPileStatusData.
     */
    private void showActiveVinDialog(HomeCarIdentifyVinResponse data) {
        dismissActiveVinDialog();
        mActiveVinDialog = new CommonSubmitDialog(this);
        mActiveVinDialog.setDialogTitle(getString(R.string.home_car_identify_active_car));
        mActiveVinDialog.setDialogMessage("仅同时支持激活一辆车 原先激活的车辆将自动转为未激活");
        mActiveVinDialog.setCancelButtonText(getString(R.string.home_close_later));
        mActiveVinDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
        mActiveVinDialog.setSureButtonText(getString(R.string.home_active_sure));
        mActiveVinDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mActiveVinDialog.setNormelioTheme();
        }
        mActiveVinDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mActiveVinDialog.dismiss();
                isAddVin = true;
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    //蓝牙模式使用新接口判断
                    presenter.doBlueActivateCheck(data);
                } else {
                    //判断桩是否处于待机状态,判断通过调用激活接口
                    presenter.getPileStatus(data.getHolderId(), 1, data.getRelationId());
                }
            }
        });
        mActiveVinDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mActiveVinDialog.dismiss();
            }
        });
        mActiveVinDialog.show();
    }

    @Override
    public void onQueryPileStatusSuccess(HomeChargeStateResponse result, HomeCarIdentifyVinResponse data) {
        // Activates only when the pile reports status 1 and the Bluetooth link to this pile is
        // still up. Status 1 without the link does nothing.
        if (result != null && result.getChargeStatus() == 1) {
            if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                presenter.activeBleVin(data.getVinCode(), data.getBlueToothMac());
            }
        } else {
            showPileErrorDialog();
        }
    }

    private void dismissActiveVinDialog() {
        if (mActiveVinDialog != null && mActiveVinDialog.isShowing()) {
            mActiveVinDialog.dismiss();
        }
    }

    /**
     * The menu popup is created once, but its two handlers are rebound on each call so they
     * capture this row's position and data.
     */
    private void showMenuPopup(View view, int position, HomeCarIdentifyVinResponse data) {
        dismissMenuPopup();
        if (mMenuPopup == null) {
            mMenuPopup = EasyPopup.create()
                    .setContentView(this, R.layout.home_popup_vin_control)
                    .setWidth(PhoneUtils.dp2px(this, 108))
                    .setHeight(PhoneUtils.dp2px(this, 106))
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        TextView tvUpdateName = mMenuPopup.findViewById(R.id.tv_update_name);
        TextView tvDeleteVin = mMenuPopup.findViewById(R.id.tv_delete_vin);
        tvUpdateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuPopup.dismiss();
                // Renaming goes through the cloud, so it is refused while offline.
                if (!ConstantManager.NETWORK_CONNECTED) {
                    ToastManager.buildManager().showWarnToast(
                            getString(R.string.home_car_identify_cannot_modify_name_offline));
                } else {
                    //修改车辆名称
                    updateVinPosition = position;
                    showUpdateCarNameDialog(data);
                }
            }
        });
        tvDeleteVin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuPopup.dismiss();
                //删除VIN码
                isAddVin = false;
                // The index is saved so that the delete dialog and the delete callbacks act on
                // this row after the standby check.
                updateVinPosition = position;
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    presenter.getPileBleStatus();//判断桩是否处于待机状态,判断通过调用删除VIN弹窗
                } else {
                    presenter.getPileStatus(data.getHolderId(), 2, null);//判断桩是否处于待机状态,判断通过调用删除VIN弹窗
                }
            }
        });
        //在button的底部左侧弹出,默认没有偏移
        mMenuPopup.showAtAnchorView(view, 2, 4, 0, 0);
    }

    private void dismissMenuPopup() {
        if (mMenuPopup != null && mMenuPopup.isShowing()) {
            mMenuPopup.dismiss();
        }
    }

    /**
     * The current name is shown as the hint. The new name is limited to 12 characters and sent
     * with the row's relation id; the result arrives in onUpdateVinName.
     */
    private void showUpdateCarNameDialog(HomeCarIdentifyVinResponse data) {
        dismissUpdateCarNameDialog();
        mUpdateCarNameDialog = new CommonInputDialog(this);
        mUpdateCarNameDialog.setTitleText(getString(R.string.home_update_car_name));
        mUpdateCarNameDialog.setEtOneHint(data.getName());
        mUpdateCarNameDialog.setOneTextMaxLength(12);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mUpdateCarNameDialog.setNormelioTheme();
        }
        mUpdateCarNameDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View v, String carName, String info) {
                mUpdateCarNameDialog.dismiss();
                if (TextUtils.isEmpty(carName)) {
                    ToastManager.buildManager().showToast(getString(R.string.home_update_car_name_input), 1500);
                } else if (StringUtils.stringFilter(carName)) {
                    ToastManager.buildManager().showToast(getString(R.string.home_update_car_name_input_illegal),
                            1500);
                } else {
                    mUpdateCarNameDialog.dismiss();
                    showLoadingDialog();
                    HomeUpdateVinNameRequest updateVinNameRequest = new HomeUpdateVinNameRequest();
                    updateVinNameRequest.setName(carName);
                    updateVinNameRequest.setRelationId(data.getRelationId());
                    presenter.setVinName(updateVinNameRequest);
                }
            }
        });
        mUpdateCarNameDialog.setOnCancelClickListener(new CommonInputDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mUpdateCarNameDialog.dismiss();
            }
        });
        mUpdateCarNameDialog.show();
    }

    private void dismissUpdateCarNameDialog() {
        if (mUpdateCarNameDialog != null && mUpdateCarNameDialog.isShowing()) {
            mUpdateCarNameDialog.dismiss();
        }
    }

    /**
     * Standby error dialog; isAddVin chooses between the add wording and the delete wording.
     */
    private void showPileErrorDialog() {
        dismissPileErrorDialog();
        mPileErrorDialog = new CommonSubmitDialog(this);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mPileErrorDialog.setNormelioTheme();
        }
        mPileErrorDialog.setDialogTitle(getString(R.string.home_history_tips));
        if (isAddVin) {
            mPileErrorDialog.setDialogMessage(getString(R.string.home_car_identify_add_vin_on_standby_status));
        } else {
            mPileErrorDialog.setDialogMessage(getString(R.string.home_car_identify_delete_vin_on_standby_status));
        }
        mPileErrorDialog.showCancelBtn(false);
        mPileErrorDialog.showLineView(false);
        mPileErrorDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mPileErrorDialog.dismiss();
            }
        });
        mPileErrorDialog.show();
    }

    private void dismissPileErrorDialog() {
        if (mPileErrorDialog != null && mPileErrorDialog.isShowing()) {
            mPileErrorDialog.dismiss();
        }
    }

    /**
     * On confirm, currentVinCode is set so the callbacks delete the matching database row.
     * Bluetooth deletes by VIN and MAC; the cloud deletes by relation id and active status.
     */
    private void showDeleteVINDialog(HomeCarIdentifyVinResponse data) {
        dismissDeleteVINDialog();
        mDeleteVINDialog = new CommonSubmitDialog(this);
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mDeleteVINDialog.setNormelioTheme();
        }
        mDeleteVINDialog.setDialogTitle(getString(R.string.home_delete_vin));
        mDeleteVINDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteVINDialog.dismiss();
                showLoadingDialog();
                currentVinCode = data.getVinCode();
                if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    //删除VIN
                    presenter.deleteBleVin(data.getVinCode(), data.getBlueToothMac());
                } else {
                    presenter.deleteVin(data.getRelationId(), data.getActiveStatus());
                }
            }
        });
        mDeleteVINDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mDeleteVINDialog.dismiss();
            }
        });
        mDeleteVINDialog.show();
    }

    private void dismissDeleteVINDialog() {
        if (mDeleteVINDialog != null && mDeleteVINDialog.isShowing()) {
            mDeleteVINDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK and non-null data triggers a reload, so a success
        // screen that returns no Intent is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    getCarIdentifyVin();
                    //延时1秒 再请求接口，这个接口请求又去设置View
                    disposable.add(Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The timer fires on RxJava's computation scheduler; getButtonData
                            // moves its view updates to the main thread itself.
                            getButtonData();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            HHLog.d("throwable" + throwable.toString());
                        }
                    }));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the pile from the server and, on the main thread, replaces mHomePileInfoResponse and
     * both switch positions. Failures are only logged.
     */
    private void getButtonData() {
        //重新获取桩的开关状态
        EnergyHttp.provide(HomePileApi.class).requestPileAboutData(mHomePileInfoResponse.getHolderId())
                .call(new Callback<HomePileInfoResponse, IFailure>() {
                    @Override
                    public void onSuccess(final SuccessResult<HomePileInfoResponse> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response != null && response.getData() != null) {
                                    mHomePileInfoResponse = response.getData();
                                    // The switches are set directly rather than through
                                    // updateView, so the header text and link state stay as they
                                    // were.
                                    mSwitchOpen.setChecked(response.getData().isButtonOpen());
                                    mQuickSwitchOpen.setChecked(response.getData().isPlugChargeOpen());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(FailureResult<IFailure> result) {
                        HHLog.d("requestHttpData-onResponse: " + result.getFailure().getMessage());
                    }
                });
    }

    /**
     * Closes every dialog, unregisters the connection listener, cancels all subscriptions, clears
     * the Bluetooth result callback and stops add-result polling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
        dismissAddVinDialog();
        dismissAddVinResultDialog();
        dismissMenuPopup();
        dismissUpdateCarNameDialog();
        dismissDeleteVINDialog();
        dismissPileErrorDialog();
        dismissActiveVinDialog();
        dismissHistoryErrorDialog();
        dismissCloseButtonDialog();
        dismissOpenButtonDialog();
        dismissQuickDialog();
        if (!TextUtils.isEmpty(BluetoothManager.getInstance().getCurrentMac())) {
            HHLog.e(">>>>", "onDestroy");
            ClientManager.getClient().unregisterConnectStatusListener(BluetoothManager.getInstance().getCurrentMac(),
                    bleConnectListener);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.clear();
            disposable.dispose();
            // Set to null after dispose; the Bluetooth add code checks it for null before removing
            // the timeout.
            disposable = null;
        }
        BluetoothManager.getInstance().setOnBluetoothResultCallback(null);
        if (mTimerTaskAddResult != null) {
            mTimerTaskAddResult.stopTimerTask();
            mTimerTaskAddResult = null;
        }
    }

    /**
     * Polls queryAddResult every 5 s for one relation id. stopTimerTask also stops the loading
     * indicator started in onAddVinData.
     */
    public class TimerTaskAddResult {
        private String relationId;
        /**
         * Its own subscription, separate from the activity's composite, so it is stopped only
         * through stopTimerTask.
         */
        private Disposable disposable;

        public TimerTaskAddResult(String relationId) {
            this.relationId = relationId;
        }

        public void startTimerTask() {
            // Ticks start at 0, 5 s after start. Tick 11, at about 60 s, stops the timer, but its
            // query is still sent, so at most 12 queries go out.
            disposable = Observable.interval(5, TimeUnit.SECONDS).subscribe(tick -> {
                HHLog.e("hwj", "Tick: " + tick);
                if (tick == 11) {
                    stopTimerTask();
                }
                presenter.queryAddResult(relationId);
            });
        }

        /**
         * Repeated calls only stop loading again; the subscription is disposed once and then set
         * to null.
         */
        public void stopTimerTask() {
            LoadingManager.INSTANCE.stopLoading();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    /**
     * On any status other than connected, clears the Bluetooth connected, network and notify state
     * and marks the current device as neither found nor connected.
     */
    private BleConnectStatusListener bleConnectListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            HHLog.i("onConnectStatusChanged: " + status);
            //16为已连接
            if (status == 16) {
                HHLog.d("is Connect ");
            } else {
                BluetoothManager.getInstance().setBluetoothConnected(false);
                BluetoothManager.getInstance().setCurPileNetwork(0);
                BluetoothManager.getInstance().setNotify(false);
                if (ConstantManager.CURRENT_DEVICE != null) {
                    ConstantManager.CURRENT_DEVICE.setFounded(false);
                    //蓝牙连接断开，重置为false
                    ConstantManager.CURRENT_DEVICE.setConnected(false);
                }
            }
        }
    };

    /**
     * Rows of the bound-code popup. Tapping a code fills the add dialog's VIN field and closes the
     * popup.
     */
    private class BoundVinCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BoundVinCodeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvCode = helper.itemView.findViewById(R.id.tv_bound_vin_code);
            tvCode.setText(item);
            tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHomeAddVinDialog.setOneText(item);
                    mVinListPopup.dismiss();
                }
            });
        }
    }
}
