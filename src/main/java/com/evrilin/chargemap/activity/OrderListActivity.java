/*
 * Hosts the order list in a single fragment placed in fl_container, with a title bar whose right
 * text records a tracking click and opens the invoice page in a web view. A type value of 1 is
 * passed to the fragment as the "type" argument; any other value adds the fragment with no
 * arguments.
 */
package com.evrilin.chargemap.activity;

import android.os.Bundle;
import android.view.View;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.fragment.HHOrderListFragment;
import com.evrilin.chargemap.fragment.HHOrderListFragmentChargeMap;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.meepo.Meepo;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

public class OrderListActivity extends BaseMvpActivity implements View.OnClickListener {

    private HHOrderListFragment mHHOrderListFragment;
    /**
     * Read in initView after Meepo.inject, so its value must be in place by that call; only 1
     * changes the fragment's arguments.
     */
    int type;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_order_list;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager mTitleBarManager = getTitleBar();
        mTitleBarManager.setTitleText(getString(R.string.hhny_cm_order_list));
        mTitleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBarManager.setRightText(getString(R.string.hhny_cm_invoicing));
        mTitleBarManager.setRightTextListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking click is logged before the invoice page opens, from
                // UrlUtils.getInvoiceUrl().
                TrackerUtils.normalClick("010201");
                WebViewActivity.Companion.show(OrderListActivity.this, UrlUtils.getInvoiceUrl());
            }
        });
    }

    @Override
    public void initView() {
        Meepo.inject(this);

        // The list always uses the charge-map subclass, held through its HHOrderListFragment type.
        mHHOrderListFragment = new HHOrderListFragmentChargeMap();
        if(type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            mHHOrderListFragment.setArguments(bundle);
        }
        // Added, not replaced, into fl_container each time initView runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mHHOrderListFragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

}
