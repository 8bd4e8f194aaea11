/*
 * Shows the user's invoice history as a paged list with pull-up loading. getBillHistoryList
 * requests page currentHistory of sizeHistory records through a lazily created BillHttpUtils. Its
 * callback appends the records to mBillHistoryList, toggles the empty view and tells the refresh
 * layout whether more pages remain. The load-more listener advances the page before each request,
 * and resetBillHistoryList returns the paging state to page 1 for a fresh load. Tapping an item
 * passes its id to the host, which also drives the loading dialog.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.BillHistoryAdapter;
import com.evrilin.chargemap.bean.request.BillHistoryListRequest;
import com.evrilin.chargemap.bean.response.BillHistoryListResponse;
import com.evrilin.chargemap.http.BillHttpUtils;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.refresh.MyRefreshLottieFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <Description> 开发票历史列表 <br>
 */
public class BillHistoryListView extends LinearLayout implements View.OnClickListener {

    /**
     * <Description> BillHistoryListClickListener <br>
     */
    public interface BillHistoryListClickListener {
        /**
         * 显示进度
         */
        void showLoadDialog();

        /**
         * 隐藏进度
         */
        void hideLoadDialog();

        /**
         * 点击发票历史 去发票历史详情页面
         *
         * @param billId 发票历史id
         */
        void onBillHistoryDetail(int billId);
    }

    private BillHistoryListClickListener mBillHistoryListClickListener;

    public void setBillHistoryListClickListener(BillHistoryListClickListener mBillHistoryListClickListener) {
        this.mBillHistoryListClickListener = mBillHistoryListClickListener;
    }

    private BillHttpUtils mBillHttpUtils;

    private Context mContext;


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvBillHistory;
    private EmptyResultView mEmptyResultView;

    private BillHistoryAdapter mBillHistoryAdapter;
    private List<BillHistoryListResponse.RecordsBean> mBillHistoryList;
    /**
     * 1-based index of the page being loaded; advanced before each load-more request and stepped
     * back when that request returns null.
     */
    private int currentHistory = 1;
    /**
     * Page size sent with every request and used to decide when the last page has been reached.
     */
    private int sizeHistory = 10;

    public BillHistoryListView(Context context) {
        super(context);
        mBillHistoryList = new ArrayList<>();
        mContext = context;
        initView();
    }

    public BillHistoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBillHistoryList = new ArrayList<>();
        mContext = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.hhny_cm_view_bill_history_list, this);
        mRvBillHistory = view.findViewById(R.id.rv_bill_history);
        mEmptyResultView = view.findViewById(R.id.view_empty_result);

        initLoadMore(view);

        mEmptyResultView = view.findViewById(R.id.view_empty_result);
    }

    /**
     * 设置加载更多
     */
    private void initLoadMore(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshFooter(new MyRefreshLottieFooter(mContext));
        // Pull-down refresh is off; only pull-up loading is used, and each pull-up requests the
        // next page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so the callback's pageTotal check and rollback
                // see the page being loaded.
                currentHistory++;
                getBillHistoryList();
            }
        });
    }

    /**
     * 初始化集合
     */
    public void resetBillHistoryList() {
        // A fresh load needs this first, or page-1 records are appended to the old ones; it also
        // undoes the load-more disable and no-more-data flag left by an earlier empty or final
        // page.
        currentHistory = 1;
        mBillHistoryList.clear();
        if (mBillHistoryAdapter != null) {
            mBillHistoryAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.setNoMoreData(false);
        isEnableLoadMore(true);
    }

    /**
     * 获取开票历史列表
     */
    public void getBillHistoryList() {
        if (mBillHttpUtils == null) {
            mBillHttpUtils = new BillHttpUtils(mContext);
        }
        // Only the first page shows the blocking dialog; later pages show only the refresh
        // layout's footer.
        if (currentHistory == 1) {
            showLoadDialog();
        }
        BillHistoryListRequest billHistoryListRequest = new BillHistoryListRequest();
        billHistoryListRequest.setCurrent(currentHistory);
        billHistoryListRequest.setSize(sizeHistory);
        mBillHttpUtils.getBillHistory(billHistoryListRequest);
        mBillHttpUtils.setBillHistoryListImpl(new BillHttpUtils.BillHistoryListImpl() {
            @Override
            public void onBillHistorySuccess(BillHistoryListResponse billHistoryListResponse) {
                hideLoadDialog();
                if (billHistoryListResponse != null) {
                    // An empty first page shows the empty view and disables pull-up; an empty
                    // later page takes the else branch and only ends loading.
                    if (billHistoryListResponse.getRecords().size() == 0 && currentHistory == 1) {
                        mEmptyResultView.setVisibility(VISIBLE);
                        mRvBillHistory.setVisibility(GONE);
                        // 没有就不让刷新了
                        isEnableLoadMore(false);
                    } else {
                        mEmptyResultView.setVisibility(GONE);
                        mRvBillHistory.setVisibility(VISIBLE);
                        // Example: on page 3 with size 10, pageTotal is 30; a server total of 25
                        // marks no more data, while 45 finishes this load and allows another pull.
                        int pageTotal = currentHistory * sizeHistory;
                        if (pageTotal >= billHistoryListResponse.getTotal()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mBillHistoryList.addAll(billHistoryListResponse.getRecords());
                        initAdapter();
                    }
                } else {
                    ToastManager.buildManager().showToast("数据获取错误");
                    // A failed later page ends the load as unsuccessful and steps the page back,
                    // so the next pull asks for the same page; a failed first page only shows the
                    // toast.
                    if (currentHistory > 1) {
                        mRefreshLayout.finishLoadMore(false);
                        currentHistory--;
                    }
                }
            }
        });
    }

    /**
     * 初始化BillAdapter
     */
    private void initAdapter() {
        // Layout manager, adapter and item listener are set up once, on the first non-empty
        // result; later calls only notify the adapter after records are appended.
        if (mBillHistoryAdapter == null) {
            LinearLayoutManager billHistoryListLayoutManager = new LinearLayoutManager(getContext());
            billHistoryListLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvBillHistory.setLayoutManager(billHistoryListLayoutManager);
            mBillHistoryAdapter = new BillHistoryAdapter(getContext(), mBillHistoryList);
            mRvBillHistory.setAdapter(mBillHistoryAdapter);
            mBillHistoryAdapter.setOnItemClickListener(new BillHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, BillHistoryListResponse.RecordsBean data) {
                    // Taps proceed only when ButtonUtils.isFastClick() returns true.
                    if (!ButtonUtils.isFastClick()) {
                        return;
                    }
                    if (mBillHistoryListClickListener != null) {
                        // 点击发票历史 去发票详情页面 传入id
                        mBillHistoryListClickListener.onBillHistoryDetail(data.getId());
                    }
                }
            });
        } else {
            mBillHistoryAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * 是否允许加载更多
     *
     * @param enable boolean
     */
    private void isEnableLoadMore(boolean enable) {
        // Disabling stops pull-up loading entirely; resetBillHistoryList is the only caller that
        // turns it back on.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * 显示加载框
     */
    private void showLoadDialog() {
        if (mBillHistoryListClickListener != null) {
            mBillHistoryListClickListener.showLoadDialog();
        }
    }

    /**
     * 隐藏加载框
     */
    private void hideLoadDialog() {
        if (mBillHistoryListClickListener != null) {
            mBillHistoryListClickListener.hideLoadDialog();
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Nothing to do when no request has been made, since the helper is created lazily.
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
