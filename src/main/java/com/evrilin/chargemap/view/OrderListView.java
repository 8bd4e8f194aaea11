/*
 * A self-contained order list panel. It inflates a layout holding a RecyclerView inside a
 * SmartRefreshLayout, plus a no-data panel and a no-network panel. It loads orders ten per page
 * from one of four endpoints of OrderListHttpUtils, chosen by the type and isFromChargeMap fields.
 * Pull-to-refresh reloads page 1 and load-more fetches the next page. Each request registers a
 * fresh listener on the shared helper, so only the latest request's handler updates the view. All
 * handlers write into one shared list that the adapter renders. Item clicks open different detail
 * screens depending on a record type that the parking and product handlers stamp onto each record.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.OrderListAdapter;
import com.evrilin.chargemap.bean.request.OrderListRequestChargeMap;
import com.evrilin.chargemap.bean.response.OrderListResponse;
import com.evrilin.chargemap.http.OrderListHttpUtils;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.refresh.MyRefreshLottieFooter;
import com.evrilin.common.view.refresh.MyRefreshLottieHeader;
import com.evrilin.common.web.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "HHOrderListFragment";

    /**
     * List view that mRefreshLayout wraps; it is hidden whenever the no-data or no-network panel
     * is shown.
     */
    private RecyclerView mRvOrderList;

    /**
     * One-based page index sent as "current". It is reset to 1 on refresh and incremented on
     * load-more. A page-1 response clears the list, and any other page appends to it.
     */
    private int current = 1;
    /**
     * Page size sent as "size"; it is also used with current to decide when the last page has been
     * reached.
     */
    private int size = 10;
    /**
     * Changes which endpoint getOrderList uses for types other than 1 and 3. It also freezes the
     * order type filter in updateOrderTypes and is passed to the adapter when the adapter is first
     * created, so it must be set before the first page arrives.
     */
    private boolean isFromChargeMap;//是否为充电地图app
    /**
     * getOrderList reads only the values 1 and 3. Every other value, including the default 0, goes
     * to the SDK endpoint or the charge-map endpoint.
     */
    private int type;//1.停车缴费订单 2.充电订单 3.商品订单

    /**
     * Backing list owned by this view and handed to the adapter by reference, so handlers only
     * mutate it and then notify the adapter.
     */
    private List<OrderListResponse.RecordsBean> mOrderList = new ArrayList<>();
    private OrderListAdapter mOrderListAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set by the item click handler for orders in status 2, 20 or 50. Once set, the next
     * refreshData call reloads page 1 silently.
     */
    private boolean isNeedRefreshData = false;
    /**
     * Makes the first refreshData call run the animated autoRefreshData instead of the silent
     * reload path.
     */
    private boolean isFirstRefresh = true;
    private LinearLayout mLlNoData, mLlNoNet;
    private OrderListHttpUtils mOrderListHttpUtils;
    /**
     * Order type filter sent only by the SDK request as condition.orderTypeList. It defaults to 1
     * and 3 and can be replaced through updateOrderTypes.
     */
    private List<Integer> mOrderTypeList = new ArrayList<>();


    private Context mContext;

    public OrderListView(@NonNull Context context) {
        super(context);
        // Both constructors seed the same default filter before initView runs.
        mOrderTypeList.add(1);
        mOrderTypeList.add(3);
        mContext = context;
        initView();

    }

    public OrderListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mOrderTypeList.add(1);
        mOrderTypeList.add(3);
        mContext = context;

        initView();
    }

    private void initView() {
        HHLog.d(TAG, "OrderListView initView()");
        // The helper is created before inflation; every fetch method and onDetachedFromWindow go
        // through this single instance.
        mOrderListHttpUtils = new OrderListHttpUtils(mContext);
        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // findViewById calls below search the whole panel.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_order_list, this);

        mRvOrderList = view.findViewById(R.id.rv_order_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mLlNoData = view.findViewById(R.id.ll_no_data);
        mLlNoNet = view.findViewById(R.id.ll_no_net);
        // The refresh header and footer must be installed before the no-network click handler
        // below can call autoRefresh.
        initRefresh();
        mLlNoNet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network panel starts an animated refresh, which fires onRefresh
                // and reloads page 1.
                mRefreshLayout.autoRefresh();
            }
        });

    }

    public void setFromChargeMap() {
        isFromChargeMap = true;
        HHLog.e("hwj", "setFromChargeMap");
    }

    /**
     * 外部切换订单类型
     *
     * @param orderTypes 多个可选订单类型
     */
    public void updateOrderTypes(Integer... orderTypes) {
        // The no-more-data state is cleared even when the filter is left unchanged, so load-more
        // works again after a switch. No request is sent here; the new filter takes effect on the
        // next fetch.
        mRefreshLayout.setNoMoreData(false);
        if (!isFromChargeMap) {
            // The filter is replaced only outside the charge-map app; when isFromChargeMap is set
            // the arguments are ignored. An empty argument list leaves an empty filter.
            mOrderTypeList.clear();
            mOrderTypeList.addAll(Arrays.asList(orderTypes));
        }
    }

    public void reloadOrderLIstFromSdk() {

        // This resets only the page and then dispatches through getOrderList, so the endpoint
        // still follows type and isFromChargeMap. Unlike onRefresh, it does not clear the
        // no-more-data state.
        current = 1;
        getOrderList();

    }

    private void initRefresh() {

        MyRefreshLottieHeader header = new MyRefreshLottieHeader(mContext);
        MyRefreshLottieFooter footer = new MyRefreshLottieFooter(mContext);
        // On the common channel both indicators use the bundled hhny_cm_loading.json animation.
        // Otherwise they keep whatever default MyRefreshLottieHeader and MyRefreshLottieFooter set
        // up.
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            header.setAnimationViewJson("hhny_cm_loading.json");
            footer.setAnimationViewJson("hhny_cm_loading.json");
        }
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is advanced before the request goes out. If that page comes back with a
                // null response or null records, the handler decrements current again, so the next
                // load-more retries the same page.
                current++;
                getOrderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HHLog.e("hwj", "onRefresh");
                // Pull-to-refresh re-enables load-more before requesting page 1, because an
                // earlier last page may have switched it off.
                mRefreshLayout.setNoMoreData(false);
                current = 1;
                getOrderList();

            }
        });

    }

    /**
     * 首页刷新
     */
    private void autoRefreshData() {
        HHLog.d(TAG, "OrderListView autoRefreshData()...1");

        if (mRefreshLayout != null) {
            // Any load-more animation still running is ended first so it does not overlap the
            // refresh animation started below.
            mRefreshLayout.finishLoadMore(); // 停止上次加载
            // 手动设置 RecyclerView 偏移量
            if (mRvOrderList != null && mOrderList != null) {
                mRvOrderList.smoothScrollToPosition(0);
            }

            // All three content views are hidden while the refresh runs. The page-1 handler then
            // makes exactly one of them visible again, based on the response.
            mLlNoData.setVisibility(GONE);
            mLlNoNet.setVisibility(GONE);
            mRvOrderList.setVisibility(GONE);
            // autoRefresh plays the header animation and calls onRefresh, which performs the
            // actual page-1 fetch.
            mRefreshLayout.autoRefresh();
            HHLog.d(TAG, "OrderListView autoRefreshData()...2");
        }
    }

    /**
     * 首页刷新
     */
    public void refreshData() {
        HHLog.d(TAG, "OrderListView refreshData(),isNeedRefreshData=" + isNeedRefreshData);
        // Only the first call ever animates. Later calls reload page 1 only if a clicked order
        // flagged the list as stale, and they clear that flag right away.
        if (isFirstRefresh) {
            autoRefreshData();
            isFirstRefresh = false;
        } else if (isNeedRefreshData) {
            mRefreshLayout.setNoMoreData(false);
            current = 1;
            getOrderList();
            isNeedRefreshData = false;
        }
    }

    private void getOrderList() {
        // Both branches send types 1 and 3 to the same endpoints. isFromChargeMap only decides
        // which endpoint serves every other type.
        if (isFromChargeMap) {
            if (type == 1) {
                getParkingChargeOrderList();
            } else if (type == 3) {
                getProductOrderList();
            } else {
                getOrderListFromChargeMap();
            }
        } else {

            if (type == 1) {
                getParkingChargeOrderList();
            } else if (type == 3) {
                getProductOrderList();
            } else {
                getOrderListFromSdk();
            }
        }
    }


    private void getOrderListFromSdk() {
        HHLog.d(TAG, "OrderListView getOrderList()");
        // The body is a plain map: size, current and a nested condition map carrying the order
        // type filter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", size);
        map.put("current", current);
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("orderTypeList", mOrderTypeList);
        map.put("condition", condition);
        // The request is issued before the listener is attached; the listener replaces whatever
        // handler a previous fetch had registered on the shared helper.
        mOrderListHttpUtils.getOrderListData(map);
        mOrderListHttpUtils.setOrderListListener(new OrderListHttpUtils.OrderListImpl() {

            @Override
            public void onOrderListSuccess(OrderListResponse orderListResponse) {
                HHLog.d(TAG, "OrderListView getOrderList():onOrderListSuccess()");
                // Page 1 replaces the list. A null response or null records is treated as a
                // network failure and shows the no-network panel; an empty records list shows the
                // no-data panel instead.
                if (current == 1) {
                    mOrderList.clear();
                    mRefreshLayout.finishRefresh();
                    if (orderListResponse != null && orderListResponse.getRecords() != null) {
                        if (orderListResponse.getRecords().size() == 0) {
                            mLlNoData.setVisibility(View.VISIBLE);
                            mLlNoNet.setVisibility(View.GONE);
                            mRvOrderList.setVisibility(View.GONE);
                        } else {
                            mRvOrderList.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            mLlNoNet.setVisibility(View.GONE);

                            mOrderList.addAll(orderListResponse.getRecords());
                            // true marks the records as SDK records. The click handler created on
                            // the first call keeps the flag from that call, because later calls
                            // only notify the adapter.
                            initOrderListAdapter(true);

                            // The last page is detected when current times size reaches the server
                            // total. Example: page 1 with total 7 gives 10 >= 7, so load-more is
                            // disabled right away; total 25 gives 10 < 25, so load-more stays
                            // enabled.
                            int current_number = current * size;
                            if (current_number >= orderListResponse.getTotal()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();

                            }
                        }
                    } else {
                        mLlNoData.setVisibility(View.GONE);
                        mLlNoNet.setVisibility(View.VISIBLE);
                        mRvOrderList.setVisibility(View.GONE);
                    }
                    // Only this SDK handler scrolls back to the first row after a page-1 load,
                    // waiting 10 ms so the adapter update is laid out first.
                    mRvOrderList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRvOrderList.scrollToPosition(0);//滚动到第0项
                        }
                    }, 10);
                } else {
                    // For later pages, new records are appended. Example: page 3 with total 25
                    // gives 30 >= 25, which ends load-more with no more data; page 2 gives 20 <
                    // 25, which just finishes the load-more animation.
                    if (orderListResponse != null && orderListResponse.getRecords() != null &&
                            orderListResponse.getRecords().size() != 0) {
                        int current_number = current * size;
                        if (current_number >= orderListResponse.getTotal()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mOrderList.addAll(orderListResponse.getRecords());
                        initOrderListAdapter(true);
                    } else {
                        mRefreshLayout.finishLoadMore();
                        // A non-null but empty records list keeps the advanced page number, while
                        // a null response rolls current back so the same page can be requested
                        // again.
                        if (orderListResponse == null || orderListResponse.getRecords() == null) {
                            current--;
                        }
                    }
                }
            }
        });
    }

    private void getOrderListFromChargeMap() {
        HHLog.d(TAG, "OrderListView getOrderList()");
        // The charge-map endpoint takes a typed request with only the page and size; no order type
        // filter is sent.
        OrderListRequestChargeMap request = new OrderListRequestChargeMap();
        request.setCurrent(current);
        request.setSize(size);
        mOrderListHttpUtils.getOrderListDataChargeMap(request);
        mOrderListHttpUtils.setOrderListListener(new OrderListHttpUtils.OrderListImpl() {

            @Override
            public void onOrderListSuccess(OrderListResponse orderListResponse) {
                HHLog.d(TAG, "OrderListView getOrderList():onOrderListSuccess()");

                if (current == 1) {
                    mOrderList.clear();
                    mRefreshLayout.finishRefresh();
                    if (orderListResponse != null && orderListResponse.getRecords() != null) {
                        if (orderListResponse.getRecords().size() == 0) {
                            mLlNoData.setVisibility(View.VISIBLE);
                            mLlNoNet.setVisibility(View.GONE);
                            mRvOrderList.setVisibility(View.GONE);
                        } else {
                            mRvOrderList.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            mLlNoNet.setVisibility(View.GONE);

                            mOrderList.addAll(orderListResponse.getRecords());
                            // false makes the click handler read orderDetailId and orderBaseId
                            // rather than subBizId and orderId.
                            initOrderListAdapter(false);

                            int current_number = current * size;
                            if (current_number >= orderListResponse.getTotal()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();

                            }
                        }
                    } else {
                        // The page-1 paths here match the SDK handler except for the adapter flag
                        // and the delayed scroll to the top, which this handler does not do.
                        mLlNoData.setVisibility(View.GONE);
                        mLlNoNet.setVisibility(View.VISIBLE);
                        mRvOrderList.setVisibility(View.GONE);
                    }
                } else {
                    if (orderListResponse != null && orderListResponse.getRecords() != null &&
                            orderListResponse.getRecords().size() != 0) {
                        int current_number = current * size;
                        if (current_number >= orderListResponse.getTotal()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        mOrderList.addAll(orderListResponse.getRecords());
                        initOrderListAdapter(false);
                    } else {
                        mRefreshLayout.finishLoadMore();
                        if (orderListResponse == null || orderListResponse.getRecords() == null) {
                            current--;
                        }
                    }
                }
            }
        });
    }

    public void reloadParkingChargeOrderList() {
        // This path always calls the parking endpoint, whatever type is set, and resets the page
        // and the no-more-data state first.
        mRvOrderList.smoothScrollToPosition(0);
        current = 1;
        mRefreshLayout.setNoMoreData(false);

        getParkingChargeOrderList();

    }

    public void getParkingChargeOrderList() {

        HHLog.e("hwj", "getParkingChargeOrderList");
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", size);
        map.put("current", current);
        // The request carries only size and current; mOrderTypeList is not sent to this endpoint.
        mOrderListHttpUtils.getOrderListParkingCharge(map);
        mOrderListHttpUtils.setOrderListListener(new OrderListHttpUtils.OrderListImpl() {

            @Override
            public void onOrderListSuccess(OrderListResponse orderListResponse) {
                HHLog.e("hwj", "onOrderListSuccess");
                if (current == 1) {
                    mOrderList.clear();
                    mRefreshLayout.finishRefresh();
                    if (orderListResponse != null && orderListResponse.getRecords() != null) {
                        if (orderListResponse.getRecords().isEmpty()) {
                            mLlNoData.setVisibility(View.VISIBLE);
                            mLlNoNet.setVisibility(View.GONE);
                            mRvOrderList.setVisibility(View.GONE);
                        } else {
                            mRvOrderList.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            mLlNoNet.setVisibility(View.GONE);
                            for (OrderListResponse.RecordsBean record : orderListResponse.getRecords()) {
                                // Each parking record is stamped with type 100 before it enters
                                // the shared list; the click handler routes type 100 to the
                                // parking detail page.
                                record.setType(100);
                            }

                            mOrderList.addAll(orderListResponse.getRecords());
                            initOrderListAdapter(false);

                            int current_number = current * size;
                            if (current_number >= orderListResponse.getTotal()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();

                            }
                        }
                    } else {
                        mLlNoData.setVisibility(View.GONE);
                        mLlNoNet.setVisibility(View.VISIBLE);
                        mRvOrderList.setVisibility(View.GONE);
                    }
                } else {
                    if (orderListResponse != null && orderListResponse.getRecords() != null &&
                            orderListResponse.getRecords().size() != 0) {
                        int current_number = current * size;
                        if (current_number >= orderListResponse.getTotal()) {

                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {

                            mRefreshLayout.finishLoadMore();
                        }
                        // Records on appended pages are stamped as well, so every parking row in
                        // the list carries type 100.
                        for (OrderListResponse.RecordsBean record : orderListResponse.getRecords()) {
                            record.setType(100);
                        }

                        mOrderList.addAll(orderListResponse.getRecords());
                        initOrderListAdapter(false);
                    } else {

                        mRefreshLayout.finishLoadMore();
                        // The rollback rule is the same as in the other handlers: only a null
                        // response or null records undoes the page increment.
                        if (orderListResponse == null || orderListResponse.getRecords() == null) {
                            current--;
                        }
                    }
                }
            }
        });
    }


    public void refreshProductOrderList() {
        // Like reloadParkingChargeOrderList, this goes straight to the product endpoint and resets
        // the page and the no-more-data state before fetching.
        mRvOrderList.smoothScrollToPosition(0);
        current = 1;
        mRefreshLayout.setNoMoreData(false);
        getProductOrderList();
    }

    private void getProductOrderList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", size);
        map.put("current", current);
        mOrderListHttpUtils.getProductOrderList(map);
        mOrderListHttpUtils.setOrderListListener(new OrderListHttpUtils.OrderListImpl() {

            @Override
            public void onOrderListSuccess(OrderListResponse orderListResponse) {
                HHLog.e("hwj", "onOrderListSuccess");
                if (current == 1) {
                    mOrderList.clear();
                    mRefreshLayout.finishRefresh();
                    if (orderListResponse != null && orderListResponse.getRecords() != null) {
                        if (orderListResponse.getRecords().isEmpty()) {
                            mLlNoData.setVisibility(View.VISIBLE);
                            mLlNoNet.setVisibility(View.GONE);
                            mRvOrderList.setVisibility(View.GONE);
                        } else {
                            mRvOrderList.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            mLlNoNet.setVisibility(View.GONE);
                            for (OrderListResponse.RecordsBean record : orderListResponse.getRecords()) {
                                // Product records are stamped with type 101, which the click
                                // handler routes to a web result page built from the order number.
                                record.setType(101);
                            }

                            mOrderList.addAll(orderListResponse.getRecords());
                            initOrderListAdapter(false);

                            int current_number = current * size;
                            if (current_number >= orderListResponse.getTotal()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();

                            }
                        }
                    } else {
                        mLlNoData.setVisibility(View.GONE);
                        mLlNoNet.setVisibility(View.VISIBLE);
                        mRvOrderList.setVisibility(View.GONE);
                    }
                } else {
                    if (orderListResponse != null && orderListResponse.getRecords() != null &&
                            orderListResponse.getRecords().size() != 0) {
                        int current_number = current * size;
                        if (current_number >= orderListResponse.getTotal()) {

                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {

                            mRefreshLayout.finishLoadMore();
                        }
                        for (OrderListResponse.RecordsBean record : orderListResponse.getRecords()) {
                            // Appended product pages are stamped as well, so the type 101 routing
                            // holds for every page.
                            record.setType(101);
                        }

                        mOrderList.addAll(orderListResponse.getRecords());
                        initOrderListAdapter(false);
                    } else {

                        mRefreshLayout.finishLoadMore();
                        if (orderListResponse == null || orderListResponse.getRecords() == null) {
                            // A null response rolls back the page; an empty but non-null page
                            // leaves it advanced.
                            current--;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void initOrderListAdapter(boolean fromSdk) {
        // The adapter, layout manager, divider and click listener are created only once, on the
        // first non-empty result. Every later call just tells the adapter that the shared list
        // changed.
        if (mOrderListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvOrderList.setLayoutManager(layoutManager);
            // The adapter receives the shared mOrderList and the isFromChargeMap value as it
            // stands at this moment; later changes to the flag do not reach this adapter.
            mOrderListAdapter = new OrderListAdapter(mContext, mOrderList, isFromChargeMap);
            GridItemDecoration dividerItemDecoration = new GridItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.hhny_cm_shape_line_divider));
            mRvOrderList.addItemDecoration(dividerItemDecoration);

            mRvOrderList.setAdapter(mOrderListAdapter);
            mOrderListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, OrderListResponse.RecordsBean data) {
                    // The click goes on only when ButtonUtils.isFastClick() returns true;
                    // otherwise it is ignored.
                    if (!ButtonUtils.isFastClick()) {
                        return;
                    }
                    // Type 2 records outside the charge-map app open a web page. Statuses 1, 10,
                    // 11, 12, 21, 22 and 23 use the not-paid order URL, and every other status
                    // uses the paid order URL.
                    if (!isFromChargeMap && (data.getType() == 2)) {
                        if (data.getStatus() == 1 || data.getStatus() == 10 || data.getStatus() == 11 || data.getStatus() == 12
                                || data.getStatus() == 21 || data.getStatus() == 22 || data.getStatus() == 23) {
                            //如果是待支付订单，完整订单url跳到待支付页面
                            WebViewActivity.show(getContext(), data.getNotPayOrderurl());
                        } else {
                            WebViewActivity.show(getContext(), data.getPaidOrderUrl());
                        }

                    } else {
                        // Stamped types are checked before the generic path: 100 opens the native
                        // parking detail page by order number, and 101 opens the H5 pay result
                        // page with the order number appended as a query parameter.
                        if (data.getType() == 100) {
                            String orderDetailId = data.getOrderNo();
                            ChargeMapMeepoManager.showParkingChargeOrderDetailPage(mContext, orderDetailId);
                        } else if (data.getType() == 101) {
                            WebViewActivity.show(getContext(), EvriLinApi.buildSdk().getNewH5Host() +
                                    "/common-business/evrilin/member/PayResult?type=detail" + "&orderNo=" + data.getOrderNo());
                        }else{
                            String orderDetailId;
                            // fromSdk is the value captured when the adapter was created. SDK
                            // records supply subBizId and orderId, while other records supply
                            // orderDetailId and orderBaseId.
                            if (fromSdk) {
                                orderDetailId = data.getSubBizId();
                            } else {
                                orderDetailId = data.getOrderDetailId();
                            }
                            String orderBaseId;
                            if (fromSdk) {
                                orderBaseId = data.getOrderId();
                            } else {
                                orderBaseId = data.getOrderBaseId();
                            }

                            // Status 2 opens the charging page with station name and id. Every
                            // other status records tracker event "010202" and opens the order
                            // detail page.
                            if (data.getStatus() == 2) {

                                String stationName = data.getStationName();
                                String stationId = data.getStationId();
                                ChargeMapMeepoManager.showChargePage(mContext, orderDetailId, orderBaseId, stationName, stationId);
                            } else {

                                TrackerUtils.normalClick("010202");

                                ChargeMapMeepoManager.showOrderDetailPage(mContext, orderDetailId, orderBaseId);
                            }

                            // Statuses 2, 20 and 50 flag the list as stale so the next refreshData
                            // reloads page 1. Any other status clears the flag, even if an earlier
                            // click had set it.
                            if (data.getStatus() == 2 || data.getStatus() == 20
                                    || data.getStatus() == 50) {
                                isNeedRefreshData = true;
                            } else {

                                isNeedRefreshData = false;
                            }
                        }

                    }

                }
            });

        } else {
            mOrderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach the helper is interrupted and its callback cleared, so a response that arrives
        // later does not run the handler against this detached view.
        if (mOrderListHttpUtils != null) {
            mOrderListHttpUtils.interrupt();
            mOrderListHttpUtils.clearCallback();
        }
    }

    /**
     * Type should be set before the first fetch, since getOrderList reads it every time it
     * dispatches.
     */
    public void setType(int type) {
        this.type = type;
    }
}
