/*
 * Hosts an order-list fragment under a title bar whose back arrow finishes the screen and whose
 * right-hand text opens an invoicing web page. initView reuses a fragment that is already in
 * fl_container, as after a state restore, and otherwise adds a new one, so the list never appears
 * twice.
 */
package com.evrilin.hhenergy.activity;

import android.view.View;

import com.evrilin.chargemap.fragment.HHOrderListFragment;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.hhenergy.R;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

public class ZeekrOrderListActivity extends BaseMvpActivity implements View.OnClickListener {
    private static final String TAG = ZeekrOrderListActivity.class.getSimpleName();

    /**
     * Refers to whichever HHOrderListFragment fills fl_container, whether restored or newly
     * created.
     */
    private HHOrderListFragment mHHOrderListFragment;

    @Override public int getContentView() {
        return R.layout.hhny_cm_activity_order_list;
    }

    @Override public void initTitleBar() {
        TitleBarManager mTitleBarManager = getTitleBar();
        mTitleBarManager.setTitleText(getString(R.string.hhny_cm_order_list));
        mTitleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBarManager.setRightText(getString(R.string.hhny_cm_invoicing));
        mTitleBarManager.setRightTextListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoicing page address comes from UrlUtils.getInvoiceUrl each time the text
                // is tapped.
                WebViewActivity.Companion.show(ZeekrOrderListActivity.this, UrlUtils.getInvoiceUrl());
            }
        });
    }

    @Override public void initView() {
        // instanceof is false for a null result, so an empty container also leads to a new
        // fragment being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HHOrderListFragment) {
            mHHOrderListFragment = (HHOrderListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
            return;
        }
        mHHOrderListFragment = new HHOrderListFragment();
        // The fragment is added unless a restored one is already in fl_container. fl_container must exist in
        // hhny_cm_activity_order_list.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mHHOrderListFragment).commit();
    }

    @Override public void initData() {

    }

    @Override public void loadData() {

    }

    @Override public void onClick(View v) {

    }
}
