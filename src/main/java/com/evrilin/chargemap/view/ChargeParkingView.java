/*
 * Shows the charging parking spaces of one station in a paged list, and lets the user lower a
 * space's parking lock from it. A caller must first pass the station and coordinates to
 * setStationId, which loads the station summary and then the list pages through RefreshHelper.
 * Tapping an item with lock front status 1 runs checkLocationPermission, which refreshes the
 * user's position and calls openLock. LockModel then reports progress, success or failure into a
 * LockOpenSuccessBottomDialog held in a field. From that dialog the user can retry the lock, go to
 * scanning or close it, and analytics events are sent along the way.
 */
package com.evrilin.chargemap.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.LockListActivity;
import com.evrilin.chargemap.adapter.ChargeParkingListAdapter;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.ChargeParkingListBean;
import com.evrilin.chargemap.bean.ChargeStationDetailDynamicBean;
import com.evrilin.chargemap.bean.ConditionBean;
import com.evrilin.chargemap.bean.request.LockOpenRequest;
import com.evrilin.chargemap.callback.LocationResultCallback;
import com.evrilin.chargemap.callback.OpenLockCallback;
import com.evrilin.chargemap.callback.OpenLockSuccessCallback;
import com.evrilin.chargemap.common.ParkingLockEnum;
import com.evrilin.chargemap.common.TrackerUtils;
import com.evrilin.chargemap.dialog.LockOpenSuccessBottomDialog;
import com.evrilin.chargemap.model.LockModel;
import com.evrilin.chargemap.utils.ScanUtils;
import com.evrilin.common.refresh.RefreshHelper;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.refresh.MyRefreshLottieFooter;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * <pre>
 *     desc   : 充电车位列表界面
 * </pre>
 */
public class ChargeParkingView extends FrameLayout {

    /**
     * Created once in initView and never replaced, so the click listener and RefreshHelper keep
     * using this same adapter.
     */
    private ChargeParkingListAdapter mAdapter;
    private RecyclerView mCsRv;
    private TextView mChargeParkingTotalCountTv;
    private TextView mChargeParkingAbleCountTv;
    private RefreshHelper mRefreshHelper;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * User position is overwritten with the location LockModel reports before every lock request,
     * so the values passed to setStationId are only a starting point.
     */
    private double mUserLat, mUserLng;
    private double mStationLat, mStationLng;
    private LockModel mLockModel;
    /**
     * At most one result dialog exists at a time; showSuccessDialog dismisses the previous one
     * before creating another.
     */
    private LockOpenSuccessBottomDialog mLockOpenSuccessBottomDialog;
    private String mStationId;
    private String mCurrentParkingNo; // 埋点使用

    /**
     * Also picks the lock request source in openLock and controls whether tracker2 fires on
     * success.
     */
    private int fromType; // 标识是从哪进入的 1 -充电站详情 2 -充电弹窗 3、4-扫码页

    public ChargeParkingView(Context context) {
        super(context);
        initView();
    }


    public ChargeParkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public ChargeParkingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Must be called before any item click, because mLockModel is created only here and the click
     * handler uses it without a null check. The list itself is requested from getDynamicData's
     * success callback, not here.
     */
    public void setStationId(String stationId, double stationLat, double stationLng, double userLat, double userLng, int fromType) {
        mUserLat = userLat;
        mUserLng = userLng;
        mStationLat = stationLat;
        mStationLng = stationLng;
        mStationId = stationId;
        this.fromType = fromType;
        getDynamicData();
        mLockModel = new LockModel();
    }


    /**
     * Same as the other overload, except that the first list page is also requested straight away
     * instead of only after the station summary returns. The boolean argument is not read.
     */
    public void setStationId(String stationId, double stationLat, double stationLng, double userLat, double userLng, int fromType, boolean isShowAsDialog) {
        mUserLat = userLat;
        mUserLng = userLng;
        mStationLat = stationLat;
        mStationLng = stationLng;
        mStationId = stationId;
        this.fromType = fromType;
        getDynamicData();
        mLockModel = new LockModel();
        getData();
    }


    /**
     * Inflates the layout into this FrameLayout, wires the item child click that starts lowering a
     * lock, and sets up paging. Only load-more fetches data, since onRefresh is empty.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.hhny_cm_charge_parking_list_view, this);
        mCsRv = view.findViewById(R.id.rv_charge_parking);
        mChargeParkingAbleCountTv = view.findViewById(R.id.tv_charge_parking_able_count);
        mChargeParkingTotalCountTv = view.findViewById(R.id.tv_charge_parking_total_count);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mCsRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ChargeParkingListAdapter();
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int pos) {
                // Guards against an empty list or a position past the end, for example pos 3 when
                // only 3 items exist.
                if (mAdapter == null) {
                    return;
                }
                if (mAdapter.getData().isEmpty()) {
                    return;
                }
                if (mAdapter.getData().size() <= pos) {
                    return;
                }
                // This map travels through the permission check and openLock into the result
                // dialog as its tracking data.
                HashMap<String, Object> map = new HashMap<>();
                map.put("stationId", mStationId);
                ChargeParkingListBean.ChargeParkingListItemVo chargeParkingListItemVo = mAdapter.getData().get(pos);

                if (chargeParkingListItemVo == null || chargeParkingListItemVo.getParkingLockInfo() == null) {
                    return;
                }
                ChargeParkingListBean.ParkingLockInfo parkingLockInfo = chargeParkingListItemVo.getParkingLockInfo();
                // 只有地锁前端状态为 1 时才可降锁
                if (parkingLockInfo.getLockFrontStatus() != 1) {
                    return;
                }
                mCurrentParkingNo = chargeParkingListItemVo.getParkNo();
                map.put("parkingNumber", parkingLockInfo.getIdentCode());
                // Source 3 marks a lock request started from a list item; the retry path in
                // showSuccessDialog uses 2 instead.
                mLockModel.setSource(3);
                // isReTry false means a failed location check here never closes the host activity.
                checkLocationPermission(parkingLockInfo.getOutLockId(), map, false);
                tracker(mCurrentParkingNo);
            }
        });

        // 设置适配器
        mCsRv.setAdapter(mAdapter);
        // 设置刷新
        mSmartRefreshLayout = view.findViewById(R.id.refresh_view);
        MyRefreshLottieFooter footer = new MyRefreshLottieFooter(getContext());
        mSmartRefreshLayout.setRefreshFooter(footer);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Page size 10; getData reads the page size and current page number from this helper, so
        // it must exist before the first getData call.
        mRefreshHelper = new RefreshHelper(10, mSmartRefreshLayout, mAdapter);
    }

    /**
     * 充电车位埋点
     */
    private void tracker(String mCurrentParkingNo) {
        List<Pair<String, String>> extList = new ArrayList<>();
        extList.add(new Pair<>("page_name", "充电车位弹窗"));
        extList.add(new Pair<>("content_id", mStationId));
        extList.add(new Pair<>("button_name", "降地锁"));
        extList.add(new Pair<>("position_id", mCurrentParkingNo));
        TrackerUtils.INSTANCE.tracker("ClickEvent", "Find_ChgParkClick", "c1.d2.t4.m2.p0.r5.s2", extList);
    }

    /**
     * 降锁成功页展示时埋点
     */
    private void tracker2() {
        List<Pair<String, String>> extList = new ArrayList<>();
        extList.add(new Pair<>("page_name", "降锁成功页"));
        extList.add(new Pair<>("content_id", mStationId));
        extList.add(new Pair<>("position_id", mCurrentParkingNo));
        TrackerUtils.INSTANCE.tracker("BrowseEvent", "Find_LowLockSucess", "c1.d2.t4.m2.p0.r5.s3", extList);
    }

    /**
     * 降锁成功页交互时埋点
     */
    private void tracker3(String buttonName) {
        List<Pair<String, String>> extList = new ArrayList<>();
        extList.add(new Pair<>("page_name", "降锁成功页"));
        extList.add(new Pair<>("content_id", mStationId));
        extList.add(new Pair<>("position_id", mCurrentParkingNo));
        extList.add(new Pair<>("button_name", buttonName));
        TrackerUtils.INSTANCE.tracker("ClickEvent", "Find_LowLockSucessClick", "c1.d2.t4.m2.p0.r5.s3", extList);
    }

    /**
     * Requests one page of terminals for mStationId with the helper's current size and page
     * number, then hands hasNext and the records back to RefreshHelper.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", mRefreshHelper.getPageSize());
        map.put("current", mRefreshHelper.getCurrentPageNum());
        ConditionBean conditionBean = new ConditionBean();
        conditionBean.stationId = mStationId;
        map.put("condition", conditionBean);
        EnergyHttp.provide(ChargeMapApi.class).getTerminalDetail(
                map).call(new EnergyCallback<ChargeParkingListBean>() {
            @Override
            public void onSuccessful(ChargeParkingListBean data) {
                super.onSuccessful(data);
                // A null body passes nothing to the helper, but the footer is still stopped below.
                if (data != null) {
                    mRefreshHelper.handleData(data.isHasNext(), data.getRecords());
                }
                // finishLoadMore runs on success, error and failure so the load-more footer never
                // stays in its loading state.
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds the lock request from the current station and user position and lets LockModel follow
     * it through the process, success and fail callbacks. The isReTry argument is not used here.
     */
    private void openLock(String outLockId, HashMap<String, Object> trackMap, boolean isReTry) {
        LockOpenRequest lockRequest = new LockOpenRequest();
        lockRequest.setOutLockId(outLockId);
        lockRequest.setStationId(mStationId);
        lockRequest.setUserLat(mUserLat);
        lockRequest.setUserLng(mUserLng);
        String source = null;
        // fromType maps to the source: 1 gives ST_DETAIL, 2 gives CH_READY, and 3 or 4 give ST_QR;
        // any other value leaves the source null.
        switch (fromType) {
            case 2:
                source = ParkingLockEnum.CH_READY.toString();
                break;
            case 1:
                source = ParkingLockEnum.ST_DETAIL.toString();
                break;
            case 3:
            case 4:
                source = ParkingLockEnum.ST_QR.toString();
                break;
        }
        lockRequest.setSource(source);
        mLockModel.queryOpenLockStatus(getContext(), lockRequest, new OpenLockCallback() {
            @Override
            public void process(LockOpenRequest request) {
                HHLog.e("ChargeParkingView", "降锁中");
                // The result dialog is created at the process stage, so success and fail only
                // update it if it still exists.
                showSuccessDialog(request, getContext(), trackMap);
            }

            @Override
            public void success(LockOpenRequest request) {
                HHLog.e("ChargeParkingView", "降锁成功");
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(1);
                    // 降锁成功页展示时埋点
                    if (fromType == 1) {
                        tracker2();
                    }
                }
            }

            @Override
            public void fail(String errorMessage) {
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(2, errorMessage);
                }
            }
        });
    }


    /**
     * Replaces any existing dialog with a new one and wires its four buttons. Retry and scan both
     * dismiss this dialog before acting.
     */
    private void showSuccessDialog(LockOpenRequest request, Context mContext, HashMap<String, Object> trackMap) {
        destroySuccessDialog();
        mLockOpenSuccessBottomDialog = new LockOpenSuccessBottomDialog(mContext, fromType);
        mLockOpenSuccessBottomDialog.setTrackMap("010162", trackMap);
        mLockOpenSuccessBottomDialog.setCallback(new OpenLockSuccessCallback() {
            @Override
            public void onClose() {
                destroySuccessDialog();
            }

            @Override
            public void goOpenLock() {
                tracker3("再次降锁");

                destroySuccessDialog();
                // A retry uses source 2 and isReTry true, so a failed location check on retry may
                // close a LockListActivity host.
                mLockModel.setSource(2);
                checkLocationPermission(request.getOutLockId(), trackMap, true);
            }

            @Override
            public void doNext() {
                // 跳转扫码
                HHLog.e("ChargeParkingView", "doNext");
                tracker3("扫码充电");

                ScanUtils scanUtils = new ScanUtils();
                // The second argument tells the scanner whether the host activity is
                // LockListActivity.
                scanUtils.goToScan(mContext, mContext instanceof LockListActivity, 1);
                destroySuccessDialog();
                // The outer dismiss callback is notified only on this scan path, not on close or
                // plain dismiss.
                if (mDismissCallback != null) {
                    mDismissCallback.onDismiss();
                }
            }

            @Override
            public void onDismissNotBottomButton() {
                HHLog.e("ChargeParkingView", "onDismissNotBottomButton");
                destroySuccessDialog();
            }
        });
        mLockOpenSuccessBottomDialog.show();
    }

    /**
     * The field is cleared only when the dialog is showing; a dialog that exists but is hidden
     * stays referenced until showSuccessDialog replaces it.
     */
    private void destroySuccessDialog() {
        if (mLockOpenSuccessBottomDialog != null && mLockOpenSuccessBottomDialog.isShowing()) {
            mLockOpenSuccessBottomDialog.dismiss();
            mLockOpenSuccessBottomDialog = null;
        }
    }

    /**
     * 检测是否可以降锁，获取到用户位置后执行降锁
     */
    private void checkLocationPermission(String outLockId, HashMap<String, Object> trackMap, boolean isReTry) {
        // LockModel checks lock access against the station position; only after it reports the
        // user's location are the stored coordinates updated and the lock request sent.
        mLockModel.checkLockAuth(getContext(), "降锁中", mStationId, mStationLat, mStationLng, new LocationResultCallback() {
            @Override
            public void onUserLocation(double userLat, double userLng) {
                mUserLat = userLat;
                mUserLng = userLng;
                openLock(outLockId, trackMap, isReTry);
            }

            @Override
            public void onFinishActivity() {
                if (isReTry) {
                    finishActivity();
                }
            }
        });
    }

    // 宿主为 LockListActivity 时关闭该页面
    private void finishActivity() {
        if (getContext() instanceof LockListActivity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Loads the station's self-operated flag and space counts into the header, then requests the
     * list. Only success is handled, so on an error or failure this path does not request the
     * list.
     */
    private void getDynamicData() {
        EnergyHttp.provide(ChargeMapApi.class).getChargeStationDetailDynamic(mStationId).call(getContext(), new EnergyCallback<ChargeStationDetailDynamicBean>() {
            @Override
            public void onSuccessful(ChargeStationDetailDynamicBean data) {
                // Without data the header is left as it is, but the list is still loaded.
                if (data == null) {
                    // 列表数据获取
                    getData();
                    return;
                }
                if (mAdapter != null) {
                    // Set before getData so list items rendered from the new page already see the
                    // flag.
                    mAdapter.isSelf = data.isSelfOperateFlag();
                }
                if (mChargeParkingAbleCountTv != null) {
                    mChargeParkingAbleCountTv.setText("充电车位 " + data.getAvailableCount());
                }
                if (mChargeParkingTotalCountTv != null) {
                    mChargeParkingTotalCountTv.setText(data.getAllConnectorCount() + "");
                }
                // 列表数据获取
                getData();
            }
        });
    }

    /**
     * Optional listener from the host; it stays null until setDismissCallback is called.
     */
    private DismissCallback mDismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.mDismissCallback = dismissCallback;
    }

    public interface DismissCallback {
        void onDismiss();
    }

}
