/*
 * Lists the parking locks of one station in a three-column grid and lowers the lock the user
 * picks. setData must be called first: it stores the station, its coordinates and the entry type,
 * then inflates the layout and loads the lock list. Tapping an item runs checkLocationPermission,
 * which gets the user's location through LockModel and then calls openLock. LockModel reports
 * progress, success or failure, and the progress step opens LockOpenSuccessBottomDialog, whose
 * buttons can retry, go to scanning, refresh or close. mFromType selects the request source, the
 * tracking ids and the dialog's next step.
 */
package com.evrilin.chargemap.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.LockListActivity;
import com.evrilin.chargemap.adapter.ParkingLockAdapter;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.ParkingLockBean;
import com.evrilin.chargemap.bean.ParkingLockItem;
import com.evrilin.chargemap.bean.request.LockOpenRequest;
import com.evrilin.chargemap.callback.LocationResultCallback;
import com.evrilin.chargemap.callback.OpenLockCallback;
import com.evrilin.chargemap.callback.OpenLockSuccessCallback;
import com.evrilin.chargemap.common.ParkingLockEnum;
import com.evrilin.chargemap.dialog.LockOpenSuccessBottomDialog;
import com.evrilin.chargemap.model.LockModel;
import com.evrilin.chargemap.utils.ScanUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 降车位锁列表View
 */
public class ParkingLockView extends ConstraintLayout {

    private Context mContext;
    private String mStationId;
    private ParkingLockAdapter mParkingLockAdapter;
    private RecyclerView mParkingLockRv;
    /**
     * When true, the root gets a white background and the close icon shows; otherwise the close
     * icon is hidden.
     */
    private boolean mIsShowAsDialog;
    /**
     * Entry type set by the caller; only values 1 to 4 get a request source, and only 1 and 2 get
     * tracking ids.
     */
    private int mFromType;
    /**
     * The dialog for the current lock-lowering attempt; showSuccessDialog replaces it and
     * destroySuccessDialog clears it.
     */
    private LockOpenSuccessBottomDialog mLockOpenSuccessBottomDialog;
    private ImageView mZeekrLogo;
    private TextView mStationName;
    private TextView mStationAddress;
    private TextView mEmptyParking;
    private TextView mTotalParking;
    private LockModel mLockModel;
    private DismissCallback mDismissCallback;
    /**
     * Station coordinates passed to the location check.
     */
    private double mStationLat;
    private double mStationLng;
    /**
     * User coordinates written by the location callback just before openLock copies them into the
     * request.
     */
    private double mUserLat;
    private double mUserLng;

    /**
     * The constructors only keep the context; nothing is inflated until setData runs.
     */
    public ParkingLockView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ParkingLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ParkingLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Must be called before the view shows anything; it creates the LockModel used by every later
     * lock request and then builds the layout.
     */
    public void setData(String stationId, double stationLat, double stationLng, int fromType, boolean isShowAsDialog) {
        this.mStationId = stationId;
        this.mStationLat = stationLat;
        this.mStationLng = stationLng;
        this.mFromType = fromType;
        this.mIsShowAsDialog = isShowAsDialog;
        mLockModel = new LockModel();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_dialog_parking_lock_view, this);
        mParkingLockRv = view.findViewById(R.id.rv_parking_lock);
        ImageView closeIv = view.findViewById(R.id.iv_close);
        mZeekrLogo = view.findViewById(R.id.iv_zeekr_logo);
        mStationName = view.findViewById(R.id.tv_station_name);
        mStationAddress = view.findViewById(R.id.tv_station_address);
        mEmptyParking = view.findViewById(R.id.tv_empty_parking);
        mTotalParking = view.findViewById(R.id.tv_total_parking);
        //是否需要展示底部背景
        if (mIsShowAsDialog) {
            // Only the first four corner-radius entries are nonzero; the last four are 0.
            view.findViewById(R.id.cl_parking_lock_root).setBackground(
                    new DrawableUtils(mContext)
                            .setBackgroundColor(R.color.hhny_cm_white)
                            .setCornerRadii(new float[]{4f, 4f, 4f, 4f, 0, 0, 0, 0})
                            .build());
            closeIv.setVisibility(View.VISIBLE);
        } else {
            closeIv.setVisibility(View.GONE);
        }
        // The close icon reports onDismiss(true) to mark a user cancel, while a successful
        // lowering reports false.
        closeIv.setOnClickListener(v -> {
            if (mDismissCallback != null) {
                mDismissCallback.onDismiss(true);
            }
        });
        //适配计算item的宽度,减去边距和item之间的间距
        int parkingItemWidth = (int) ((DensityUtils.getScreenWH(mContext)[0] - DensityUtils.dp2px(mContext, 48)) / 3f);
        mParkingLockAdapter = new ParkingLockAdapter(parkingItemWidth);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mParkingLockRv.setNestedScrollingEnabled(false);
        mParkingLockRv.setLayoutManager(gridLayoutManager);
        mParkingLockRv.setAdapter(mParkingLockAdapter);
        mParkingLockAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HHLog.e("hwj", "onItemChildClick===" + position);
                // Skips positions outside the adapter's current data.
                if (mParkingLockAdapter != null && !mParkingLockAdapter.getData().isEmpty() && mParkingLockAdapter.getData().size() > position) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("stationId", mStationId);
                    map.put("parkingNumber", mParkingLockAdapter.getData().get(position).getIdentCode());
                    // A first attempt from the list sets the model source to 3, while a retry from
                    // the dialog uses 2.
                    mLockModel.setSource(3);
                    // isReTry is false here, so a failure on this first attempt does not close the
                    // activity.
                    checkLocationPermission(mParkingLockAdapter.getData().get(position).getOutLockId(), map, false);
                    String eventId = "";
                    // For entry types other than 1 and 2, the event id stays empty but the event
                    // is still built with the same map and reported.
                    if (mFromType == 1) {
                        eventId = "010160";
                    } else if (mFromType == 2) {
                        eventId = "011115";
                    }

                    Tracker.build(eventId)
                            .type("02")
                            .extra(map)
                            .reportNow(true)
                            .track();
                }
            }
        });
        initData();
    }

    private void initData() {
        // Fills the adapter and the header from one response; failure and error go only to the
        // base callback, leaving the list empty.
        EnergyHttp.provide(ChargeMapApi.class).getParkingLockList(mStationId).call(mContext, new EnergyCallback<ParkingLockBean>() {
            @Override
            public void onSuccessful(ParkingLockBean parkingLockBean) {
                super.onSuccessful(parkingLockBean);
                if (parkingLockBean != null) {
                    List<ParkingLockItem> parkingLockVoList = parkingLockBean.getParkingLockVoList();
                    mParkingLockAdapter.setList(parkingLockVoList);
                    mStationName.setText(parkingLockBean.getStationName());
                    // Shows the available and total counts as, for example, "5" and "/12".
                    mEmptyParking.setText(parkingLockBean.getAvailableLockNum() + "");
                    mTotalParking.setText("/" + parkingLockBean.getTotalLockNum());
                    mStationAddress.setText(parkingLockBean.getStationAddress());
                    // The operator image is loaded and shown only when the avatar URL is
                    // non-empty; otherwise it is hidden.
                    if (!TextUtils.isEmpty(parkingLockBean.getOperatorAvatar())) {
                        GlideUtils.setImage(mContext, parkingLockBean.getOperatorAvatar(), mZeekrLogo);
                        mZeekrLogo.setVisibility(View.VISIBLE);
                    } else {
                        mZeekrLogo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
            }
        });
    }

    /**
     * 点击降锁点位进行降锁
     */
    private void openLock(String outLockId, HashMap<String, Object> trackMap, boolean isReTry) {
        // Builds the request from the station, the user location just stored by
        // checkLocationPermission and a source derived from mFromType.
        LockOpenRequest lockRequest = new LockOpenRequest();
        lockRequest.setOutLockId(outLockId);
        lockRequest.setStationId(mStationId);
        lockRequest.setUserLat(mUserLat);
        lockRequest.setUserLng(mUserLng);
        String source = null;
        // There is no default branch, so an unlisted mFromType leaves the source null.
        switch (mFromType) {
            case 1:
                source = ParkingLockEnum.ST_DETAIL.toString();
                break;
            case 2:
                source = ParkingLockEnum.CH_READY.toString();
                break;
            case 3:
            case 4:
                source = ParkingLockEnum.ST_QR.toString();
                break;
        }
        lockRequest.setSource(source);
        // process opens the dialog; success and fail then set its status (1, or 2 with the error
        // message) only while the field still holds a dialog.
        mLockModel.queryOpenLockStatus(mContext, lockRequest, new OpenLockCallback() {
            @Override
            public void success(LockOpenRequest request) {
                HHLog.e("hwj", "降锁成功");
                if (mDismissCallback != null) {
                    mDismissCallback.onDismiss(false);
                }
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(1);
                }
            }

            @Override
            public void fail(String errorMessage) {
                //再次降锁失败时关闭页面
                if (isReTry) {
                    finishActivity();
                }
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(2, errorMessage);
                }
            }

            @Override
            public void process(LockOpenRequest request) {
                //降锁过程中，展示弹框
                showSuccessDialog(request, mContext, trackMap);
            }
        });
    }

    private void showSuccessDialog(LockOpenRequest request, Context mContext, HashMap<String, Object> trackMap) {
        // Any earlier dialog is dismissed first, so only one is on screen.
        destroySuccessDialog();
        mLockOpenSuccessBottomDialog = new LockOpenSuccessBottomDialog(mContext, mFromType);
        String eventId = "";
        if (mFromType == 1) {
            eventId = "010162";
        } else if (mFromType == 2) {
            eventId = "011116";
        }
        // The tracking id stays empty for entry types other than 1 and 2.
        mLockOpenSuccessBottomDialog.setTrackMap(eventId, trackMap);
        mLockOpenSuccessBottomDialog.setCallback(new OpenLockSuccessCallback() {
            @Override
            public void onClose() {
                //点击X
                destroySuccessDialog();
                // Closing with the X also ends the host when it is a LockListActivity.
                finishActivity();
            }

            @Override
            public void goOpenLock() {
                //再次降车位锁
                destroySuccessDialog();
                mLockModel.setSource(2);
                // Retries with the same lock id and map but with isReTry true, so a failed
                // lowering, or a location check that ends in onFinishActivity, closes the
                // activity.
                checkLocationPermission(request.getOutLockId(), trackMap, true);
                //降锁完成页点击
                if (mFromType == 1) {
                    TrackerUtils.normalClick("010156");
                } else if (mFromType == 2) {
                    TrackerUtils.normalClick("011111");
                }
            }

            @Override
            public void doNext() {
                HHLog.e("hwj", "doNext");
                // Types 1, 3 and 4 open the scanner, with the second argument false for 1 and true
                // for 3 and 4; type 2 posts the refresh event instead; every case dismisses the
                // dialog afterwards.
                if (mFromType == 1) {
                    //跳转扫码
                    ScanUtils scanUtils = new ScanUtils();
                    scanUtils.goToScan(mContext, false, mFromType);
                    //降锁完成页点击
                    TrackerUtils.normalClick("010154");
                } else if (mFromType == 2) {
                    //刷新页面
                    postRefreshPage();
                    //降锁完成页点击
                    TrackerUtils.normalClick("011110");
                } else if (mFromType == 3 || mFromType == 4) {
                    //跳转扫码
                    ScanUtils scanUtils = new ScanUtils();
                    scanUtils.goToScan(mContext, true, mFromType);
                }
                destroySuccessDialog();
            }

            @Override
            public void onDismissNotBottomButton() {
                HHLog.e("hwj", "onDismissNotBottomButton");
                // Dismissing the dialog without its bottom button triggers a refresh only for type
                // 2.
                if (mFromType == 2) {
                    postRefreshPage();
                }
                destroySuccessDialog();
            }
        });
        mLockOpenSuccessBottomDialog.show();
    }

    private void destroySuccessDialog() {
        // The field is cleared only when the dialog is showing; a dialog that is already hidden
        // stays referenced, and the success and fail callbacks can still update it.
        if (mLockOpenSuccessBottomDialog != null && mLockOpenSuccessBottomDialog.isShowing()) {
            mLockOpenSuccessBottomDialog.dismiss();
            mLockOpenSuccessBottomDialog = null;
        }
    }

    private void checkLocationPermission(String outLockId, HashMap<String, Object> trackMap, boolean isReTry) {
        // onUserLocation stores the user position before openLock, so the request carries it;
        // onFinishActivity acts only for a retry.
        mLockModel.checkLockAuth(mContext, "降锁中", mStationId, mStationLat, mStationLng, new LocationResultCallback() {
            @Override
            public void onUserLocation(double userLat, double userLng) {
                mUserLat = userLat;
                mUserLng = userLng;
                openLock(outLockId, trackMap, isReTry);
            }

            @Override
            public void onFinishActivity() {
                // On a first attempt, the activity stays open; only a retry ends it.
                if (isReTry) {
                    finishActivity();
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void postRefreshPage() {
        PostTypeEvent postTypeEvent = new PostTypeEvent();
        // Posts type 34 on the default EventBus, where subscribers that handle that type receive
        // it.
        postTypeEvent.type = 34;
        EventBus.getDefault().post(postTypeEvent);
    }

    /**
     * Implemented by the owner; isCancel is true from the close icon and false after a successful
     * lowering.
     */
    public interface DismissCallback {
        void onDismiss(boolean isCancel);
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        mDismissCallback = dismissCallback;
    }

    private void finishActivity(){
        // Only a LockListActivity host is finished; in any other context nothing happens.
        if(mContext instanceof LockListActivity){
            ((Activity) mContext).finish();
        }
    }
}
