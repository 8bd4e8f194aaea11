/*
 * MVP contract for switching the plug-pay setting of one vehicle on or off, where type true means
 * open.
 */
package com.evrilin.chargemap.plug_pay;

import android.content.Context;

import com.normelio.basework.listener.ILoadView;

/**
 * @Describe 即电免密 MVP 接口
 */
public interface PlugPayContract {

    interface View extends ILoadView {

        void handleOpenAndClose(boolean type);
    }

    interface Presenter {

        void openAndClosePlugPay(Context context, String vehicleId, boolean type);

    }
}
