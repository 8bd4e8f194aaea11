/*
 * Order list screen opened from the charge map, showing three order tabs instead of four.
 */
package com.evrilin.chargemap.fragment;

import android.view.View;

public class HHOrderListFragmentChargeMap extends HHOrderListFragment {
    @Override
    public void initView(View view) {
        super.initView(view);
        setFromChargeMap();
    }
}
