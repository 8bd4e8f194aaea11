/*
 * Loads the tag list for a feedback entry and submits a filled-in feedback form, both through
 * ChargeMapApi with the Context passed to call.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.FeedbackTagListBean;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

import java.util.HashMap;

public class FeedbackModel extends BaseModelImpl {
    public void getFeedbackTagList(Context context, String feedbackId, EnergyCallback<FeedbackTagListBean> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getFeedbackTagList(feedbackId).call(context,callback);
    }

    public void commitFeedback(Context context, HashMap<String, Object> stringObjectHashMap, EnergyCallback<Object> callback) {
        // The caller builds the whole body as a map from field name to value, so the field names
        // are not checked here; the reply is typed only as Object.
        EnergyHttp.provide(ChargeMapApi.class).commitFeedback(stringObjectHashMap).call(context,callback);
    }

}
