/*
 * Combines a keyword search over two sources in one panel: a paged charge-station query sent
 * through SearchResultHttpUtils and an asynchronous POI address query, plus a short history list
 * stored as JSON in shared preferences under a caller-supplied key. Callers first call setData,
 * which loads history and wires the load-more footer and click listeners, then call
 * updateSearchResult on each keyword change; an empty keyword shows history, anything else resets
 * to page 1 and starts both searches. Tapping an address, station or history row moves that entry
 * to the front of the history, keeps at most five, persists them and notifies the
 * SearchResultListener. Detaching from the window interrupts pending HTTP work and closes the
 * clear dialog.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.google.gson.reflect.TypeToken;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.SearchMapAdapter;
import com.evrilin.chargemap.adapter.SearchMapChargeStationAdapter;
import com.evrilin.chargemap.bean.SearchResultHistoryBean;
import com.evrilin.chargemap.bean.response.RecordsBean;
import com.evrilin.chargemap.bean.response.SearchMapResponse;
import com.evrilin.chargemap.callback.HHOnPoiSearchListener;
import com.evrilin.chargemap.http.SearchResultHttpUtils;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.refresh.MyRefreshLottieFooter;
import com.evrilin.common.view.refresh.MyRefreshLottieHeader;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.normelio.basework.utils.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A RelativeLayout that inflates its own children and handles the clear-history and show-more
 * clicks itself.
 */
public class SearchResultView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private LinearLayout mLlSearchHistory;
    private RecyclerView mRvSearchHistory;
    private TextView mTvClearSearchHistory, mTvSearchNoticeHistory;
    private LinearLayout mLlSearchResult;
    private RecyclerView mRvSearchResultAddress;
    private TextView mTvSearchAddressShowMore;
    private EmptyResultView mViewSearchAddressEmpty;
    private RecyclerView mRvSearchResultChargeStation;
    private EmptyResultView mViewSearchChargeStationEmpty;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Search centre sent with both the POI query and the station request; these defaults are used
     * until setData replaces them.
     */
    private double mCurrentLat = 39.908948, mCurrentLon = 116.397484;
    private LatLng mCurrentLatLng;
    private String mCurrentCity, mNorthEastLat, mNorthEastLng, mSpKey;
    /**
     * Sent twice in the station request, once as the number under "distance" and once converted to
     * a string as "mapZoomRatio".
     */
    private long mDistance;
    private SearchResultListener mSearchResultListener;
    private AlertDialog mConfirmTipDialog;
    private SearchMapAdapter mSearchMapHistoryAdapter;
    private SearchMapChargeStationAdapter mSearchMapChargeStationAdapter;
    private SearchMapAdapter mSearchMapAddressAdapter;
    private SearchResultHttpUtils mSearchResultHttpUtils;

    /**
     * One-based station page index; load-more raises it before the request and an empty or failed
     * later page lowers it again, so the next load-more asks for the same page.
     */
    private int current = 1;
    private final int size = 10;
    /**
     * Latest keyword; POI results for any other query string are dropped, and it is sent as the
     * station name filter.
     */
    private String searchInfo = "";
    /**
     * These lists are handed to the adapters at construction, so the code always refills them in
     * place with clear and addAll instead of assigning new lists.
     */
    private List<SearchResultHistoryBean> mSearchMapHistoryList = new ArrayList<>();
    private List<RecordsBean> mSearchMapResponseList = new ArrayList<>();
    private List<SearchResultHistoryBean> mSearchMapAddressList = new ArrayList<>();
    /**
     * The address rows actually displayed: the first three of mSearchMapAddressList, or all of
     * them after show more is tapped.
     */
    private List<SearchResultHistoryBean> mSearchMapAddressShowList = new ArrayList<>();
    /**
     * Set on the first scroll-state change of the station list so the address list is collapsed
     * back to three only once; updateSearchResult and show more reset it.
     */
    private boolean isScrollChargeStation = false;

    /**
     * History and address rows are reported as history beans through onHistoryClick, while station
     * rows pass the raw RecordsBean to onSearchInfoClick.
     */
    public interface SearchResultListener {
        void onHistoryClick(SearchResultHistoryBean historyBean);

        void onSearchInfoClick(RecordsBean station);
    }

    public void setSearchResultListener(SearchResultListener searchResultListener) {
        this.mSearchResultListener = searchResultListener;
    }

    public SearchResultView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout with this view as the parent and caches the child views; the HTTP helper
     * is created here so onDestroy can interrupt it.
     */
    private void initView() {
        mSearchResultHttpUtils = new SearchResultHttpUtils(mContext);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_search_result, this);

        mLlSearchHistory = view.findViewById(R.id.ll_search_history);
        mRvSearchHistory = view.findViewById(R.id.rv_search_history);
        mTvClearSearchHistory = view.findViewById(R.id.tv_clear_search_history);
        mTvSearchNoticeHistory = view.findViewById(R.id.tv_search_notice);

        mLlSearchResult = view.findViewById(R.id.ll_search_result);
        mRvSearchResultAddress = view.findViewById(R.id.rv_search_result_address);
        mTvSearchAddressShowMore = view.findViewById(R.id.tv_search_address_show_more);
        mViewSearchAddressEmpty = view.findViewById(R.id.normelio_layout_search_address_empty);
        mViewSearchAddressEmpty.setMarginTop(60);
        mRvSearchResultChargeStation = view.findViewById(R.id.rv_search_result_charge_station);
        mViewSearchChargeStationEmpty = view.findViewById(R.id.normelio_layout_search_charge_station_empty);
        mViewSearchChargeStationEmpty.setMarginTop(60);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    /**
     * Must run before updateSearchResult: it stores the search centre, the viewport's upper-right
     * corner and the preference key, then loads history, sets up paging and attaches listeners.
     * setListener uses addOnScrollListener, so each further call adds one more scroll listener.
     */
    public void setData(double currentLat, double currentLng, LatLng currentLatLng, String currentCity, long distance, String northEastLat, String northEastLng, String spKey) {
        mCurrentLat = currentLat;
        mCurrentLon = currentLng;
        mCurrentLatLng = currentLatLng;
        mCurrentCity = currentCity;
        mDistance = distance;
        mNorthEastLat = northEastLat;
        mNorthEastLng = northEastLng;
        mSpKey = spKey;

        initSearchHistory();
        initRefresh();
        setListener();
    }

    /**
     * Switches between the history block and the result block; a non-empty keyword starts both
     * searches, and their results arrive later through callbacks.
     */
    public void updateSearchResult(String searchInfo) {
        isScrollChargeStation = false;
        this.searchInfo = searchInfo;
        if (TextUtils.isEmpty(searchInfo)) {
            mLlSearchResult.setVisibility(GONE);
            mLlSearchHistory.setVisibility(VISIBLE);
            initSearchHistoryView();
        } else {
            mTvSearchNoticeHistory.setVisibility(GONE);
            mLlSearchResult.setVisibility(VISIBLE);
            mLlSearchHistory.setVisibility(GONE);
            // Resetting to page 1 makes searchChargeStation rebuild or refresh the adapter and
            // makes a successful response replace the list instead of appending to it.
            current = 1;

            // 搜索充电站
            searchChargeStation();
            // 搜索地址
            searchMapAddress(searchInfo);
        }
    }

    /**
     * Rebuilds the in-memory history from the stored JSON array; a missing or empty string leaves
     * the list empty, which then shows the notice text.
     */
    private void initSearchHistory() {
        mLlSearchResult.setVisibility(GONE);
        mLlSearchHistory.setVisibility(VISIBLE);

        mSearchMapHistoryList.clear();
        String historyInfo = SharedPreferenceUtils.getString(mSpKey);
        if (!TextUtils.isEmpty(historyInfo)) {
            Type type = new TypeToken<List<SearchResultHistoryBean>>() {
            }.getType();
            List<SearchResultHistoryBean> histotyBeanList = JsonUtils.fromJsonString(historyInfo, type);
            mSearchMapHistoryList.addAll(histotyBeanList);
        }
        initSearchHistoryView();
    }

    private void initSearchHistoryView() {
        // With no history both the list and its block are hidden and only the notice text is
        // shown.
        if (mSearchMapHistoryList == null || mSearchMapHistoryList.size() == 0) {
            mTvSearchNoticeHistory.setVisibility(VISIBLE);
            mLlSearchHistory.setVisibility(GONE);
            return;
        }
        mTvSearchNoticeHistory.setVisibility(GONE);
        // Copies first because subList is a view of the list being cleared; the copy keeps the
        // first five, e.g. seven stored entries shrink to entries 0 through 4.
        if (mSearchMapHistoryList.size() > 5) {
            List<SearchResultHistoryBean> list = new ArrayList<>(mSearchMapHistoryList);
            mSearchMapHistoryList.clear();
            mSearchMapHistoryList.addAll(list.subList(0, 5));
        }
        initSearchHistoryAdapter();
    }

    /**
     * The adapter is built once around mSearchMapHistoryList; later calls only pass it the current
     * keyword and location and redraw the rows.
     */
    private void initSearchHistoryAdapter() {
        if (mSearchMapHistoryAdapter == null) {
            LinearLayoutManager searchHistoryLayoutManager = new LinearLayoutManager(mContext);
            searchHistoryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvSearchHistory.setLayoutManager(searchHistoryLayoutManager);

            mSearchMapHistoryAdapter = new SearchMapAdapter(mContext, false, mSearchMapHistoryList);
            mSearchMapHistoryAdapter.setSearchInfo(searchInfo);
            mSearchMapHistoryAdapter.setCurrentLocation(mCurrentLatLng);
            mRvSearchHistory.setAdapter(mSearchMapHistoryAdapter);
            mSearchMapHistoryAdapter.setOnItemClickListener(new SearchMapAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, SearchResultHistoryBean data) {
                    // The tap is ignored whenever ButtonUtils.isFastClick returns false.
                    if (!ButtonUtils.isFastClick()) {
                        return;
                    }
                    // Removing the tapped entry before updateHistorySave prepends it again moves
                    // it to the top without a duplicate: [A, B, C] with B tapped becomes [A, C],
                    // then [B, A, C].
                    mSearchMapHistoryList.remove(position);
                    updateHistorySave(data);
                    if (mSearchResultListener != null) {
                        mSearchResultListener.onHistoryClick(data);
                    }
                    trackerHistoryItemClick(data);
                }
            });
        } else {
            mSearchMapHistoryAdapter.setSearchInfo(searchInfo);
            mSearchMapHistoryAdapter.setCurrentLocation(mCurrentLatLng);
            mSearchMapHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh is disabled and onRefresh does nothing; only load-more at the footer is
     * active. On the common channel both indicators use the bundled loading animation.
     */
    private void initRefresh() {
        MyRefreshLottieHeader header = new MyRefreshLottieHeader(mContext);
        MyRefreshLottieFooter footer = new MyRefreshLottieFooter(mContext);

        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            header.setAnimationViewJson("hhny_cm_loading.json");
            footer.setAnimationViewJson("hhny_cm_loading.json");
        }

        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request because getSearchMapRequest reads
                // current when it builds the body.
                current++;
                searchChargeStation();
            }
        });
    }

    private void setListener() {
        mTvClearSearchHistory.setOnClickListener(this);
        mTvSearchAddressShowMore.setOnClickListener(this);

        // The first scroll-state change of the station list after a new keyword or show more
        // collapses an expanded address list back to three rows.
        mRvSearchResultChargeStation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isScrollChargeStation) {
                    isScrollChargeStation = true;
                    initSearchMapAddress();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Requests page 1 with up to 10 POIs around the current coordinates, not sorted by distance
     * and not limited to the current city. If constructing the search throws, the error is only
     * printed, the listener never fires and the previous address rows stay.
     */
    private void searchMapAddress(String searchInfo) {
        PoiSearchV2.Query query = new PoiSearchV2.Query(searchInfo, "");
        query.setPageNum(1);//设置查询页码
        query.setPageSize(10);//设置每页最多返回多少条poiitem
        query.setDistanceSort(false);//设置是否按距离排序
        query.setCityLimit(false);//设置是否限制在当前城市内
        query.setLocation(new LatLonPoint(mCurrentLat, mCurrentLon));//设置中心点坐标
        query.setShowFields(new PoiSearchV2.ShowFields(-1));//设置显示全部的属性
        try {
            PoiSearchV2 poiSearchV2 = new PoiSearchV2(mContext, query);
            poiSearchV2.setOnPoiSearchListener(mHHOnPoiSearchListener);
            poiSearchV2.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the async POI result and turns each item into a history bean for the address
     * section.
     */
    private HHOnPoiSearchListener mHHOnPoiSearchListener = new HHOnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResultV2 poiResult, int rCode) {
            // Drops a late result whose query string no longer matches the current keyword; a null
            // result or query falls through, clears the list and shows the empty view.
            if (poiResult != null && poiResult.getQuery() != null
                    && !TextUtils.equals(poiResult.getQuery().getQueryString(), searchInfo)) {
                return;
            }
            mSearchMapAddressList.clear();
            if (poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                ArrayList<PoiItemV2> pois = poiResult.getPois();
                HHLog.e("hwj", "地址====" + pois.get(0).getAdName());
                for (PoiItemV2 poiItem : pois) {
                    SearchResultHistoryBean searchMapHistory = new SearchResultHistoryBean();
                    // Type 1 marks address entries, and station entries use 0;
                    // trackerHistoryItemClick branches on this.
                    searchMapHistory.setType(1);
                    searchMapHistory.setStationName(poiItem.getTitle());
                    searchMapHistory.setAddress(poiItem.getSnippet());
                    searchMapHistory.setLat(poiItem.getLatLonPoint().getLatitude());
                    searchMapHistory.setLng(poiItem.getLatLonPoint().getLongitude());
                    mSearchMapAddressList.add(searchMapHistory);
                }
                trackerStartAddressSearch(poiResult);
                initSearchMapAddress();
            } else {
                // 更新无结果视图
                initSearchMapAddress();
            }
        }
    };


    /**
     * Collapses the address section to at most three rows. With 7 results three rows and show more
     * appear; with 2 both rows appear and show more is hidden; with 0 the empty view replaces the
     * list.
     */
    private void initSearchMapAddress() {
        mSearchMapAddressShowList.clear();
        if (mSearchMapAddressList.size() > 3) {
            mSearchMapAddressShowList.addAll(mSearchMapAddressList.subList(0, 3));
        } else {
            mSearchMapAddressShowList.addAll(mSearchMapAddressList);
        }

        if (mSearchMapAddressShowList.size() == 0) {
            mRvSearchResultAddress.setVisibility(GONE);
            mTvSearchAddressShowMore.setVisibility(GONE);
            mViewSearchAddressEmpty.setVisibility(VISIBLE);
        } else {
            mRvSearchResultAddress.setVisibility(VISIBLE);
            if (mSearchMapAddressList.size() > 3) {
                mTvSearchAddressShowMore.setVisibility(VISIBLE);
            } else {
                mTvSearchAddressShowMore.setVisibility(GONE);
            }
            mViewSearchAddressEmpty.setVisibility(GONE);
            initSearchMapAddressAdapter();
        }
    }

    private void initSearchMapAddressAdapter() {
        // False only when the view shows exactly three of more than three results, e.g. 7
        // collapsed to 3; after show more (7 of 7), or with 3 results in all, it is true.
        boolean isShowNoMoreResult = mSearchMapAddressShowList.size() == 3 && mSearchMapAddressList.size() > 3 ? false : true;
        if (mSearchMapAddressAdapter == null) {
            LinearLayoutManager searchAddressLayoutManager = new LinearLayoutManager(mContext);
            searchAddressLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvSearchResultAddress.setLayoutManager(searchAddressLayoutManager);

            mSearchMapAddressAdapter = new SearchMapAdapter(mContext, isShowNoMoreResult, mSearchMapAddressShowList);
            mSearchMapAddressAdapter.setSearchInfo(searchInfo);
            mSearchMapAddressAdapter.setCurrentLocation(mCurrentLatLng);
            mRvSearchResultAddress.setAdapter(mSearchMapAddressAdapter);
            mSearchMapAddressAdapter.setOnItemClickListener(new SearchMapAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, SearchResultHistoryBean data) {
                    if (!ButtonUtils.isFastClick()) {
                        return;
                    }
                    // Looks up an existing history entry with the same name so the tapped address
                    // is not stored twice; only the first match is removed.
                    boolean isHaveHistory = false;
                    int currentPosition = 0;
                    if (mSearchMapHistoryList != null && mSearchMapHistoryList.size() > 0) {
                        for (int i = 0; i < mSearchMapHistoryList.size(); i++) {
                            SearchResultHistoryBean searchMapHistory = mSearchMapHistoryList.get(i);
                            if (TextUtils.equals(searchMapHistory.getStationName(), data.getStationName())) {
                                currentPosition = i;
                                isHaveHistory = true;
                                break;
                            }
                        }
                    }

                    if (isHaveHistory) {
                        mSearchMapHistoryList.remove(currentPosition);
                    }
                    updateHistorySave(data);
                    if (mSearchResultListener != null) {
                        mSearchResultListener.onHistoryClick(data);
                    }
                    trackerAddressItemClick(data);
                }
            });
        } else {
            mSearchMapAddressAdapter.setSearchInfo(searchInfo);
            mSearchMapAddressAdapter.setCurrentLocation(mCurrentLatLng);
            mSearchMapAddressAdapter.setShowNoMoreResult(isShowNoMoreResult);
            mSearchMapAddressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads page current of the station search. On page 1 it makes sure the adapter exists and
     * clears the footer's no-more-data state left from an earlier keyword.
     */
    private void searchChargeStation() {
        if (current == 1) {
            initSearchChargeStationAdapter();
            mRefreshLayout.setNoMoreData(false);
        }

        mSearchResultHttpUtils.getSearchData(getSearchMapRequest(), searchInfo);
        // Each call installs a new callback on the shared helper, and its handlers read current
        // when the response arrives.
        mSearchResultHttpUtils.setSearchResultImpl(new SearchResultHttpUtils.SearchResultImpl() {
            @Override
            public void onSearchDataSuccess(SearchMapResponse searchMapResponse) {
                // An empty page on page 1 hides the list and shows the empty view; on later pages
                // it only stops the footer's loading state.
                if (searchMapResponse == null || searchMapResponse.getRecords() == null || searchMapResponse.getRecords().size() == 0) {
                    //更新上拉加载
                    mRefreshLayout.finishLoadMore();

                    if (current == 1) {
                        mRefreshLayout.setVisibility(GONE);
                        mRvSearchResultChargeStation.setVisibility(GONE);
                        mViewSearchChargeStationEmpty.setVisibility(VISIBLE);
                    } else {
                        // Undoes the increment from onLoadMore so the counter matches the last
                        // page that had data.
                        current--;
                    }
                } else {
                    mRefreshLayout.setVisibility(VISIBLE);
                    mRvSearchResultChargeStation.setVisibility(VISIBLE);
                    mViewSearchChargeStationEmpty.setVisibility(GONE);

                    // Page 1 replaces the old rows; the two tracking ids separate the first page
                    // from a load-more page.
                    if (current == 1) {
                        mSearchMapResponseList.clear();
                        trackerStartStationSearch(searchMapResponse.getKeyword(), searchMapResponse.getRecords().size(), "011701");
                    } else {
                        trackerStartStationSearch(searchMapResponse.getKeyword(), searchMapResponse.getRecords().size(), "011703");
                    }
                    boolean isNoMore = false;
                    // Counts the rows requested so far and compares them to the reported total: at
                    // page 3 with size 10 that is 30, so a total of 25 ends paging while a total
                    // of 31 keeps load-more active.
                    int pages = current * size;
                    if (pages >= searchMapResponse.getTotal()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        isNoMore = true;
                    } else {
                        mRefreshLayout.finishLoadMore();
                        isNoMore = false;
                    }

                    mSearchMapResponseList.addAll(searchMapResponse.getRecords());
                    initSearchChargeStationAdapter();
                    // Lets the adapter show its no-more-data row once the last page has arrived.
                    mSearchMapChargeStationAdapter.setShowNoMoreData(isNoMore);
                }
            }

            @Override
            public void onError() {
                // A failed later page lowers the counter for the next try; on any page the list is
                // hidden and the empty view shown.
                mRefreshLayout.finishLoadMore();
                if (current > 1) {
                    current--;
                }
                mRvSearchResultChargeStation.setVisibility(GONE);
                mViewSearchChargeStationEmpty.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Builds the paged request body: size and current at the top level, with the search centre,
     * distance, viewport corner and keyword inside condition.
     */
    private HashMap<String, Object> getSearchMapRequest() {
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("distance", mDistance);
        condition.put("lng", mCurrentLon);
        condition.put("lat", mCurrentLat);
        condition.put("mapZoomRatio", HHAnyExtKt.parseString(mDistance));
        condition.put("noPolymerizeScale", "5000");
        condition.put("upperRightCornerLat", mNorthEastLat);
        condition.put("upperRightCornerLng", mNorthEastLng);
        condition.put("stationName", searchInfo);

        HashMap<String, Object> request = new HashMap<>();
        request.put("size", size);
        request.put("current", current);
        request.put("condition", condition);
        return request;
    }

    /**
     * Built once around mSearchMapResponseList; later calls refresh the keyword and location and
     * redraw, which also shows rows just appended.
     */
    private void initSearchChargeStationAdapter() {
        if (mSearchMapChargeStationAdapter == null) {
            LinearLayoutManager searchChargeStationLayoutManager = new LinearLayoutManager(mContext);
            searchChargeStationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvSearchResultChargeStation.setLayoutManager(searchChargeStationLayoutManager);

            mSearchMapChargeStationAdapter = new SearchMapChargeStationAdapter(mContext, mSearchMapResponseList);
            mSearchMapChargeStationAdapter.setSearchInfo(searchInfo);
            mSearchMapChargeStationAdapter.setCurrentLocation(mCurrentLatLng);
            mRvSearchResultChargeStation.setAdapter(mSearchMapChargeStationAdapter);
            mSearchMapChargeStationAdapter.setOnItemClickListener(new SearchMapChargeStationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, RecordsBean data) {
                    if (!ButtonUtils.isFastClick()) {
                        return;
                    }
                    // Finds a history entry with the same station name so the station moves to the
                    // top instead of being stored twice.
                    boolean isHaveHistory = false;
                    int currentPosition = 0;
                    if (mSearchMapHistoryList != null && mSearchMapHistoryList.size() > 0) {
                        for (int i = 0; i < mSearchMapHistoryList.size(); i++) {
                            SearchResultHistoryBean searchMapHistory = mSearchMapHistoryList.get(i);
                            if (TextUtils.equals(searchMapHistory.getStationName(), data.getStationName())) {
                                currentPosition = i;
                                isHaveHistory = true;
                                break;
                            }
                        }
                    }

                    // Turns the station into a type-0 history bean whose station id is stored as a
                    // string.
                    SearchResultHistoryBean searchMapHistory = new SearchResultHistoryBean();
                    searchMapHistory.setType(0);
                    searchMapHistory.setChargeStationId(HHAnyExtKt.parseString(data.getStationId()));
                    searchMapHistory.setStationName(data.getStationName());
                    searchMapHistory.setLat(data.getLat());
                    searchMapHistory.setLng(data.getLng());
                    searchMapHistory.setAddress(data.getAddress());
                    if (isHaveHistory) {
                        mSearchMapHistoryList.remove(currentPosition);
                    }
                    updateHistorySave(searchMapHistory);
                    if (mSearchResultListener != null) {
                        mSearchResultListener.onSearchInfoClick(data);
                    }
                    trackerStationItemClick(data);
                }
            });
        } else {
            mSearchMapChargeStationAdapter.setSearchInfo(searchInfo);
            mSearchMapChargeStationAdapter.setCurrentLocation(mCurrentLatLng);
            mSearchMapChargeStationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Prepends the entry, trims to five and writes the list as JSON under mSpKey. With five stored
     * entries [A..E], adding F gives [F, A, B, C, D]; the caller must remove any existing copy
     * first or it stays in the list.
     */
    private void updateHistorySave(SearchResultHistoryBean data) {
        List<SearchResultHistoryBean> historyBeanList = new ArrayList<>(mSearchMapHistoryList);
        mSearchMapHistoryList.clear();
        mSearchMapHistoryList.add(data);
        mSearchMapHistoryList.addAll(historyBeanList);

        if (mSearchMapHistoryList.size() > 5) {
            List<SearchResultHistoryBean> list = new ArrayList<>(mSearchMapHistoryList);
            mSearchMapHistoryList.clear();
            mSearchMapHistoryList.addAll(list.subList(0, 5));
        }

        String history = JsonUtils.toJsonString(mSearchMapHistoryList);
        SharedPreferenceUtils.put(mSpKey, history);
        // Only under this key is the history adapter redrawn at once; under other keys the shared
        // list changes but is not redrawn here.
        if (TextUtils.equals(mSpKey, "key_route_plan_search_history")) {
            initSearchHistoryAdapter();
        }
    }

    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_clear_search_history) {
            TrackerUtils.normalClick("011706");
            showClearDialog();
        } else if (id == R.id.tv_search_address_show_more) {
            // Shows every address result and clears the scroll flag so the next scroll of the
            // station list collapses them again.
            isScrollChargeStation = false;
            mTvSearchAddressShowMore.setVisibility(GONE);
            mSearchMapAddressShowList.clear();
            mSearchMapAddressShowList.addAll(mSearchMapAddressList);
            initSearchMapAddressAdapter();
            trackerSeeMore();
        }
    }

    /**
     * The dialog is created once and reused, but its title, labels and button actions are set
     * again on each show.
     */
    private void showClearDialog() {
        if (mConfirmTipDialog == null) {
            mConfirmTipDialog = new AlertDialog.Builder(mContext).create();
        }
        mConfirmTipDialog.setTitle("清空所有历史数据");
        mConfirmTipDialog.setNegative("取消");
        mConfirmTipDialog.setPositive("清空");
        mConfirmTipDialog.setNegative((dialog, v) -> mConfirmTipDialog.dismiss());
        mConfirmTipDialog.setPositive((dialog, v) -> {
            // Confirming empties the stored history and the in-memory list, then hides both
            // blocks, leaving only the notice text.
            SharedPreferenceUtils.put(mSpKey, "", false);
            mTvSearchNoticeHistory.setVisibility(VISIBLE);
            mSearchMapHistoryList.clear();
            mLlSearchResult.setVisibility(GONE);
            mLlSearchHistory.setVisibility(GONE);
            TrackerUtils.normalClick("011709");
            mConfirmTipDialog.dismiss();
        });
        mConfirmTipDialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            onDestroy();
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any pending station request and removes its callback so no late response touches
     * detached views, and closes an open clear dialog.
     */
    protected void onDestroy() {
        if (mSearchResultHttpUtils != null) {
            mSearchResultHttpUtils.interrupt();
            mSearchResultHttpUtils.clearCallback();
        }
        if (mConfirmTipDialog != null && mConfirmTipDialog.isShowing()) {
            mConfirmTipDialog.dismiss();
        }
    }

    /**
     * 开始地址搜索
     */
    private void trackerStartAddressSearch(PoiResultV2 poiResult) {
        // Skips tracking when the result has no query or an empty keyword; the caller has already
        // checked that the POI list is non-empty.
        if (poiResult.getQuery() == null || TextUtils.isEmpty(poiResult.getQuery().getQueryString())) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyWord", poiResult.getQuery().getQueryString());
        map.put("addressNum", poiResult.getPois().size());
        map.put("lat", mCurrentLat);
        map.put("lng", mCurrentLon);
        TrackerUtils.trackerNormalClick(map, "011701");
    }

    /**
     * 开始充电站搜索
     */
    private void trackerStartStationSearch(String keyword, int size, String eventId) {
        // Takes the keyword from the response rather than from searchInfo, and stationNum is the
        // number of rows on this page, not the total.
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyWord", keyword);
        map.put("stationNum", size);
        map.put("lat", mCurrentLat);
        map.put("lng", mCurrentLon);
        TrackerUtils.trackerNormalClick(map, eventId);
    }

    /**
     * 点击查看更多
     */
    private void trackerSeeMore() {
        // Reports the current keyword and search centre when show more is tapped.
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyWord", searchInfo);
        map.put("lat", mCurrentLat);
        map.put("lng", mCurrentLon);
        TrackerUtils.trackerNormalClick(map, "011702");
    }

    /**
     * 点击地址
     */
    private void trackerAddressItemClick(SearchResultHistoryBean data) {
        // Reports the tapped address's own coordinates and name with the current keyword.
        if (data == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyWord", searchInfo);
        map.put("lat", data.getLat());
        map.put("lng", data.getLng());
        map.put("address", data.getStationName());
        TrackerUtils.trackerNormalClick(map, "011704");
    }

    /**
     * 点击充电站
     */
    private void trackerStationItemClick(RecordsBean data) {
        // Reports the station id and the station's coordinates with the current keyword.
        if (data == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyWord", searchInfo);
        map.put("lat", data.getLat());
        map.put("lng", data.getLng());
        map.put("stationId", data.getStationId());
        TrackerUtils.trackerNormalClick(map, "011705");
    }

    /**
     * 点击历史记录
     */
    private void trackerHistoryItemClick(SearchResultHistoryBean dataBean) {
        // Station entries (type 0) report their id and other types report their name; queryType
        // reverses the type, so type 1 is sent as 0 and any other type as 1.
        HashMap<String, Object> map = new HashMap<>();
        if (dataBean.getType() == 0) {
            map.put("stationId", dataBean.getChargeStationId());
        } else {
            map.put("address", dataBean.getStationName());
        }
        map.put("lat", dataBean.getLat());
        map.put("lng", dataBean.getLng());
        map.put("queryType", dataBean.getType() == 1 ? 0 : 1);
        TrackerUtils.trackerNormalClick(map, "011710");
    }

}
