/*
 * A LinearLayout that shows a paged list of charging stations around a map center point, with a
 * header address, a horizontal sort bar and a filter bottom dialog. The host calls setLocation
 * first (and setAddress if a searched address should be the header), then getChargeList(true). The
 * request is built from the CoordinateMapBean and the filter selections held in
 * ChargeScreenManager, and is sent through MapHttpUtils. Its callback either fills the adapter or
 * switches to the no-data or no-network view. A refreshed page is applied at once only if the
 * slide panel has finished; otherwise onSlideFinish applies it later. Sort changes, filter changes
 * and item taps are passed to OnStationListImpl and also reported through TrackerUtils.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.ChargeStationAdapter;
import com.evrilin.chargemap.adapter.ChargeStationFilterAdapter;
import com.evrilin.chargemap.bean.SortResult;
import com.evrilin.chargemap.bean.map.CoordinateMapBean;
import com.evrilin.chargemap.bean.map.HHLatLng;
import com.evrilin.chargemap.bean.response.RecordsBean;
import com.evrilin.chargemap.bean.response.SearchMapResponse;
import com.evrilin.chargemap.bean.screen.DataListBean;
import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;
import com.evrilin.chargemap.callback.HHOnGeocodeSearchListener;
import com.evrilin.chargemap.callback.OnSlideListener;
import com.evrilin.chargemap.dialog.ChargeScreenBottomDialog;
import com.evrilin.chargemap.http.MapHttpUtils;
import com.evrilin.chargemap.manage.ChargeScreenManager;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.utils.expose.HomePageExposeUtil;
import com.evrilin.chargemap.utils.expose.OnItemExposeListener;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.refresh.MyRefreshLottieFooter;
import com.normelio.basework.utils.ActivityHelper;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.LoadingManager;
import com.normelio.basework.utils.NetWorkUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充电站列表
 */
public class ChargeStationListView extends LinearLayout implements View.OnClickListener, OnSlideListener {
    /**
     * The page from the latest successful response, not the whole list; the adapter holds all
     * loaded pages. A refresh result waits here until the slide panel allows it to be shown.
     */
    private List<RecordsBean> mStationBeanList = new ArrayList<>();
    private TextView mTvTopName;
    private ChargeStationAdapter mChargeStationListAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private Context mContext;
    private LinearLayout mLlyScreen;
    private AppCompatImageView mIvScreen;
    private TextView mTvScreen;
    private ChargeScreenBottomDialog mChargeScreenDialog;
    private RecyclerView mRecyclerView;
    private MapHttpUtils mHttpUtils;
    /**
     * The center sent with the list request. Each response is compared with it, so a response for
     * an older center is dropped.
     */
    private double mCenterLat;
    private double mCenterLng;
    /**
     * One-based page number sent as "current". Load-more raises it before requesting. A failed
     * later page lowers it again, so a failure on page 3 leaves it at 2 for the next load-more.
     */
    private int mCurrent = 1;
    /**
     * Page size sent as "size" with every list request.
     */
    private int size = 10;
    private EmptyResultView mViewNoData;
    private EmptyResultView mViewNoNet;
    /**
     * Counts reverse-geocode retries after a successful call with no address. It is reset to 0
     * before each new geocode started by a refresh.
     */
    private int geoCount = 0;
    private CoordinateMapBean mCoordinateMapBean;
    /**
     * True only after onSlideFinish reports status 0. A refreshed page is shown at once only while
     * this is true.
     */
    private boolean mOnSlideFinish;
    /**
     * Set when a page has arrived but may not have been shown yet. onSlideFinish checks it to
     * decide whether to apply the held page.
     */
    private boolean mIsGetListData;
    /**
     * Set when onSlideFinish has already applied the held page, so the response callback does not
     * replace it a second time. Each getChargeList call clears it.
     */
    private boolean mIsDataUpdate;
    private NestedScrollView mStationScrollView;
    /**
     * The isRefresh value of the latest getChargeList call. onSlideFinish uses it to replace data
     * only for refreshes, not for load-more pages.
     */
    private boolean mIsRefresh;
    /**
     * When non-empty, this text is used as the header instead of starting a reverse geocode.
     */
    private String mSearchAddress;
    private GeocodeSearch mGeocoderSearch;
    private RecyclerView mSortRv;
    private ChargeStationFilterAdapter mSortAdapter;
    private TextView mCurrentSortTv;
    private RelativeLayout mCurrentSortRl;
    private ImageView mArrowIv;
    private OnStationListImpl mOnStationListImpl;

    /**
     * Makes getChargeList fetch the sort options only once. Tapping the no-network view sets it to
     * true again, so the options are fetched anew.
     */
    private boolean isFirst = true;
    private String mFilterType;//筛选类型
    private String mFilterName;//筛选名称
    /**
     * Code of the sort option in effect. It is attached to every tracker report from this view.
     */
    public String mCurrentSortCode;//当前筛选项请求参数

    /**
     * Callbacks to the host screen: sort or filter changed, a station tapped for details or
     * navigation, and whether the list should be shown while the filter dialog is open.
     */
    public interface OnStationListImpl {
        void onScreenSelectData();

        void onSortSelectData();

        void onGetDetailInfo(RecordsBean bean);

        void onNavigation(double startLat, double startLng, String title, String descro, boolean isSend2Car);

        void isListShow(boolean isShow);
    }

    /**
     * Both constructors inflate the layout and wire all parts through initView, so the view works
     * from code or from XML.
     */
    public ChargeStationListView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ChargeStationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Order matters here. The adapter, MapHttpUtils and the refresh footer are created before the
     * listeners, and the sort bar is set up last.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_charge_station_list, this);
        mTvTopName = view.findViewById(R.id.station_list_top_tv);
        mLlyScreen = view.findViewById(R.id.station_list_top_screen_lly);
        mIvScreen = view.findViewById(R.id.iv_charge_screen);
        mTvScreen = view.findViewById(R.id.tv_charge_screen);
        mStationScrollView = view.findViewById(R.id.station_scroll_view);
        mRecyclerView = view.findViewById(R.id.station_list_recycler);
        mSmartRefreshLayout = view.findViewById(R.id.station_list_refresh);
        mViewNoData = view.findViewById(R.id.charge_list_no_data);
        mViewNoNet = view.findViewById(R.id.charge_list_no_net);
        mCurrentSortTv = view.findViewById(R.id.tv_current_sort);
        mCurrentSortRl = view.findViewById(R.id.rl_current_sort);
        mArrowIv = view.findViewById(R.id.iv_arrow);
        // Gives both empty-state views the same small top margin.
        mViewNoData.setMarginTop(10);
        mViewNoNet.setMarginTop(10);
        initStationListAdapter();
        mHttpUtils = new MapHttpUtils(mContext);
        initRefresh();
        initListener();
        showChargeScreen();
        initSortView();

        // Reports an exposure event each time a list row becomes visible. The row's station id and
        // position are taken from the adapter's current data.
        HomePageExposeUtil homePageExposeUtil = new HomePageExposeUtil();
        homePageExposeUtil.setRecyclerItemExposeListener(mRecyclerView, new OnItemExposeListener() {
            @Override
            public void onItemViewVisible(boolean isVisible, int position) {
                HHLog.e(">>>", "position===" + position + "-------visible===" + isVisible);
                if (mChargeStationListAdapter == null) return;
                // Skips positions the adapter no longer holds, for example after a refresh has
                // cleared the data while visibility events are still arriving.
                if (mChargeStationListAdapter.getData().size() <= position || mChargeStationListAdapter.getData().get(position) == null)
                    return;
                RecordsBean recordsBean = mChargeStationListAdapter.getData().get(position);
                trackerCSListClick(true, recordsBean.getStationId(), position);
            }
        });
    }

    /**
     * Only logs visibility changes; the list content is not affected.
     */
    @Override
    protected void dispatchVisibilityChanged(@NonNull View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
        HHLog.e("<<<", "dispatchVisibilityChanged===" + visibility);
    }

    /**
     * 排序栏
     */
    private void initSortView() {
        // Builds the horizontal sort bar. Picking an option updates the label and toggles the bar,
        // then stores the choice in ChargeScreenManager, reloads page 1 and notifies the host.
        mSortRv = findViewById(R.id.rv_filter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mSortRv.setLayoutManager(mLinearLayoutManager);
        mSortRv.setNestedScrollingEnabled(false);
        mSortAdapter = new ChargeStationFilterAdapter();
        mSortRv.setAdapter(mSortAdapter);
        mSortAdapter.setSortResultListener(new ChargeStationFilterAdapter.SortResultListener() {
            @Override
            public void sortResultCallBack(SortResult.SortItem value) {
                // A null item, or one with no display value, skips the label, toggle and tracker
                // steps. It is still passed to setFilterData and still causes a refresh.
                if (value != null && value.getDataValue() != null) {
                    mCurrentSortTv.setText(value.getDataValue());
                    setSortVisible();
                    mCurrentSortCode = value.getDataCode();
                    trackerCSSortClick(value.getDataCode());
                }
                // The sort choice must be stored before getChargeList runs, because the request
                // reads its search conditions from ChargeScreenManager.
                setFilterData(value);
                getChargeList(true);
                if (mOnStationListImpl != null) {
                    mOnStationListImpl.onSortSelectData();
                }
            }
        });
    }

    /**
     * 设置筛选数据到缓存中
     */
    private void setFilterData(SortResult.SortItem sortItem) {
        // A null item clears the stored sort entry for mFilterType. Otherwise the item is wrapped
        // as a one-entry, selected ScreenBeanResponse carrying the sort group's name and type from
        // onSortDataSuccess.
        if (sortItem == null) {
            ChargeScreenManager.build().setSortData(null, mFilterType);
        } else {
            ScreenBeanResponse screenBeanResponse = new ScreenBeanResponse();
            List<DataListBean> dataList = new ArrayList<>();
            DataListBean dataListBean = new DataListBean();
            dataListBean.setDataCode(sortItem.getDataCode());
            dataListBean.setSelected(true);
            dataListBean.setDataValue(sortItem.getDataValue());
            dataList.add(dataListBean);
            screenBeanResponse.setDataList(dataList);
            screenBeanResponse.setName(mFilterName);
            screenBeanResponse.setType(mFilterType);
            ChargeScreenManager.build().setSortData(screenBeanResponse, mFilterType);
        }
    }

    /**
     * Tapping the no-network view starts again from page 1. It also sets isFirst, so the sort
     * options are fetched again along with the list.
     */
    private void initListener() {
        mLlyScreen.setOnClickListener(this);
        mCurrentSortRl.setOnClickListener(this);
        mViewNoNet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrent = 1;
                isFirst = true;
                getChargeList(true);
            }
        });
        HHLog.e("***", "新建mGeocoderSearch");
        createGeocoderSearch();
    }

    /**
     * Creates the geocoder only once and reuses it for later queries. If the constructor throws
     * AMapException, the field stays null and geoCurrentAddress skips the query.
     */
    private void createGeocoderSearch() {
        try {
            if (mGeocoderSearch == null) {
                mGeocoderSearch = new GeocodeSearch(mContext);
                mGeocoderSearch.setOnGeocodeSearchListener(new HHOnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                        // Any result code other than success leaves the header text unchanged and
                        // does not retry.
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (result != null && result.getRegeocodeAddress() != null) {
                                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                                String province = regeocodeAddress.getProvince();
                                String city = regeocodeAddress.getCity();
                                String district = regeocodeAddress.getDistrict();
                                StringBuilder stringBuilder = new StringBuilder();
                                // The header is built as province, city, district, then street and
                                // number when present, joined with no separators.
                                stringBuilder.append(province);
                                stringBuilder.append(city);
                                stringBuilder.append(district);
                                StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                                if (streetNumber != null) {
                                    stringBuilder.append(streetNumber.getStreet());
                                    stringBuilder.append(streetNumber.getNumber());
                                }
                                mTvTopName.setText(stringBuilder.toString());
                            } else {
                                // A successful call with no address retries while geoCount is 0
                                // through 5, so up to six more queries are made before the failure
                                // text is shown.
                                if (geoCount <= 5) {
                                    geoCurrentAddress();
                                    geoCount++;
                                } else {
                                    mTvTopName.setText("获取地址失败");
                                }
                            }
                        }
                    }
                });
            }
        } catch (AMapException e) {
            e.printStackTrace();
            HHLog.e("***", "AMapException");
        }

    }

    /**
     * 充电站筛选
     */
    public void showChargeScreen() {
        // Colors the filter icon and label as active when ChargeScreenManager reports filter data.
        // It runs at startup and again after each filter selection.
        boolean isVisibleScreen = ChargeScreenManager.build()
                .getIsFilterData();
        if (isVisibleScreen) {
            mIvScreen.setBackgroundResource(R.drawable.hhny_cm_ic_station_recommend_screen_choose_icon2);
            mTvScreen.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_filter_selected));
        } else {
            mIvScreen.setBackgroundResource(R.drawable.hhny_cm_ic_station_recommend_screen2);
            mTvScreen.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_main));
        }
    }

    /**
     * Runs only once from initView. A second call would just refresh the existing adapter.
     */
    private void initStationListAdapter() {
        if (mChargeStationListAdapter == null) {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mChargeStationListAdapter = new ChargeStationAdapter();
            mRecyclerView.setAdapter(mChargeStationListAdapter);
            // Any scroll state change on the station list collapses an open sort bar and resets
            // its arrow. The listener reads mSortRv, which is assigned later in initView; this
            // works because it only fires once the list scrolls.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (mSortRv.getVisibility() == View.VISIBLE) {
                        mSortRv.setVisibility(View.GONE);
                        mArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.hhny_cm_ic_down_arrow));
                    }
                }
            });
            mChargeStationListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Handlers here and in onClick go on only when ButtonUtils.isFastClick()
                    // returns true.
                    if (!ButtonUtils.isFastClick()) return;
                    if (mOnStationListImpl == null || mChargeStationListAdapter == null
                            || mChargeStationListAdapter.getData().isEmpty()
                            || mChargeStationListAdapter.getData().size() <= position)
                        return;
                    // Tapping the item card reports a click and asks the host for details. The
                    // navigation icon passes the station's coordinates, name, id and send-to-car
                    // flag to the host instead.
                    if (view.getId() == R.id.cl_charge_station_list) {
                        trackerCSListClick(false, mChargeStationListAdapter.getData().get(position).getStationId(), position);
                        mOnStationListImpl.onGetDetailInfo(mChargeStationListAdapter.getData().get(position));
                    } else if (view.getId() == R.id.iv_navigation) {
                        RecordsBean recordsBean = mChargeStationListAdapter.getData().get(position);
                        mOnStationListImpl.onNavigation(recordsBean.getLat(), recordsBean.getLng(), recordsBean.getStationName(), recordsBean.getStationId(), recordsBean.isSend2CarFlag());
                    }
                }
            });
        } else {
            mChargeStationListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh is turned off, so onRefresh is never used. Only load-more is active, and it
     * asks for the next page without clearing the list.
     */
    private void initRefresh() {
        mSmartRefreshLayout.setEnableNestedScroll(true);
        MyRefreshLottieFooter myRefreshLottieFooter = new MyRefreshLottieFooter(mContext);
        // Only the common channel swaps in a different loading animation file for the footer.
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            myRefreshLottieFooter.setAnimationViewJson("hhny_cm_loading.json");
        }
        mSmartRefreshLayout.setRefreshFooter(myRefreshLottieFooter);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrent++;
                getChargeList(false);
            }
        });
    }

    /**
     * 得到中心点的位置
     */
    public void setLocation(CoordinateMapBean bean) {
        // The bean must not be null; it is read at once. The adapter gets the center point, and
        // the header shows a placeholder until the address is resolved.
        mCoordinateMapBean = bean;
        mCenterLat = mCoordinateMapBean.getMarkerCenterLat();
        mCenterLng = mCoordinateMapBean.getMarkerCenterLon();
        if (mChargeStationListAdapter != null) {
            mChargeStationListAdapter.setLatLngData(mCenterLat, mCenterLng);
        }
        mTvTopName.setText("正在获取位置...");
    }

    /**
     * Set before getChargeList(true) so a refresh shows this text instead of geocoding. Pass an
     * empty value to return to reverse geocoding.
     */
    public void setAddress(String searchAddress) {
        this.mSearchAddress = searchAddress;
    }

    /**
     * Loads one page. With isRefresh it clears the list and starts at page 1; without it, it
     * appends page mCurrent. It does nothing until setLocation has been called.
     */
    public void getChargeList(boolean isRefresh) {
        // The two flags are reset so a page held from an earlier request is not applied by
        // onSlideFinish.
        mIsDataUpdate = false;
        mIsGetListData = false;
        mIsRefresh = isRefresh;
        if (mCoordinateMapBean == null) {
            return;
        }
        // 获取筛选数据
        if (isFirst) {
            mHttpUtils.getSortData();
            isFirst = false;
        }
        if (isRefresh) {
            if (TextUtils.isEmpty(mSearchAddress)) {
                geoCount = 0;
                geoCurrentAddress();
            } else {
                mTvTopName.setText(mSearchAddress);
            }
        }
        // Called on every request, before the search conditions are read from ChargeScreenManager
        // in getSearchMapRequest.
        ChargeScreenManager.build().getMaxScreenForCm(ActivityHelper.getInstance().getCurrentActivity());
        if (isRefresh) {
            // A refresh empties both the held page and the adapter. It also resets paging and
            // re-enables load-more, which a final page may have turned off.
            mStationBeanList.clear();
            mChargeStationListAdapter.getData().clear();
            mChargeStationListAdapter.notifyDataSetChanged();
            mCurrent = 1;
            mSmartRefreshLayout.setNoMoreData(false);
        }
        HashMap<String, Object> mapRequest = getSearchMapRequest();
        mHttpUtils.getChargeStationList(mapRequest, mCenterLat, mCenterLng);

        // The callback is registered again on each call and replaces the earlier one. Its
        // isRefresh is therefore always the value of the latest call.
        mHttpUtils.setChargeListImpl(new MapHttpUtils.ChargeListImpl() {
            @Override
            public void onChargeListImpl(SearchMapResponse responses) {
                hideLoadingDialog();
                if (responses != null) {
                    // A response for a center other than the current mCenterLat and mCenterLng is
                    // dropped before the loading indicator state matters further. This happens
                    // when the map has moved since the request was sent.
                    if (responses.getCenterLat() != mCenterLat || responses.getCenterLon() != mCenterLng) {
                        // 不是本地图中心点请求的数据 直接拦截
                        return;
                    }
                }
                // A missing response or record list on page 1 shows the no-network view. On a
                // later page it lowers mCurrent back and ends load-more, so the same page is asked
                // for next time.
                if (responses == null || responses.getRecords() == null) {
                    if (mCurrent == 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        mViewNoNet.setVisibility(View.VISIBLE);
                        mViewNoData.setVisibility(View.GONE);
                    } else {
                        mCurrent--;
                        mSmartRefreshLayout.finishLoadMore();
                    }
                    if (isRefresh) {
                        if (TextUtils.isEmpty(mSearchAddress)) {
                            mTvTopName.setText(mContext.getString(R.string.hhny_cm_map_no_station));
                        } else {
                            mTvTopName.setText(mSearchAddress);
                        }
                    }
                } else if (responses != null && responses.getRecords() != null && responses.getRecords().size() == 0 && mCurrent == 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                    mViewNoNet.setVisibility(View.GONE);
                    mViewNoData.setVisibility(View.VISIBLE);
                } else {
                    mIsGetListData = true;
                    mStationBeanList = responses.getRecords();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    mViewNoNet.setVisibility(View.GONE);
                    mViewNoData.setVisibility(View.GONE);
                    // A successful refresh sets the header again, either from the searched address
                    // or by a fresh reverse geocode with the retry count reset.
                    if (isRefresh) {
                        if (TextUtils.isEmpty(mSearchAddress)) {
                            geoCount = 0;
                            geoCurrentAddress();
                        } else {
                            mTvTopName.setText(mSearchAddress);
                        }
                    }
                    // When hasNext is false, the footer turns off further load-more until the next
                    // refresh.
                    if (!responses.isHasNext()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                    if (isRefresh) {
                        // A refreshed page is shown here only if the slide panel is finished and
                        // onSlideFinish has not already shown it. Otherwise it stays in
                        // mStationBeanList for onSlideFinish. Load-more pages are always appended
                        // at once.
                        if (mOnSlideFinish && !mIsDataUpdate) {
                            mChargeStationListAdapter.replaceData(mStationBeanList);
                        }
                    } else {
                        mChargeStationListAdapter.addData(mStationBeanList);
                    }
                    trackerCSListDataReport(mStationBeanList);
                }
            }

            // Only the first SortResult is used. Its type and name are kept for setFilterData, and
            // its default code becomes the current sort code.
            @Override
            public void onSortDataSuccess(List<SortResult> sortResults) {
                if (sortResults.isEmpty() || (sortResults.get(0) == null)) return;
                SortResult sortResult = sortResults.get(0);
                mFilterType = sortResult.getType();
                mFilterName = sortResult.getName();
                mCurrentSortCode = sortResult.getDefaultSelectedCode();//当前排序项
                String selectedCode = sortResult.getDefaultSelectedCode();
                List<SortResult.SortItem> dataList = sortResult.getDataList();
                if (dataList != null && !dataList.isEmpty()) {
                    HHLog.e("<<<", "dataList不为空");
                    // Every item whose code matches the default is marked selected. The last match
                    // with a display value sets the label and the adapter's last index.
                    if (!TextUtils.isEmpty(selectedCode)) {
                        for (int i = 0; i < dataList.size(); i++) {
                            SortResult.SortItem sortItem = dataList.get(i);
                            String dataCode = sortItem.getDataCode();
                            HHLog.e("<<<", "-------" + JsonUtils.toJsonString(sortItem));
                            if (!TextUtils.isEmpty(dataCode)) {
                                HHLog.e("<<<", "是否相等-------" + dataCode.equals(selectedCode));
                                if (dataCode.equals(selectedCode)) {
                                    //匹配默认选中项
                                    sortItem.setSelected(true);
                                    if (sortItem.getDataValue() != null) {
                                        HHLog.e("<<<", "DataValue====" + sortItem.getDataValue());
                                        mCurrentSortTv.setText(sortItem.getDataValue());
                                        mArrowIv.setVisibility(View.VISIBLE);
                                        mSortAdapter.setMLastIndex(i);
                                    }
                                }
                            }
                        }
                    } else {
                        HHLog.e("<<<", "如果selectedCode为0 则默认选中第一个");
                        //selectedCode为空时默认选中第一个
                        dataList.get(0).setSelected(true);
                        if (dataList.get(0).getDataValue() != null) {
                            mSortAdapter.setMLastIndex(0);
                            mCurrentSortTv.setText(dataList.get(0).getDataValue());
                            mArrowIv.setVisibility(View.VISIBLE);
                        }
                    }
                    mSortAdapter.replaceData(sortResults.get(0).getDataList());
                }
            }
        });
    }

    /**
     * Status 0 marks the slide panel as finished; any other value marks it as not finished. When
     * finished, a held refresh page is shown. A held load-more page has already been appended, so
     * only the flags change for it.
     */
    @Override
    public void onSlideFinish(int status) {
        HHLog.e("<<<", "onSlideFinish===" + status);
        if (status == 0) {
            mOnSlideFinish = true;
        } else {
            mOnSlideFinish = false;
        }
        if (mChargeStationListAdapter != null && mIsGetListData && mOnSlideFinish) {
            if (mIsRefresh) {
                mChargeStationListAdapter.replaceData(mStationBeanList);
            }
            // Clearing mIsGetListData stops the same page from being applied twice. Setting
            // mIsDataUpdate stops the response callback from replacing it again.
            mIsGetListData = false;
            mIsDataUpdate = true;
        }
    }

    private void geoCurrentAddress() {
        // 地址逆解析
        LatLonPoint latLonPoint = new LatLonPoint(mCenterLat, mCenterLng);
        // Reverse-geocodes the current center within a 1000 radius with "all" extensions. The
        // result arrives in the listener set in createGeocoderSearch.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000f, "all");
        regeocodeQuery.setExtensions("all");
        HHLog.e("***", "geoCurrentAddress");
        // Creates the geocoder again if an earlier creation failed. The query is skipped while it
        // is still null.
        createGeocoderSearch();
        if(mGeocoderSearch != null) {
            mGeocoderSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    /**
     * 滚动到列表顶部
     */
    public void scrollToTop() {
        // Stops any running scroll on the inner list first, so the outer scroll view's jump to the
        // top is not undone by a fling still in progress.
        if (mStationScrollView != null) {
            //强制停止滑动
            forceStopRecyclerViewScroll(mRecyclerView);
            mStationScrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * 强制停止RecyclerView滑动
     */
    private void forceStopRecyclerViewScroll(RecyclerView mRecyclerView) {
        if (mRecyclerView != null) {
            // A synthetic ACTION_CANCEL makes the RecyclerView end its current touch and scroll.
            // The event comes from the MotionEvent pool, so it is recycled after dispatch.
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mRecyclerView.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * 获取充电站列表筛选参数
     */
    private HashMap<String, Object> getSearchMapRequest() {
        // The search conditions come from the map bean: distance, center, corner bounds, zoom
        // ratio, fixed "5000" for noPolymerizeScale, and the user's filter selections. Corner
        // fields are only added when that corner exists.
        HashMap<String, Object> conditionMap = new HashMap<>();
        if (mCoordinateMapBean != null) {
            conditionMap.put("distance", mCoordinateMapBean.getDistance());
            HHLatLng northeastLatLng = mCoordinateMapBean.getNortheastLatLng();
            if (northeastLatLng != null) {
                // The upper-right corner is sent as strings, while the bottom-left corner and
                // center are sent as raw numbers.
                conditionMap.put("upperRightCornerLat", HHAnyExtKt.parseString(northeastLatLng.latitude));
                conditionMap.put("upperRightCornerLng", HHAnyExtKt.parseString(northeastLatLng.longitude));
            }
            conditionMap.put("lng", mCoordinateMapBean.getMarkerCenterLon());
            conditionMap.put("lat", mCoordinateMapBean.getMarkerCenterLat());
            HHLatLng southwestLatLng = mCoordinateMapBean.getSouthwestLatLng();
            if (southwestLatLng != null) {
                conditionMap.put("bottomLeftCornerLng", southwestLatLng.longitude);
                conditionMap.put("bottomLeftCornerLat", southwestLatLng.latitude);
            }
            conditionMap.put("mapZoomRatio", HHAnyExtKt.parseString(mCoordinateMapBean.getDistance()));
            conditionMap.put("noPolymerizeScale", "5000");
            conditionMap.put("searchConditionList", ChargeScreenManager.build().getUserSelectedData());
        }
        // Wraps the conditions with the paging fields. For example, the third load-more after a
        // refresh sends size 10 and current 4.
        HashMap<String, Object> mapRequest = new HashMap<>();
        mapRequest.put("size", size);
        mapRequest.put("current", mCurrent);
        mapRequest.put("condition", conditionMap);
        return mapRequest;
    }

    /**
     * The filter entry closes any open filter dialog before opening a new one. The sort label only
     * toggles the sort bar.
     */
    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.station_list_top_screen_lly) { // 点击了筛选
            TrackerUtils.normalClick("010181");
            dismissChargeScreenDialog();
            showChargeScreenDialog();
        } else if (id == R.id.rl_current_sort) {
            setSortVisible();
        }
    }

    /**
     * Toggles the sort bar and flips the arrow to match. Picking an option and tapping the label
     * both go through here.
     */
    private void setSortVisible() {
        if (mSortRv.getVisibility() == View.VISIBLE) {
            mSortRv.setVisibility(View.GONE);
            mArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.hhny_cm_ic_down_arrow));
        } else {
            mSortRv.setVisibility(View.VISIBLE);
            mArrowIv.setImageDrawable(getResources().getDrawable(R.drawable.hhny_cm_ic_up_arrow));
        }
    }

    /**
     * Each call builds a new dialog. Its data loads when it is shown, and the host is told to hide
     * the list while it is open and show it again on dismiss.
     */
    private void showChargeScreenDialog() {
        mChargeScreenDialog = new ChargeScreenBottomDialog(mContext);
        mChargeScreenDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mChargeScreenDialog.getChargeScreenData();
                if (mOnStationListImpl != null) {
                    mOnStationListImpl.isListShow(false);
                }
            }
        });
        mChargeScreenDialog.setSelectListener(new ChargeScreenBottomDialog.ScreenSelectListener() {
            @Override
            public void onScreenSelect() {
                // After a filter choice, page 1 is reloaded with the new conditions and the filter
                // icon is recolored before the host is notified.
                getChargeList(true);
                showChargeScreen();
                if (mOnStationListImpl != null) {
                    mOnStationListImpl.onScreenSelectData();
                }
            }
        });
        mChargeScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnStationListImpl != null) {
                    mOnStationListImpl.isListShow(true);
                }
            }
        });
        mChargeScreenDialog.show();
    }

    private void dismissChargeScreenDialog() {
        if (mChargeScreenDialog != null && mChargeScreenDialog.isShowing()) {
            mChargeScreenDialog.dismiss();
        }
    }

    /**
     * Shows the loading indicator from LoadingManager. Each list response hides it, even one that
     * is then dropped for a stale center.
     */
    public void showLoadingDialog() {
        LoadingManager.INSTANCE.startLoading(getContext());
    }

    public void hideLoadingDialog() {
        LoadingManager.INSTANCE.stopLoading();
    }

    /**
     * On detach, the pending request is stopped and its callback cleared, so late responses do not
     * update this view. The loading indicator and filter dialog are also closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        interruptHttp();
        hideLoadingDialog();
        dismissChargeScreenDialog();
    }

    /**
     * 中止充电列表接口
     */
    public void interruptHttp() {
        // Also public so the host can stop a pending list request without detaching the view.
        if (mHttpUtils != null) {
            mHttpUtils.interrupt();
            mHttpUtils.clearCallback();
        }
    }

    /**
     * 数据上报:充电站列表排序切换
     */
    private void trackerCSSortClick(String sortType) {
        // Nothing is reported before setLocation has supplied a map bean. Locations are sent as
        // "lon,lat" strings together with the center address and zoom.
        if (mCoordinateMapBean == null) return;
        String carLocation = mCoordinateMapBean.getCurrentLon() + "," + mCoordinateMapBean.getCurrentLat();
        String mapFocus = mCoordinateMapBean.getMarkerCenterLon() + "," + mCoordinateMapBean.getMarkerCenterLat();
        String mapFocusAddress = mCoordinateMapBean.getMarkerCenterAddress();
        int mapLevel = mCoordinateMapBean.getZoom();
        TrackerUtils.trackerCSSortClick(carLocation, mapFocus, mapFocusAddress, mapLevel, sortType);
    }

    /**
     * The host listener is optional; every call to it here is guarded against null.
     */
    public void setOnStationListImpl(OnStationListImpl onStationListImpl) {
        this.mOnStationListImpl = onStationListImpl;
    }


    /**
     * 充电地图_充电站列表_数据上报
     * 上报当前列表数据
     */
    private void trackerCSListDataReport(List<RecordsBean> mStationBeanList) {
        // Reports the station ids of the latest page only, not of all loaded pages, with the
        // current sort code.
        if (mCoordinateMapBean == null || mStationBeanList == null) return;
        String carLocation = mCoordinateMapBean.getCurrentLon() + "," + mCoordinateMapBean.getCurrentLat();
        String mapFocus = mCoordinateMapBean.getMarkerCenterLon() + "," + mCoordinateMapBean.getMarkerCenterLat();
        String mapFocusAddress = mCoordinateMapBean.getMarkerCenterAddress();
        int mapLevel = mCoordinateMapBean.getZoom();
        List<String> chargeStationList = new ArrayList<>();
        for (RecordsBean bean : mStationBeanList) {
            chargeStationList.add(bean.getStationId());
        }
        TrackerUtils.trackerCSListDataReport(carLocation, mapFocus, mapFocusAddress, mapLevel, chargeStationList, mCurrentSortCode);
    }

    /**
     * 充电站列表曝光及点击上报
     */
    private void trackerCSListClick(boolean isExposure, String clickStation, int position) {
        // Serves both exposure reports (isExposure true) and click reports. The page list holds
        // the ids of every station in the adapter, across all loaded pages, along with the
        // position and network type.
        if (mCoordinateMapBean == null || mChargeStationListAdapter == null) return;
        String carLocation = mCoordinateMapBean.getCurrentLon() + "," + mCoordinateMapBean.getCurrentLat();
        String mapFocus = mCoordinateMapBean.getMarkerCenterLon() + "," + mCoordinateMapBean.getMarkerCenterLat();
        String mapFocusAddress = mCoordinateMapBean.getMarkerCenterAddress();
        int mapLevel = mCoordinateMapBean.getZoom();
        List<String> pageList = new ArrayList<>();
        List<RecordsBean> data = mChargeStationListAdapter.getData();
        for (RecordsBean bean : data) {
            pageList.add(bean.getStationId());
        }
        TrackerUtils.trackerCSListClick(isExposure, carLocation, mapFocus, mapFocusAddress, mapLevel, clickStation, pageList, mCurrentSortCode, position, NetWorkUtils.getNetworkType(getContext()));
    }
}
