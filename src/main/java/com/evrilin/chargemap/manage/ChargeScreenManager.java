/*
 * Keeps the filter panel's state in one shared instance: the options the user picked, whether
 * filtering is on, a sort entry and a cached screen size. reResetData(list) clears every option's
 * selected flag and saves the list as JSON under "ke_filter" in shared preferences. The
 * no-argument reResetData reloads that saved JSON, resets it and drops the in-memory selection.
 * setUserSelectedData builds userSelectedScreen from the groups that have picks and appends
 * sortData, while equalsSelectedData maps that selection back onto a fresh list by data code.
 * setSortData swaps the sort entry in that same list, so getUserSelectedData returns filters and
 * sort together.
 */
package com.evrilin.chargemap.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evrilin.chargemap.bean.screen.DataListBean;
import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.normelio.basework.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** 筛选 数据管理
 */
public class ChargeScreenManager {
    private static ChargeScreenManager instance;

    private ChargeScreenManager() {
    }

    /**
     * Creates the shared instance on first use; the second null check inside the class lock means
     * only the first thread to enter builds it.
     */
    public static ChargeScreenManager build() {
        if (instance == null) {
            synchronized (ChargeScreenManager.class) {
                if (instance == null) {
                    instance = new ChargeScreenManager();
                }
            }
        }
        return instance;
    }

    /**
     * 描述：重置数据类表
     */
    public List<ScreenBeanResponse> reResetData(List<ScreenBeanResponse> screenBeanList) {
        // 遍历所有数据
        if (screenBeanList != null && screenBeanList.size() > 0) {
            // Clears the flag in place on every option of every group, so the caller's objects
            // change as well as being returned.
            for (int i = 0; i < screenBeanList.size(); i++) {
                for (int j = 0; j < screenBeanList.get(i).getDataList().size(); j++) {
                    if (screenBeanList.get(i).getDataList().get(j).isSelected()) {
                        screenBeanList.get(i).getDataList().get(j).setSelected(false);
                    }
                }
            }
        }
        // When the list is null, an empty string goes to the serializer instead of a list.
        String source = JsonUtils.toJsonString(screenBeanList == null ? "" : screenBeanList);
        // 记录重置后的数据
        SharedPreferenceUtils.put("ke_filter", source);
        return screenBeanList;
    }

    /**
     * 描述：重置筛选数据
     */
    public void reResetData() {
        // 从缓存中拿出原始数据
        String source_filter = SharedPreferenceUtils.getString("ke_filter");
        // With nothing saved yet it returns early, leaving isFilter and the current selection as
        // they were.
        if (TextUtils.isEmpty(source_filter)) {
            return;
        }
        // The anonymous TypeToken subclass captures the generic List<ScreenBeanResponse> type so
        // Gson can rebuild the elements as ScreenBeanResponse.
        List<ScreenBeanResponse> screenBeanFilter = JsonUtils.fromJsonString(source_filter, new TypeToken<List<ScreenBeanResponse>>() {
        }.getType());

        // The returned list is discarded; the useful effect is that the reset list is written back
        // under "ke_filter".
        reResetData(screenBeanFilter);
        // 重置之后 换成非筛选状态
        isFilter = false;
        // sortData is not cleared here, so the next setUserSelectedData call appends it again.
        userSelectedScreen.clear();
    }

    /**
     * 描述：判断记录的内容和list中的内容是否一致 一致需要将数据表中的isSelect筛选为true
     */
    public List<ScreenBeanResponse> equalsSelectedData(List<ScreenBeanResponse> screenBeanFilter) {
        // 表里面没有数据
        if (userSelectedScreen == null || userSelectedScreen.size() <= 0) {
            return screenBeanFilter;
        }
        // Only the keys matter: the data codes of every stored option, including those of the sort
        // entry if one was appended. Example: stored picks A and C against a fresh list A, B, C
        // mark A and C selected and leave B as it was, since nothing is set to false.
        HashMap<String,String> selectedMap = new HashMap<>();
        for (int i = 0; i < userSelectedScreen.size(); i++) {
            ScreenBeanResponse screenBeanResponse = userSelectedScreen.get(i);
            if (screenBeanResponse.getDataList() != null && screenBeanResponse.getDataList().size() > 0) {
                for (int j = 0; j < screenBeanResponse.getDataList().size(); j++) {
                DataListBean dataListBean = screenBeanResponse.getDataList().get(j);
                selectedMap.put(dataListBean.getDataCode(),dataListBean.getDataCode());
                }
            }
        }
        // Reached when every stored group has an empty or null option list.
        if (selectedMap.size() <= 0) {
            return screenBeanFilter;
        }

        for (int i = 0; i < screenBeanFilter.size(); i++) {
            if (screenBeanFilter.get(i).getDataList() != null && screenBeanFilter.get(i).getDataList().size() > 0) {
                for (int j = 0; j < screenBeanFilter.get(i).getDataList().size(); j++) {
                    if (selectedMap.containsKey(screenBeanFilter.get(i).getDataList().get(j).getDataCode())) {
                        screenBeanFilter.get(i).getDataList().get(j).setSelected(true);
                    }
                }
            }
        }

        return screenBeanFilter;
    }

    /**
     * Set by setIsFilterData and cleared by the no-argument reResetData.
     */
    private boolean isFilter = false;
    /**
     * One entry per group that had at least one pick, holding only the picked options, optionally
     * followed by sortData; getUserSelectedData hands out this same list, so callers see later
     * changes.
     */
    private List<ScreenBeanResponse> userSelectedScreen = new ArrayList<>(); // 这个集合的一个值确定了这个集合只有这一份copy值，所以直接传递这个值
    /**
     * Zero means not measured yet; getMaxScreenForCm fills it on demand.
     */
    private double maxScreenSizeForCm = 0d;
    private ScreenBeanResponse sortData;// 类型 里面是否含有 按照哪个排序

    /**
     * 描述：设置用户手动选择的数据
     */
    public void setUserSelectedData(List<ScreenBeanResponse> screenBeanFilter) {
        // Cleared first so the result reflects only this call's list.
        userSelectedScreen.clear();
        if (screenBeanFilter != null && screenBeanFilter.size() > 0) {
            for (int i = 0; i < screenBeanFilter.size(); i++) {
                ScreenBeanResponse screenBeanResponse = screenBeanFilter.get(i);
                // The new group copies only name and type, and holds references to the input's own
                // DataListBean objects.
                List<DataListBean> selectedBean = new ArrayList<>();
                if (screenBeanResponse.getDataList() != null && screenBeanResponse.getDataList().size() > 0) {
                    for (int j = 0; j < screenBeanResponse.getDataList().size(); j++) {
                        if (screenBeanResponse.getDataList().get(j).isSelected()) {
                            selectedBean.add(screenBeanResponse.getDataList().get(j));
                        }
                    }
                }
                if (selectedBean.size() > 0) {
                    ScreenBeanResponse beanResponse = new ScreenBeanResponse();
                    beanResponse.setName(screenBeanResponse.getName());
                    beanResponse.setType(screenBeanResponse.getType());
                    beanResponse.setDataList(selectedBean);
                    // 添加到集合中
                    userSelectedScreen.add(beanResponse);
                }
            }
        }
        // The sort entry always goes last, after the filter groups.
        if (sortData != null) {
            // 添加到列表表中，上传数据的时候就不需要在多一个参数
            userSelectedScreen.add(sortData);
        }
    }

    /**
     * 描述：获取当前用户修改的类目数据
     */
    public List<ScreenBeanResponse> getUserSelectedData() {
        return userSelectedScreen;
    }

    /**
     * 描述：遍历screenBeanList 判断是否有isSelected的数据；如果有 那么设置为筛选后的固定数据，如果没有那么设置为非筛选
     */
    public void setIsFilterData(List<ScreenBeanResponse> screenBeanList) {
        // An empty or null list leaves this false, which switches filtering off.
        boolean isSelected = false;
        // 遍历所有数据
        if (screenBeanList != null && screenBeanList.size() > 0) {
            for (int i = 0; i < screenBeanList.size(); i++) {
                for (int j = 0; j < screenBeanList.get(i).getDataList().size(); j++) {
                    if (screenBeanList.get(i).getDataList().get(j).isSelected()) {
                        isSelected = true;
                        // This break leaves only the inner loop, so later groups are still
                        // scanned; the result stays true once any option is selected.
                        break;
                    }
                }
            }
        }

        isFilter = isSelected;
    }

    /**
     * 描述：查看当前是否是筛选状态
     */
    public boolean getIsFilterData() {
        return isFilter;
    }

    /**
     * 获取这个页面的最大英寸计算值
     */
    public double getMaxScreenForCm(Activity activity) {
        // Zero doubles as "unmeasured", so a zero result from PhoneUtils is measured again on
        // every call.
        if (maxScreenSizeForCm == 0) {
            this.maxScreenSizeForCm = PhoneUtils.getMaxScreenForCm(activity);
        }
        return maxScreenSizeForCm;
    }

    /**
     * 描述：设置排序
     */
    public void setSortData(ScreenBeanResponse screenBeanResponse, String sort) {
        // The new sort is stored even when sort is null; in that case the list is untouched and
        // the entry only reaches it at the next setUserSelectedData.
        this.sortData = screenBeanResponse;
        if (sort == null) {
            return;
        }
        // Removes only the first entry whose type equals sort. Example: with groups of types X and
        // Y and sort equal to Y, the Y entry is removed and the new one appended.
        Iterator<ScreenBeanResponse> iterator = userSelectedScreen.iterator();
        while (iterator.hasNext()) {
            ScreenBeanResponse next = iterator.next();
            // 如果类型是一样的那么就要删除
            if (next.getType() != null && next.getType().equals(sort)) {
                iterator.remove();
                break;
            }
        }
        // A null response just removes the old sort entry without a replacement.
        if (screenBeanResponse != null) {
            // 添加到列表表中，上传数据的时候就不需要在多一个参数
            userSelectedScreen.add(screenBeanResponse);
        }
    }
}
