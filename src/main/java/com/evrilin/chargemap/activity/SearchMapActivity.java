/*
 * Lets the user search for a place and returns the chosen one to the calling screen through
 * setResult. initData reads the caller's position, city, distance and north-east map corner from
 * intent extras, fills in defaults, hands them to SearchResultView and then wires the listeners.
 * Each edit to the input is forwarded to the view's search, and clicks on a history entry or a
 * search result build the result intent. The "search_from" extra picks the mode. In mode 0 the
 * result carries a station id or an address. In mode 1 (route planning) it carries an address and
 * the endpoint being filled, refuses a name equal to the other endpoint, and offers a "my
 * location" row while the input is empty.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.SearchResultHistoryBean;
import com.evrilin.chargemap.bean.response.RecordsBean;
import com.evrilin.chargemap.utils.MapUtils;
import com.evrilin.chargemap.view.SearchResultView;
import com.evrilin.common.bean.CoordinateBean;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.PositionConvertUtil;
import com.evrilin.common.view.ClearEditText;
import com.normelio.basework.base.BaseMvpActivity;

public class SearchMapActivity extends BaseMvpActivity implements View.OnClickListener {
    private ClearEditText mEtSearchInput;
    private TextView mTvSearchCancel;
    private SearchResultView mSearchResultView;
    /**
     * Starting values for the position. initData overwrites them from "key_lat"/"key_lon" and
     * falls back to these same numbers when either extra is missing.
     */
    private double mCurrentLat = 39.908948;
    private double mCurrentLon = 116.397484;
    private LatLng mCurrentLatLng;
    private String mCurrentCity;
    /**
     * Stays 0 when "key_distance" is absent and is passed to SearchResultView unchanged.
     */
    private long mDistance;
    private String mNorthEastLat;
    private String mNorthEastLng;
    private RelativeLayout mMyLocationRl;
    private int mSearchFrom = 0;//搜索来源，0代表从主页面搜索，1代表从路线规划页面进入
    /**
     * Only read from the intent in mode 1, so it stays 0 in mode 0. In mode 1 it becomes -1 when
     * the extra is absent, and startAndEndIsEquals then never reports a clash.
     */
    private int mLocationPosition;//当前需要填写的位置，0代表起点，1代表终点
    private String mStartName;//起点名字
    private String mEndName;//终点名字

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_search_map;
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    public void initView() {
        mEtSearchInput = (ClearEditText) findViewById(R.id.et_search_input);
        mTvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
        mSearchResultView = (SearchResultView) findViewById(R.id.view_search_result);
        mMyLocationRl = (RelativeLayout) findViewById(R.id.rl_my_location);
        mEtSearchInput.requestFocus();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mCurrentLat = intent.getDoubleExtra("key_lat", 39.908948);
        mCurrentLon = intent.getDoubleExtra("key_lon", 116.397484);
        mCurrentLatLng = new LatLng(mCurrentLat, mCurrentLon);
        mCurrentCity = intent.getStringExtra("key_city");
        mDistance = intent.getLongExtra("key_distance", 0);
        mNorthEastLat = intent.getStringExtra("key_map_north_east_lat");
        mNorthEastLng = intent.getStringExtra("key_map_north_east_lng");
        mSearchFrom = intent.getIntExtra("search_from", 0);
        // In route mode the row starts visible because the input starts empty. afterTextChanged
        // keeps it in step with the text afterwards.
        if (mSearchFrom == 1) {
            mMyLocationRl.setVisibility(View.VISIBLE);
            mLocationPosition = intent.getIntExtra("route_plan_before_position", -1);
            mStartName = intent.getStringExtra("key_start_name");
            mEndName = intent.getStringExtra("key_end_name");
        } else {
            mMyLocationRl.setVisibility(View.GONE);
        }
        // A null or empty city falls back to the fixed default before it is logged and handed to
        // the result view.
        if (TextUtils.isEmpty(mCurrentCity)) {
            mCurrentCity = "杭州";
        }

        HHLog.d("initData()...mCurrentLat=" + mCurrentLat + ",mCurrentLon=" + mCurrentLon
                + ",mCurrentCity=" + mCurrentCity);
        // Must run after the city fallback above, so the view never receives an empty city.
        mSearchResultView.setData(mCurrentLat, mCurrentLon, mCurrentLatLng, mCurrentCity, mDistance,
                mNorthEastLat, mNorthEastLng, "key_search_history");

        setListener();
    }

    @Override
    public void loadData() {

    }

    private void setListener() {
        mEtSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, is forwarded to the search. The row is
                // only toggled in mode 1, so in mode 0 it stays GONE.
                mSearchResultView.updateSearchResult(s.toString());
                if (mSearchFrom == 1) {
                    if (TextUtils.isEmpty(s.toString())) {
                        mMyLocationRl.setVisibility(View.VISIBLE);
                    } else {
                        mMyLocationRl.setVisibility(View.GONE);
                    }
                }
            }
        });
        mTvSearchCancel.setOnClickListener(this);
        mSearchResultView.setSearchResultListener(new SearchResultView.SearchResultListener() {
            @Override
            public void onHistoryClick(SearchResultHistoryBean data) {
                if (data.getType() == 0) {
                    CoordinateBean coordinate = PositionConvertUtil.gcj02ToBd09(mCurrentLat, mCurrentLon);
                    CoordinateBean coordinateNew = PositionConvertUtil.gcj02ToBd09(data.getLat(), data.getLng());
                    MapUtils.getDistance(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()),
                            new LatLng(coordinateNew.getLatitude(), coordinateNew.getLongitude()));
                }
                // The result always carries the entry's coordinates and its own type; the
                // remaining extras depend on the mode.
                Intent intent = new Intent();
                intent.putExtra("key_lat", data.getLat());
                intent.putExtra("key_lon", data.getLng());
                intent.putExtra("key_search_type", data.getType());
                // For any mode other than 0 or 1 nothing is returned and the activity stays open.
                if (mSearchFrom == 0) {
                    if (data.getType() == 0) {
                        intent.putExtra("key_station_id", data.getChargeStationId());
                    } else {
                        intent.putExtra("key_search_address", data.getStationName());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mSearchFrom == 1) {
                    String historyStartName = data.getStationName();
                    // In route mode an entry with an empty station name is ignored and the
                    // activity stays open.
                    if (!TextUtils.isEmpty(historyStartName)) {
                        // Example: while filling the start (position 0), picking a name equal to
                        // mEndName shows the "start and end cannot be the same" toast and returns
                        // no result.
                        if (startAndEndIsEquals(historyStartName)) {
                            ToastManager.buildManager().showToast("起点和终点不能相同");
                            return;
                        }
                        intent.putExtra("key_search_address", data.getStationName());
                        intent.putExtra("route_plan_before_position", mLocationPosition);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onSearchInfoClick(RecordsBean data) {
                Intent intent = new Intent();
                intent.putExtra("key_lat", data.getLat());
                intent.putExtra("key_lon", data.getLng());
                // Search results are always reported as type 0, whereas history entries pass their
                // own type.
                intent.putExtra("key_search_type", 0);
                if (mSearchFrom == 0) {
                    intent.putExtra("key_station_id", HHAnyExtKt.parseString(data.getStationId()));
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mSearchFrom == 1) {
                    String searchInfoStartName = data.getStationName();
                    if (!TextUtils.isEmpty(searchInfoStartName)) {
                        if (startAndEndIsEquals(searchInfoStartName)) {
                            ToastManager.buildManager().showToast("起点和终点不能相同");
                            return;
                        }
                        intent.putExtra("key_search_address", data.getStationName());
                        intent.putExtra("route_plan_before_position", mLocationPosition);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        mMyLocationRl.setOnClickListener(this);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped whenever ButtonUtils.isFastClick() returns false; this applies to
        // both cancel and my location.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_search_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.rl_my_location) {
            Intent intent = new Intent();
            if (startAndEndIsEquals("我的位置")) {
                ToastManager.buildManager().showToast("起点和终点不能相同");
                return;
            }
            intent.putExtra("key_lat", mCurrentLat);
            intent.putExtra("key_lon", mCurrentLon);
            intent.putExtra("key_search_type", 1);
            intent.putExtra("key_search_address", "我的位置");
            intent.putExtra("route_plan_before_position", mLocationPosition);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the anonymous listener, which holds a reference to this activity, so the view
        // keeps no path back to it.
        if (mSearchResultView != null) {
            mSearchResultView.setSearchResultListener(null);
        }
    }

    /**
     * True only when filling the start with a name equal to mEndName, or filling the end with a
     * name equal to mStartName. Any other position, such as -1, gives false. equals is called on
     * inputAddress, so callers must pass non-null text; each caller passes a non-empty name or the
     * fixed label.
     */
    private boolean startAndEndIsEquals(String inputAddress) {
        if ((mLocationPosition == 0 && inputAddress.equals(mEndName)) || (mLocationPosition == 1 && inputAddress.equals(mStartName))) {
            return true;
        }
        return false;
    }
}
