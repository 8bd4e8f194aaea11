/*
 * Defines the contract between the payment settings page and its presenter: the presenter issues
 * requests, and the view receives each outcome through a matching handle callback.
 */
package com.evrilin.chargemap.plug_pay.channel;

import android.content.Context;

import com.evrilin.chargemap.bean.PaySettingBean;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface PlugPayConfigContract {
    /**
     * ILoadView supplies the loading and failure hooks, such as hideLoading and loadFail, that the
     * presenter also calls.
     */
    interface View extends ILoadView {
        void handleSettingInfo(PlugPaySettingItemInfo.LyPlugPaySettingInfo data);

        void handleUpdateSetting(boolean success);

        void handlePaySettingSuccess(PaySettingBean result);

        /**
         * 处理极核扣款开关
         */
        void handleZeekrScore(boolean isOpen);

        void handleRights(boolean isOpen);

        void handlePayOrder(boolean isOpen);

        void handlePayOrderUpdate();
    }

    /**
     * Every method takes the Context it passes on to the HTTP call.
     */
    interface Presenter {
        void getSettingInfo(Context context);

        void updateSetting(List<Integer> list, Context context);

        void queryPaySetting(Context context);

        /**
         * @param type 开启：open  关闭：close
         */
        void setDeductionSwitch(Context context, String type, String settingCode);

        void setPayOrder(Context context, String type);

        void updatePayOrder(Context context, List<Integer> ids);
    }
}
