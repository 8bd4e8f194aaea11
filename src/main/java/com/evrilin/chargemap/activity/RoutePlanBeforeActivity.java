/*
 * Collects a start point, an end point and the starting charge before route planning. The two
 * points live in mPositionArray, with index 0 as the start and index 1 as the end, seeded with the
 * current location and a blank entry. Tapping either field opens SearchMapActivity with request
 * code 100 and the slot index; onActivityResult writes the chosen address back into that slot and
 * its text view. The swap button reverses the two slots. The charge value is fetched on load and
 * again on the first onResume after PreferenceSetActivity is opened.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.SearchAddressBean;
import com.evrilin.chargemap.bean.StartElectricQuantityBean;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 路线规画
 */
public class RoutePlanBeforeActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * 当前地位纬度
     **/
    private double mCurrentLat = 39.908948;
    /**
     * 当前地位经度
     **/
    private double mCurrentLon = 116.397484;
    /**
     * 当前选择城市
     **/
    private String mCurrentCity;
    /**
     * 距离
     **/
    private long mDistance;
    /**
     * 地图东北角经纬度
     **/
    private String mNorthEastLat;
    /**
     * Read from the intent together with mNorthEastLat and passed on to the search page with it.
     */
    private String mNorthEastLng;

    private TextView mEqValueTv;
    private TextView mStartLocationTv;
    private TextView mEndLocationTv;
    private TextView mRoutePlanChangeTv;

    /**
     * initLocation fills both slots, so the later set() calls by index stay inside the list.
     */
    private List<SearchAddressBean> mPositionArray = new ArrayList<>();
    /**
     * 从设置电量页面中返回时需要刷新电量数据
     **/
    private boolean isRefreshEq = false;


    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activty_route_plan_before;
    }

    @Override
    public void initTitleBar() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set when the charge-setting page is opened, so the charge is fetched again
        // only once, on the resume that follows, and then cleared.
        if (isRefreshEq) {
            //重新获取数据
            getData();
            isRefreshEq = false;
        }
    }


    @Override
    public void initView() {
        mEqValueTv = findViewById(R.id.tv_electric_quantity_value);
        mStartLocationTv = findViewById(R.id.tv_start_location);
        mEndLocationTv = findViewById(R.id.tv_end_location);
        mRoutePlanChangeTv = findViewById(R.id.tv_route_plan_change);
        TextView mStartPlan = findViewById(R.id.tv_start_plan);
        RelativeLayout settingEqRl = findViewById(R.id.rl_setting_electric_quantity);
        mStartLocationTv.setOnClickListener(this);
        mEndLocationTv.setOnClickListener(this);
        mRoutePlanChangeTv.setOnClickListener(this);
        settingEqRl.setOnClickListener(this);
        mStartPlan.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to the same fixed coordinates as the field initialisers.
        mCurrentLat = intent.getDoubleExtra("key_lat", 39.908948);
        mCurrentLon = intent.getDoubleExtra("key_lon", 116.397484);
        mCurrentCity = intent.getStringExtra("key_city");
        mDistance = intent.getLongExtra("key_distance", 0);

        mNorthEastLat = intent.getStringExtra("key_map_north_east_lat");
        mNorthEastLng = intent.getStringExtra("key_map_north_east_lng");

        // An empty or missing city falls back to a fixed city name, so the search page always
        // receives a non-empty city.
        if (TextUtils.isEmpty(mCurrentCity)) {
            mCurrentCity = "杭州市";
        }
        // Runs after the coordinates are read, so the start slot gets the intent's location rather
        // than the field defaults.
        initLocation();
    }

    private void initLocation() {
        SearchAddressBean bean = new SearchAddressBean();
        // The start slot is labelled as the user's own position with the current coordinates; the
        // end slot stays a blank bean until a search result arrives.
        bean.setAddress("我的位置");
        bean.setLng(mCurrentLon);
        bean.setLat(mCurrentLat);
        mPositionArray.add(bean);
        mPositionArray.add(new SearchAddressBean());
    }

    @Override
    public void loadData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_location) {
            // The argument is the slot index, which travels to the search page and comes back in
            // its result.
            intentToSearchActivity(0);
        } else if (id == R.id.tv_end_location) {
            intentToSearchActivity(1);
        } else if (id == R.id.tv_route_plan_change) {
            invertedLocationOrder();
        } else if (id == R.id.rl_setting_electric_quantity) {
            Intent intent = new Intent(RoutePlanBeforeActivity.this, PreferenceSetActivity.class);
            startActivity(intent);
            isRefreshEq = true;
        } else if (id == R.id.tv_start_plan) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled; missing data, an empty address name or a
        // missing position (the -1 default) leave everything unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            double addressLat = data.getDoubleExtra("key_lat", 39.908948);
            double addressLon = data.getDoubleExtra("key_lon", 116.397484);
            String addressName = data.getStringExtra("key_search_address");
            int position = data.getIntExtra("route_plan_before_position", -1);
            if (TextUtils.isEmpty(addressName) || position == -1) {
                return;
            }

            SearchAddressBean bean = new SearchAddressBean();
            bean.setAddress(addressName);
            bean.setLat(addressLat);
            bean.setLng(addressLon);

            // The bean is stored only when the index is inside the list, but a text view is still
            // updated: 0 updates the start field and any other value updates the end field.
            if (position < mPositionArray.size()) {
                mPositionArray.set(position, bean);
            }

            if (position == 0) {
                mStartLocationTv.setText(addressName);
            } else {
                mEndLocationTv.setText(addressName);
            }
        }
    }

    private void getData() {
        // Only success is overridden, so failures get EnergyCallback's default handling; a null
        // result or an empty remaining-power string leaves the displayed value as it was.
        EnergyHttp.provide(ChargeMapApi.class).requestStartEq().call(this, new EnergyCallback<StartElectricQuantityBean>() {
            @Override
            public void onSuccessful(StartElectricQuantityBean result) {
                super.onSuccessful(result);
                if (result != null && !TextUtils.isEmpty(result.getRemainingPower())) {
                    mEqValueTv.setText(result.getRemainingPower());
                }
            }
        });
    }

    private void intentToSearchActivity(int position) {
        Intent searchIntent;

        searchIntent = new Intent(RoutePlanBeforeActivity.this, SearchMapActivity.class);
        searchIntent.putExtra("key_lat", mCurrentLat);
        searchIntent.putExtra("key_lon", mCurrentLon);
        searchIntent.putExtra("key_city", mCurrentCity);
        searchIntent.putExtra("key_distance", mDistance);
        // The north-east strings go through HHAnyExtKt.parseString before being put in the intent.
        searchIntent.putExtra("key_map_north_east_lat", HHAnyExtKt.parseString(mNorthEastLat));
        searchIntent.putExtra("key_map_north_east_lng", HHAnyExtKt.parseString(mNorthEastLng));
        searchIntent.putExtra("route_plan_before_position", position);
        //标记从路线规画中进入
        searchIntent.putExtra("search_from", 1);
        // Request code 100 is the value onActivityResult checks for.
        startActivityForResult(searchIntent, 100);
    }

    /**
     * 切换起点/终点显示内容
     */
    private void invertedLocationOrder() {
        // Reversing the two-slot list swaps start and end, e.g. [my position, chosen shop] becomes
        // [chosen shop, my position]; both text views are then rewritten from the new order, and
        // null entries are skipped.
        Collections.reverse(mPositionArray);
        for (int i = 0; i < mPositionArray.size(); i++) {
            if (mPositionArray.get(i) != null) {
                String address = mPositionArray.get(i).getAddress();
                if (i == 0) {
                    mStartLocationTv.setText(address);
                } else if (i == 1) {
                    mEndLocationTv.setText(address);
                }
            }

        }

    }
}
