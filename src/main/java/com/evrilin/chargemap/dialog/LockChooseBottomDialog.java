/*
 * Presents a bottom sheet that lists one station's locks in a two-column grid, fetched 20 per page
 * with load-more, and lets the user pick a lock and open it. setStationId supplies the station and
 * its coordinates and starts the first fetch. getLockList fills mLockList, which is the same list
 * the adapter displays, and initAdapter then redraws the grid. Tapping an item stores
 * choosePosition and enables the open button. goOpenLock calls LockModel.checkLockAuth, and once a
 * user location arrives it sends the open request and relays each outcome to the callback from
 * setOpenLockCallback. dismiss stops loading and queries and drops that callback.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.LockListRequest;
import com.evrilin.chargemap.bean.request.LockOpenRequest;
import com.evrilin.chargemap.bean.response.LockListResponse;
import com.evrilin.chargemap.callback.LocationResultCallback;
import com.evrilin.chargemap.callback.OpenLockCallback;
import com.evrilin.chargemap.model.LockModel;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.view.MaxHeightRecyclerView;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.EmptyListUtils;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.refresh.MyRefreshLottieFooter;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseBottomSheetDialog;
import com.normelio.basework.utils.LoadingManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LockChooseBottomDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    private ImageView mIvClose;
    private SmartRefreshLayout mRefreshLayout;
    private MaxHeightRecyclerView mRvLockList;
    private EmptyResultView mViewNoNet;
    private TextView mTvPhone, mTvOpenLock;

    private BottomSheetBehavior mDialogBehavior;

    private LockListAdapter mLockListAdapter;

    /**
     * Page counter, starting at 1. It is incremented on load-more and rolled back by one when a
     * later page fails.
     */
    private int current = 1;
    private int size = 20;

    /**
     * Backing list shared with the adapter, so adding to or clearing it changes what the grid
     * shows after a notify.
     */
    private List<LockListResponse.RecordsBean> mLockList = new ArrayList<>();
    private LockModel mLockModel = new LockModel();
    private Context mContext;
    private String mStationId;
    private double mStationLat;
    private double mStationLng;

    private OpenLockCallback mOpenLockCallback;

    /**
     * Index of the chosen lock in mLockList; -1 means nothing is chosen and the open action does
     * nothing.
     */
    private int choosePosition = -1;


    public LockChooseBottomDialog(@NonNull Context context) {
        super(context, R.style.common_alert_dialog);
        this.mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.hhny_cm_dialog_bottom_lock_choose, null);
        setContentView(mView);
        // The sheet's parent container exists only after setContentView, so the behavior is looked
        // up afterwards.
        mDialogBehavior = BottomSheetBehavior.from((View) mView.getParent());
        setCancelable(true);

        initView(mView);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim_style);
        // The window height and the peek height are both 600dp, and the sheet starts expanded, so
        // it opens at full height at once.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(),600));
        mDialogBehavior.setPeekHeight(DensityUtils.dp2px(getContext(),600));
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initView(View mView) {
        mIvClose = mView.findViewById(R.id.iv_close);
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRvLockList = mView.findViewById(R.id.rv_lock_list);
        mViewNoNet = mView.findViewById(R.id.view_lock_list_no_net);
        mTvPhone = mView.findViewById(R.id.tv_phone);
        mTvOpenLock = mView.findViewById(R.id.tv_open_lock);

        initRefresh();
        initListener();

    }


    private void initListener() {
        mIvClose.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
        mTvOpenLock.setOnClickListener(this);

        mRvLockList.setNestedScrollingEnabled(true);
        mRvLockList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // While the list scrolls toward later items, nested scrolling is off so the scroll
            // stays in the list. Scrolling back turns it on again so the enclosing sheet can take
            // part.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    mRvLockList.setNestedScrollingEnabled(false);
                } else {
                    mRvLockList.setNestedScrollingEnabled(true);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_phone) {
            PhoneUtils.callPhone(mContext, EvriLinApi.buildSdk().getServicePhone());
        } else if (id == R.id.tv_open_lock) {
            goOpenLock();
        }
    }

    /**
     * The Lottie loading animation is swapped in only for the common channel.
     */
    private void initRefresh() {
        MyRefreshLottieFooter myRefreshLottieFooter = new MyRefreshLottieFooter(mContext);
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            myRefreshLottieFooter.setAnimationViewJson("hhny_cm_loading.json");
        }
        mRefreshLayout.setRefreshFooter(myRefreshLottieFooter);
        // Pull-to-refresh is disabled, so paging grows only through load-more. onRefresh resets to
        // page 1 if it is ever triggered.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                current++;
                getLockList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setNoMoreData(false);
                current = 1;
                getLockList();
            }
        });
    }

    public void setStationId(String stationId, double stationLat, double stationLng) {
        this.mStationId = stationId;
        this.mStationLat = stationLat;
        this.mStationLng = stationLng;
        // Old entries and the chosen lock are cleared, and paging restarts at page 1 before
        // fetching.
        mLockList.clear();
        choosePosition = -1;
        current = 1;
        mRefreshLayout.setNoMoreData(false);
        getLockList();
    }

    public void setOpenLockCallback(OpenLockCallback callback) {
        this.mOpenLockCallback = callback;
    }

    /**
     * Requests page `current` of `size` locks for mStationId; the callback decides between
     * replacing and appending by checking whether current is 1.
     */
    private void getLockList() {
        LockListRequest lockListRequest = new LockListRequest();
        lockListRequest.setStationId(mStationId);
        BaseListRequest<LockListRequest> request = new BaseListRequest<>();
        request.setSize(size);
        request.setCurrent(current);
        request.setCondition(lockListRequest);
        mLockModel.getLockList(mContext, request, new EnergyCallback<LockListResponse>() {
            @Override
            public void onDone() {

            }

            @Override
            public void onSuccessful(LockListResponse lockListResponse) {
                // The first page replaces the list. When it has no records the list is left empty,
                // and the adapter's empty view shows instead of the grid.
                if (current == 1) {
                    mRefreshLayout.finishRefresh();
                    mLockList.clear();

                    if (lockListResponse != null) {
                        if (lockListResponse.getRecords() != null && lockListResponse.getRecords().size() > 0) {
                            mViewNoNet.setVisibility(View.INVISIBLE);
                            mRvLockList.setVisibility(View.VISIBLE);
                            mLockList.addAll(lockListResponse.getRecords());
                        }
                        // The footer is closed for good when the server reports no further page;
                        // otherwise load-more stays available.
                        if (!lockListResponse.isHasNext()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    initAdapter();

                } else {
                    // A later page with no records ends paging without touching the list. A
                    // non-empty page is appended, and the footer stays open only while hasNext is
                    // true.
                    if (lockListResponse == null || lockListResponse.getRecords() == null ||
                            lockListResponse.getRecords().size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mLockList.addAll(lockListResponse.getRecords());
                        initAdapter();
                        if (lockListResponse.isHasNext()) {
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // A failed first page clears the list so the empty view appears; failed later
                // pages keep what is already shown.
                if (current == 1) {
                    mLockList.clear();
                    initAdapter();
                }
                finishLoadOrRefreshOnError();
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                // Unlike onFailure, this path shows the no-network view and hides the list when
                // current is 1.
                finishLoadOrRefreshOnError();
                if (current == 1) {
                    mViewNoNet.setVisibility(View.VISIBLE);
                    mRvLockList.setVisibility(View.GONE);
                    mLockList.clear();
                    initAdapter();
                }
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }

    /**
     * Undoes the page increment so the next load-more asks for the same page again. For example, a
     * failed page 3 sets current back to 2, and the next onLoadMore raises it to 3 again.
     */
    private void finishLoadOrRefreshOnError() {
        if (current > 1) {
            --current;
            mRefreshLayout.finishLoadMore();
        } else
            mRefreshLayout.finishRefresh();
    }

    /**
     * On the first call it creates the two-span grid, the adapter bound to mLockList, the empty
     * view and the item listener; later calls only notify the adapter that the data changed.
     */
    private void initAdapter() {
        if (mLockListAdapter == null) {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            mRvLockList.setLayoutManager(gridLayoutManager);
            mLockListAdapter = new LockListAdapter(R.layout.hhny_cm_item_lock_choose, mLockList);
            mRvLockList.setAdapter(mLockListAdapter);

            mLockListAdapter.setEmptyView(EmptyListUtils.
                    getAdapterEmptyView(mContext, "暂无地锁信息数据", R.drawable.hhny_cm_ic_no_data));

            mLockListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    if (id == R.id.tv_lock_choose) {
                        // Ignores taps on positions outside the list, taps on the lock already
                        // chosen, and locks whose status is 0, which convert draws in grey.
                        if (mLockList.size() > position && mLockList.size() > choosePosition) {
                            if (position == choosePosition) {
                                return;
                            }
                            LockListResponse.RecordsBean recordsBean = mLockList.get(position);
                            if (recordsBean.getLockStatus() == 0) {
                                return;
                            }
                            // Moves the selection. For example, with lock 3 chosen, tapping lock 5
                            // marks 5, unmarks 3 and sets choosePosition to 5. The open button is
                            // then enabled and restyled, and the grid is redrawn.
                            recordsBean.setChoose(true);
                            if (choosePosition != -1) {
                                mLockList.get(choosePosition).setChoose(false);
                            }
                            choosePosition = position;
                            mTvOpenLock.setBackgroundResource(R.drawable.hhny_cm_selector_main_btn);
                            mTvOpenLock.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_color_btn_main));
                            mTvOpenLock.setEnabled(true);
                            initAdapter();

                        }
                    }
                }
            });

        } else {
            mLockListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when no lock is chosen or the chosen index no longer fits the list, for example
     * after a reload shrank it.
     */
    private void goOpenLock() {
        if (choosePosition == -1) {
            return;
        }
        if (mLockList.size() <= choosePosition) {
            return;
        }


        mLockModel.checkLockAuth(mContext, "开锁中", mStationId, mStationLat, mStationLng,
                new LocationResultCallback() {
                    @Override
                    public void onUserLocation(double latitude, double longitude) {
                        // choosePosition is read when the location arrives, not when the button
                        // was tapped.
                        LockListResponse.RecordsBean recordsBean = mLockList.get(choosePosition);
                        LockOpenRequest lockOpenRequest = new LockOpenRequest();
                        // The open request carries the lock's outlockId, the station, the user's
                        // reported coordinates and the source "ST_QR".
                        lockOpenRequest.setOutLockId(recordsBean.getOutlockId());
                        lockOpenRequest.setStationId(mStationId);
                        lockOpenRequest.setUserLat(latitude);
                        lockOpenRequest.setUserLng(longitude);
                        lockOpenRequest.setSource("ST_QR");
                        mLockModel.queryOpenLockStatus(mContext, lockOpenRequest, new OpenLockCallback() {
                            @Override
                            public void success(LockOpenRequest request) {

                                if (mOpenLockCallback != null) {
                                    mOpenLockCallback.success(request);
                                }
                                dismiss();
                            }

                            @Override
                            public void fail(String message) {
                                if (mOpenLockCallback != null) {
                                    mOpenLockCallback.fail(message);
                                }
                            }

                            @Override
                            public void process(LockOpenRequest request) {
                                if (mOpenLockCallback != null) {
                                    mOpenLockCallback.process(request);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinishActivity() {

                    }
                });
    }

    /**
     * Besides closing, this stops the loading indicator, ends LockModel's queries and nulls the
     * callback, so results that arrive later are not forwarded.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        LoadingManager.INSTANCE.stopLoading();
        if (mLockModel != null) {
            mLockModel.destroyQuery();
        }

        this.mOpenLockCallback = null;
    }


    /**
     * Grid adapter that draws each lock as a fixed-size tag whose look depends on whether it is
     * chosen and on its lock status.
     */
    public static class LockListAdapter extends BaseQuickAdapter<LockListResponse.RecordsBean, BaseViewHolder> {


        public LockListAdapter(int layoutResId, @Nullable List<LockListResponse.RecordsBean> data) {
            super(layoutResId, data);

            // Registers the tag view so that taps on it reach the onItemChildClick listener set in
            // initAdapter.
            addChildClickViewIds(R.id.tv_lock_choose);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, LockListResponse.RecordsBean info) {
            TextView tvLock = helper.getView(R.id.tv_lock_choose);

            // Each tag is half of the screen width less 38dp and 12dp. For example, a 1080px
            // screen at density 3 gives (1080 - 114 - 36) / 2 = 465px wide and 37dp = 111px tall.
            int width = PhoneUtils.getScreenWidth(getContext());
            int itemWidth = width - DensityUtils.dp2px(getContext(), 38) -
                    DensityUtils.dp2px(getContext(), 12);
            int size = itemWidth / 2;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLock.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = DensityUtils.dp2px(getContext(), 37);
            tvLock.setLayoutParams(layoutParams);

            tvLock.setText(info.getIdentCode());
            // The chosen tag uses the selected background and text colour. Other tags use the
            // normal background, with grey text when the lock status is 0.
            if (info.isChoose()) {
                tvLock.setBackgroundResource(R.drawable.hhny_cm_bg_tag_selected);
                tvLock.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_c_t_tag_selected));
            } else {
                tvLock.setBackgroundResource(R.drawable.hhny_cm_bg_tag_normal);
                if (info.getLockStatus() == 0) {
                    tvLock.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));
                } else {
                    tvLock.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_text_selected_normal));
                }
            }
        }
    }
}
