/*
 * Shows a paged list of one charging station's terminals and lets the user lower a parking lock
 * from a terminal row. initData reads the station id, coordinates and lock flag and type from the
 * intent; loadData then fetches page 1 through getTerminalInfo, and pull-to-refresh, load-more and
 * taps on the empty view call it again after adjusting `current`. Each response replaces or
 * extends mTerminalInfoList, which the adapter displays. A lock tap runs a login check and a
 * location check through LockModel, then either opens the lock directly (types 0 and 2) or shows a
 * chooser dialog (type 1). Both paths end in a result dialog that can retry, start a scan or
 * close, and onDestroy tears down location, loading and both dialogs.
 */
package com.evrilin.chargemap.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.TerminalInfoAdapter;
import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.LockOpenRequest;
import com.evrilin.chargemap.bean.request.TerminalInfoRequest;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.TerminalInfoResponse;
import com.evrilin.chargemap.callback.LocationResultCallback;
import com.evrilin.chargemap.callback.OpenLockCallback;
import com.evrilin.chargemap.callback.OpenLockSuccessCallback;
import com.evrilin.chargemap.common.ParkingLockEnum;
import com.evrilin.chargemap.contract.TerminalInfoContract;
import com.evrilin.chargemap.dialog.LockChooseBottomDialog;
import com.evrilin.chargemap.dialog.LockOpenSuccessBottomDialog;
import com.evrilin.chargemap.model.LockModel;
import com.evrilin.chargemap.model.TerminalInfoModel;
import com.evrilin.chargemap.presenter.TerminalInfoPresenter;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.ScanUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.GridItemDecoration;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.EmptyListUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.refresh.MyRefreshLottieFooter;
import com.evrilin.common.view.refresh.MyRefreshLottieHeader;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.LoadingManager;
import com.normelio.basework.utils.TitleBarManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 终端界面
 */
public class TerminalInfoActivity extends BaseMvpActivity<TerminalInfoPresenter> implements TerminalInfoContract.View, View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvTerminalInfo;
    private TerminalInfoAdapter mTerminalInfoAdapter;

    private TerminalInfoModel mTerminalInfoModel = new TerminalInfoModel();
    private LockModel mLockModel = new LockModel();

    /**
     * One-based page number sent with each request: set to 1 on refresh, incremented before a
     * load-more, and decremented again when a later page fails.
     */
    private int current = 1;
    /**
     * Page size sent with every request; it never changes.
     */
    private int size = 10;
    private String stationId;
    /**
     * Station coordinates parsed from intent string extras and passed on to the lock authorisation
     * check and the chooser dialog.
     */
    private double mStationLat;
    private double mStationLng;

    /**
     * User position captured by the location callback in checkLocationPermission; openLock reads
     * these fields, so they must be set before it runs.
     */
    private double mUserLat;
    private double mUserLng;

    /**
     * Rows shown by the adapter; lock clicks read this list by adapter position, so it is cleared
     * and refilled in place and kept in the same order as the rows.
     */
    private List<TerminalInfoResponse.TerminalInfoBean> mTerminalInfoList = new ArrayList<>();
    private TitleBarManager titleBarManager;
    private EmptyResultView mViewTerminalNoNet;
    // 车位锁状态标识
    private boolean parkingLockFlag;
    // 车位锁类型标识
    private int parkingLockType;
    /**
     * Result dialog for the current lock attempt, or null when none is open; the success and fail
     * callbacks update it only when it exists.
     */
    private LockOpenSuccessBottomDialog mLockOpenSuccessBottomDialog;
    // 车位锁选择弹窗
    private LockChooseBottomDialog mLockChooseBottomDialog;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_terminal_info;
    }

    @Override
    public void initTitleBar() {
        // The left title-bar image closes the screen.
        titleBarManager = getTitleBar();
        titleBarManager.setTitleText(getString(R.string.terminal_info_title));
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvTerminalInfo = findViewById(R.id.rv_terminal_info);
        // 无数据及无网络状态展示
        mViewTerminalNoNet = findViewById(R.id.terminal_list_no_net);
        mViewTerminalNoNet.setMarginTop(0);
        mViewTerminalNoNet.setOnClickListener(this);
        // Tapping the no-data / no-network view reloads from page 1, showing the loading dialog
        // until onDone hides it.
        mViewTerminalNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Clears any earlier no-more-data state so that load-more works again after this
                // reload.
                mRefreshLayout.setNoMoreData(false);
                current = 1;
                getTerminalInfo();
            }
        });
    }

    @Override
    public void initData() {
        // Extras come from the caller; a missing lock type defaults to 1, which routes lock taps
        // through the chooser dialog.
        stationId = getIntent().getStringExtra("key_station_id");
        mStationLat = HHAnyExtKt.parseDouble(getIntent().getStringExtra("key_station_lat"));
        mStationLng = HHAnyExtKt.parseDouble(getIntent().getStringExtra("key_station_lng"));
        parkingLockFlag = getIntent().getBooleanExtra("key_parking_lock_flag", false);
        parkingLockType = getIntent().getIntExtra("key_parking_lock_type", 1);
        // The lock flag and type must be read before setAdapter, because the adapter is built with
        // them; the first setAdapter call creates it over the still-empty list.
        initRefresh();
        setAdapter();
    }

    private void initRefresh() {
        MyRefreshLottieHeader mHeader = new MyRefreshLottieHeader(this);
        MyRefreshLottieFooter mFooter = new MyRefreshLottieFooter(this);
        // 普通渠道修改动画
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            mHeader.setAnimationViewJson("hhny_cm_loading.json");
            mFooter.setAnimationViewJson("hhny_cm_loading.json");
        }
        mRefreshLayout.setRefreshHeader(mHeader);
        mRefreshLayout.setRefreshFooter(mFooter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, finishLoadOrRefreshOnError
                // steps it back so the next load-more asks for the same page again.
                current++;
                getTerminalInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                current = 1;
                getTerminalInfo();
            }
        });
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        getTerminalInfo();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that the fast-click guard rejects.
        if (!ButtonUtils.isFastClick()) return;
        if (v.getId() == R.id.terminal_list_no_net) {
            getTerminalInfo();
        }
    }

    private void getTerminalInfo() {
        // Wraps the station id in a paged request using the current `current` and `size`, for
        // example page 2 with size 10.
        BaseListRequest<TerminalInfoRequest> request = new BaseListRequest<>();
        TerminalInfoRequest terminalInfoRequest = new TerminalInfoRequest();
        terminalInfoRequest.setStationId(stationId);
        request.setCondition(terminalInfoRequest);
        request.setCurrent(current);
        request.setSize(size);

        // Each callback branches on `current` when the response arrives, so page 1 replaces the
        // list while later pages append to it.
        mTerminalInfoModel.requestTerminalInfo(this, request, new EnergyCallback<TerminalInfoResponse>() {
            @Override
            public void onDone() {
                // Hides the loading dialog shown by loadData or by the empty-view tap.
                hideLoadingDialog();
            }

            @Override
            public void onSuccessful(TerminalInfoResponse terminalInfoResponse) {
                // 首页请求，刷新数据
                if (current == 1) {
                    mRefreshLayout.finishRefresh();
                    // Page 1 always clears old rows first; if the response is null or has no
                    // records, the list stays empty and the adapter's empty view appears.
                    mTerminalInfoList.clear();
                    if (terminalInfoResponse != null) {
                        if (terminalInfoResponse.getRecords() != null && terminalInfoResponse.getRecords().size() > 0) {
                            mViewTerminalNoNet.setVisibility(View.GONE);
                            mRvTerminalInfo.setVisibility(View.VISIBLE);
                            mTerminalInfoList.addAll(terminalInfoResponse.getRecords());
                        }
                        // 判断是否还有更多数据可加载
                        if (!terminalInfoResponse.isHasNext()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    setAdapter();
                } else {  // 非首页请求
                    // On later pages, a null or empty response is also treated as the end of the
                    // data.
                    if (terminalInfoResponse != null && terminalInfoResponse.getRecords() != null && terminalInfoResponse.getRecords().size() != 0) {
                        mTerminalInfoList.addAll(terminalInfoResponse.getRecords());
                        setAdapter();
                        if (terminalInfoResponse.isHasNext()) {
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (current == 1) {
                    // A failed first page drops the stale rows before the error toast.
                    mTerminalInfoList.clear();
                    setAdapter();
                }
                finishLoadOrRefreshOnError();
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                finishLoadOrRefreshOnError();
                if (current == 1) {
                    // Swapping the list for the no-network view gives the user a tap target that
                    // reloads page 1.
                    mViewTerminalNoNet.setVisibility(View.VISIBLE);
                    mRvTerminalInfo.setVisibility(View.GONE);
                    mTerminalInfoList.clear();
                    setAdapter();
                }
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }

    /**
     * 接口错误时结束刷新或加载
     */
    private void finishLoadOrRefreshOnError() {
        // For example, when page 3 fails, current goes back to 2 and only the footer animation
        // stops; on page 1 the header animation stops instead.
        if (current > 1) {  // 非首页请求异常
            current = current - 1;
            mRefreshLayout.finishLoadMore();
        } else {    // 首页请求异常
            mRefreshLayout.finishRefresh();
        }
    }

    private void setAdapter() {
        // The adapter and its decoration, empty view and click listener are set up once; later
        // calls only notify it of list changes.
        if (mTerminalInfoAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvTerminalInfo.setLayoutManager(layoutManager);

            mTerminalInfoAdapter = new TerminalInfoAdapter(this, R.layout.hhny_cm_item_terminal_info, mTerminalInfoList, parkingLockFlag, parkingLockType);
            GridItemDecoration dividerItemDecoration = new GridItemDecoration(this, LinearLayoutManager.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_cm_shape_line_divider));
            mRvTerminalInfo.addItemDecoration(dividerItemDecoration);

            mRvTerminalInfo.setAdapter(mTerminalInfoAdapter);
            // BaseQuickAdapter shows this view while the data list is empty.
            View mEmptyView = EmptyListUtils.getAdapterEmptyView(this, "暂无终端信息数据"
                    , R.drawable.hhny_cm_ic_no_data);
            mTerminalInfoAdapter.setEmptyView(mEmptyView);

            mTerminalInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the lock button inside a row starts the lock flow.
                    if (view.getId() == R.id.tv_lock) {
                        TerminalInfoResponse.TerminalInfoBean terminalInfoBean = mTerminalInfoList.get(position);
                        // This map is the tracking payload; it is also passed through the lock
                        // flow to the result dialog, so later events carry the same station,
                        // terminal and space.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("stationId", stationId);
                        if (terminalInfoBean != null) {
                            // 终端编号
                            map.put("chargingGunId", terminalInfoBean.getConnectorId());
                            // 锁信息
                            ChargeConfirmResponse.ParkingLockInfo parkingLockInfo = terminalInfoBean.getParkingLockInfo();
                            if (parkingLockInfo != null) {
                                // 车位编号
                                map.put("parkingNumber", parkingLockInfo.getIdentCode());
                                // The lock flow starts only when the terminal has parking lock
                                // info. Source 1 marks this first attempt from a terminal row; the
                                // retry from the result dialog sets 2.
                                mLockModel.setSource(1);
                                checkLocationPermission(parkingLockInfo.getOutLockId(), map);
                            }
                        }
                        // The tap is reported even when the row has no parking lock info and no
                        // lock flow starts.
                        Tracker.build("011204").type("02").extra(map).reportNow(true).track();
                    }
                }
            });

        } else {
            // The adapter already holds mTerminalInfoList, so a refresh notification is enough
            // after the list has changed.
            mTerminalInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 校验位置权限
     */
    private void checkLocationPermission(String outLockId, HashMap<String, Object> trackMap) {
        // A user who is not logged in is sent to the SDK login, and the lock flow stops here; the
        // user has to tap again after logging in.
        if (UserManager.getInstance().isLogin()) {
            // checkLockAuth shows the given loading text and calls back with the user's position
            // once location passes; only that callback continues to the unlock step.
            mLockModel.checkLockAuth(this, "降锁中", stationId, mStationLat, mStationLng, new LocationResultCallback() {
                @Override
                public void onUserLocation(double userLat, double userLng) {
                    // Stored before goOpenLock because openLock puts these fields into the
                    // request.
                    mUserLat = userLat;
                    mUserLng = userLng;
                    //执行跳转开锁逻辑
                    goOpenLock(outLockId, trackMap);
                }

                @Override
                public void onFinishActivity() {
                }
            });
        } else {
            EvriLinApi.buildSdk().onLogin();
        }
    }

    private void goOpenLock(String outLockId, HashMap<String, Object> trackMap) {
        // 类型 1 先选择车位锁，类型 0 和 2 直接开锁
        if (parkingLockType == 1) {
            // The chooser dialog takes over from here, so the loading indicator started by the
            // location check is stopped first.
            LoadingManager.INSTANCE.stopLoading();
            showLockChooseDialog(trackMap);
        } else if (parkingLockType == 0 || parkingLockType == 2) {
            openLock(outLockId, trackMap);
        }
    }

    /**
     * 开车位锁
     */
    private void openLock(String outLockId, HashMap<String, Object> trackMap) {
        LockOpenRequest lockOpenRequest = new LockOpenRequest();
        lockOpenRequest.setStationId(stationId);
        // The lock id is left unset when empty, which happens on a retry whose earlier request was
        // null.
        if (!TextUtils.isEmpty(outLockId)) {
            lockOpenRequest.setOutLockId(outLockId);
        }
        lockOpenRequest.setUserLat(mUserLat);
        lockOpenRequest.setUserLng(mUserLng);
        lockOpenRequest.setSource(ParkingLockEnum.ST_DETAIL.toString());
        // process opens the result dialog, and success or fail then set its status to 1, or to 2
        // with the message.
        mLockModel.queryOpenLockStatus(this, lockOpenRequest, new OpenLockCallback() {
            @Override
            public void success(LockOpenRequest request) {
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(1);
                }
            }

            @Override
            public void fail(String errorMessage) {
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(2, errorMessage);
                }
            }

            @Override
            public void process(LockOpenRequest request) {
                showSuccessDialog(request, TerminalInfoActivity.this, trackMap);
            }
        });
    }


    private void showLockChooseDialog(HashMap<String, Object> trackMap) {
        // Any chooser still showing is closed before a new one is created, so only one is on
        // screen.
        dismissLockChooseDialog();
        mLockChooseBottomDialog = new LockChooseBottomDialog(this);
        mLockChooseBottomDialog.setStationId(stationId, mStationLat, mStationLng);
        // These callbacks match those in openLock, so the chooser path ends in the same result
        // dialog.
        mLockChooseBottomDialog.setOpenLockCallback(new OpenLockCallback() {
            @Override
            public void success(LockOpenRequest request) {
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(1);
                }
            }

            @Override
            public void fail(String errorMessage) {

                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(2, errorMessage);
                }
            }

            @Override
            public void process(LockOpenRequest request) {
                showSuccessDialog(request, TerminalInfoActivity.this, trackMap);
            }
        });
        mLockChooseBottomDialog.show();
    }

    private void dismissLockChooseDialog() {
        if (mLockChooseBottomDialog != null && mLockChooseBottomDialog.isShowing()) {
            mLockChooseBottomDialog.dismiss();
            mLockChooseBottomDialog = null;
        }
    }


    /**
     * 开锁后 结果弹窗
     */
    private void showSuccessDialog(LockOpenRequest request, Context mContext, HashMap<String, Object> trackMap) {
        // Closes any result dialog still showing before replacing it, so the field refers to the
        // dialog on screen.
        destroySuccessDialog();
        mLockOpenSuccessBottomDialog = new LockOpenSuccessBottomDialog(mContext, 1);
        // Events from the dialog use this event id together with the payload collected on the lock
        // tap.
        mLockOpenSuccessBottomDialog.setTrackMap("011205", trackMap);
        mLockOpenSuccessBottomDialog.setCallback(new OpenLockSuccessCallback() {
            @Override
            public void onClose() {
                destroySuccessDialog();
            }

            @Override
            public void goOpenLock() {
                // A retry reuses the lock id from the previous request, marks source 2 and runs
                // the login and location checks again.
                destroySuccessDialog();
                TrackerUtils.normalClick("011203");
                String outLockId = "";
                if (request != null) {
                    outLockId = request.getOutLockId();
                }
                mLockModel.setSource(2);
                checkLocationPermission(outLockId, trackMap);
            }

            @Override
            public void doNext() {
                destroySuccessDialog();
                HHLog.e("terminal", "doNext");
                TrackerUtils.normalClick("011202");
                ScanUtils scanUtils = new ScanUtils();
                // Leaves for the scanner and queues a pull-to-refresh after a 2000 ms delay, which
                // reloads page 1 through onRefresh.
                scanUtils.goToScan(TerminalInfoActivity.this, false, 1);
                mRefreshLayout.autoRefresh(2000);
            }

            @Override
            public void onDismissNotBottomButton() {
                HHLog.e("terminal", "onDismissNotBottomButton");
            }
        });
        mLockOpenSuccessBottomDialog.show();
    }

    private void destroySuccessDialog() {
        if (mLockOpenSuccessBottomDialog != null && mLockOpenSuccessBottomDialog.isShowing()) {
            mLockOpenSuccessBottomDialog.dismiss();
            mLockOpenSuccessBottomDialog = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels any pending location request, stops the loading indicator and closes whichever
        // dialogs are still showing.
        super.onDestroy();
        EvriLinApi.buildSdk().cancelLocation();
        LoadingManager.INSTANCE.stopLoading();
        dismissLockChooseDialog();
        destroySuccessDialog();
    }
}
