/*
 * Adds nothing of its own: both constructors pass straight to ParkingDiscountView, so all drawing
 * and data handling are inherited from it.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 支付成功页的停车减免视图：与 ParkingDiscountView 相同（showStopDiscountResultInfo）
 */
public class StopDiscountView extends ParkingDiscountView {

    public StopDiscountView(Context context) {
        super(context);
    }

    public StopDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
