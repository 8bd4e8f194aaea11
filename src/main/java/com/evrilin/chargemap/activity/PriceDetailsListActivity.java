/*
 * Shows a list of electricity fee entries handed in through the launching intent's extras.
 * initView finds the views and sets the empty-state text. initData then reads the serialized fee
 * list, a station flag and a station message from the bundle. It either shows the empty view or
 * fills the RecyclerView with a PriceDetailsAdapter. Nothing is loaded over the network here, and
 * loadData does nothing.
 */
package com.evrilin.chargemap.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.PriceDetailsAdapter;
import com.evrilin.chargemap.bean.response.ElectricFeeListBean;
import com.evrilin.chargemap.view.LinearDecoration;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.view.EmptyResultView;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.util.ArrayList;

public class PriceDetailsListActivity
        extends BaseMvpActivity {
    /**
     * The message goes into mTvPriceGWDD only when this flag is true and the message is not empty.
     */
    private boolean isGwddFlag;
    private String gwddPriceMessage;
    private NestedScrollView mScrollViewPrice;
    private RecyclerView recyclerView;
    private EmptyResultView mViewEmptyResult;
    private TextView mTvPriceGWDD;

    private ArrayList<ElectricFeeListBean> listBeans;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_price_details_view;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        titleBarManager.setLeftImageListening(v -> finish());
        titleBarManager.setTitleText("价格详情");
    }

    @Override
    public void initView() {
        mViewEmptyResult = findViewById(R.id.view_empty_result);
        // The empty view's text is the hhny_cm_no_data resource formatted with the page title.
        mViewEmptyResult.setText(getString(R.string.hhny_cm_no_data, "价格详情"));
        recyclerView = findViewById(R.id.price_recycler);
        mScrollViewPrice = findViewById(R.id.scroll_view_price);
        mTvPriceGWDD = findViewById(R.id.tv_price_gwdd);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast: the extra must be an ArrayList of ElectricFeeListBean, or null.
            listBeans = (ArrayList<ElectricFeeListBean>) bundle.getSerializable("key_fee_list");
            // Casting to primitive boolean unboxes the value. Whenever extras exist, this key must
            // be present as a Boolean, or the unboxing throws.
            isGwddFlag = (boolean) bundle.get("key_is_gwdd_station");
            gwddPriceMessage = (String) bundle.get("key_gwdd_station_message");
        }
        // Missing extras and an empty list both show the empty view with no top margin and hide
        // the scroll view and the list.
        if (listBeans == null || listBeans.size() == 0) {
            mViewEmptyResult.setMarginTop(0);
            mViewEmptyResult.setVisibility(View.VISIBLE);
            mScrollViewPrice.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mViewEmptyResult.setVisibility(View.GONE);
            mScrollViewPrice.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            PriceDetailsAdapter priceDetailsAdapter = new PriceDetailsAdapter(this, listBeans);
            recyclerView.setAdapter(priceDetailsAdapter);
            // The divider is 1dp, converted to pixels for this screen, in the common background
            // colour.
            recyclerView.addItemDecoration(new LinearDecoration(1, DensityUtils.dp2px(this, 1.0F), ContextCompat.getColor(this, R.color.common_bg_color)));
            // If the flag is false or the message is empty, mTvPriceGWDD keeps its layout text.
            if (isGwddFlag && !TextUtils.isEmpty(gwddPriceMessage)) {
                mTvPriceGWDD.setText(gwddPriceMessage);
            }
        }
    }

    @Override
    public void loadData() {

    }
}
