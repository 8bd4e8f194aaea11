/*
 * Turns a preference-set response into option beans for capacity and charge-type choices. Each
 * option is marked selected when its default value equals the response-level default value. It can
 * also clear the selected charge type.
 */
package com.evrilin.chargemap.utils;

import android.text.TextUtils;

import com.evrilin.chargemap.bean.CapacityBean;
import com.evrilin.chargemap.bean.ChargeTypeBean;
import com.evrilin.chargemap.bean.response.PreferenceSetResponse;

import java.util.ArrayList;
import java.util.List;

public class PreferenceSetUtils {

    /**
     * @Description: 获取充电容量数据
     * @Param: [preferenceSetResponse]
     * @return: java.util.List<com.evrilin.chargemap.bean.CapacityBean>
     */
    public static List<CapacityBean> getCapacityBeanList(PreferenceSetResponse preferenceSetResponse) {
        // The response must not be null. When listBeanNoEmpty is false, the result is an empty
        // list rather than null.
        List<CapacityBean> capacityBeans = new ArrayList<>();
        capacityBeans.clear();
        if (preferenceSetResponse.listBeanNoEmpty()) {
            List<PreferenceSetResponse.ListBean> listBeanList = preferenceSetResponse.getList();
            for (PreferenceSetResponse.ListBean listBean : listBeanList) {
                CapacityBean capacityBean = new CapacityBean();
                capacityBean.setContent(listBean.getDataName());
                capacityBean.setDefaultValue(listBean.getDefaultValue());
                // TextUtils.equals treats two nulls as equal, so an item and a response that both
                // lack a default value still mark the item selected. Several items with the same
                // matching value would all be selected.
                if (TextUtils.equals(listBean.getDefaultValue(),preferenceSetResponse.getDefaultValue())) {
                    capacityBean.setSelect(true);
                } else {
                    capacityBean.setSelect(false);
                }
                capacityBeans.add(capacityBean);
            }
        }
        return capacityBeans;
    }

    /**
     * @Description: 获取充电类型数据
     * @Param: [preferenceSetResponse]
     * @return: java.util.List<com.evrilin.chargemap.bean.ChargeTypeBean>
     */
    public static List<ChargeTypeBean> getChargeTypeBeanList(PreferenceSetResponse preferenceSetResponse) {
        List<ChargeTypeBean> chargeTypeBeans = new ArrayList<>();
        chargeTypeBeans.clear();
        if (preferenceSetResponse.listBeanNoEmpty()) {
            List<PreferenceSetResponse.ListBean> listBeanList = preferenceSetResponse.getList();
            for (PreferenceSetResponse.ListBean listBean : listBeanList) {
                ChargeTypeBean chargeTypeBean = new ChargeTypeBean();
                // Every field of the response item is copied across, unlike the capacity mapping,
                // which keeps only the name and the default value.
                chargeTypeBean.setDefaultValue(listBean.getDefaultValue());
                chargeTypeBean.setDataName(listBean.getDataName());
                chargeTypeBean.setDataKey(listBean.getDataKey());
                chargeTypeBean.setSortNo(listBean.getSortNo());
                chargeTypeBean.setPid(listBean.getPid());
                chargeTypeBean.setType(listBean.getType());
                if (TextUtils.equals(listBean.getDefaultValue(), preferenceSetResponse.getDefaultValue())) {
                    chargeTypeBean.setSelect(true);
                } else {
                    chargeTypeBean.setSelect(false);
                }
                chargeTypeBeans.add(chargeTypeBean);
            }
        }
        return chargeTypeBeans;
    }

    /**
     * @Description: 重置充电类型列表
     * @Param: [chargeTypeBeanList]
     * @return: java.util.List<com.evrilin.chargemap.bean.ChargeTypeBean>
     */
    public static List<ChargeTypeBean> resetChargeTypeBeanList(List<ChargeTypeBean> chargeTypeBeanList) {
        // A null or empty list returns null, not the list that was passed in.
        if (chargeTypeBeanList != null && chargeTypeBeanList.size() > 0) {
            for (ChargeTypeBean chargeTypeBean : chargeTypeBeanList) {
                if (chargeTypeBean.isSelect()) {
                    chargeTypeBean.setSelect(false);
                    // Only the first selected entry is cleared. Any later selected entries stay
                    // selected.
                    break;
                }
            }
            return chargeTypeBeanList;
        }
        return null;
    }

    /**
     * @Description: 获取默认值
     * @Param: [listBeanList]
     * @return: java.util.ArrayList<java.lang.String>
     */
    private static ArrayList<String> getDefaultValueList(List<PreferenceSetResponse.ListBean> listBeanList) {
        ArrayList<String> defaultValueList = new ArrayList<>();
        for (int i = 0; i < listBeanList.size(); i++) {
            defaultValueList.add(listBeanList.get(i).getDefaultValue());
        }
        return defaultValueList;
    }
}
