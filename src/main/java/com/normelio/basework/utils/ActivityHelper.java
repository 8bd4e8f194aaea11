/*
 * Keeps a process-wide, lazily created list of BaseMvpActivity instances in the order they were
 * added. The last entry counts as the current activity and the one before it as the previous one.
 * Callers must pair add and remove themselves, because nothing here hooks into the activity
 * lifecycle. exitApp finishes every tracked activity and then empties the list.
 */
package com.normelio.basework.utils;

import com.normelio.basework.base.BaseMvpActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityHelper {

    private static ActivityHelper helper = null;
    /**
     * Insertion order is the only ordering: index size-1 is the newest, index size-2 the one added
     * before it.
     */
    private List<BaseMvpActivity> activityList = new LinkedList<>();

    private ActivityHelper() {
    }

    public static ActivityHelper getInstance() {

        if (helper == null) {
            synchronized (ActivityHelper.class) {
                if (helper == null) {
                    helper = new ActivityHelper();
                }
            }
        }

        return helper;
    }

    /**
     * add Activity 添加Activity到容器中
     */
    public void add(BaseMvpActivity activity) {
        activityList.add(activity);
    }

    /**
     * remove Activity 删除Activity
     */
    public void remove(BaseMvpActivity activity) {
        try {
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清空集合
     */
    public void clearAll() {
        if (!activityList.isEmpty()) {
            activityList.clear();
        }
    }

    /**
     * 获取最上面的Activity的索引值减1，便是当前Activity的索引值，然后将它从集合中移除。
     */
    public void finishCurrentActivity() {
        if (activityList.isEmpty() == false) {
            // Drops only the newest entry from the list; it does not call finish on that activity.
            activityList.remove(activityList.size() - 1);
        }
    }

    /**
     * get the current activity 获取当前Activity的方法很简单，直接通过获取集合中最后添加的Activity对象
     */
    public BaseMvpActivity getCurrentActivity() {
        if (activityList.isEmpty()) {
            return null;
        } else {
            return activityList.get(activityList.size() - 1);
        }
    }

    public BaseMvpActivity getPreActivity() {
        if (activityList.isEmpty()) {
            return null;
        } else {
            if(activityList.size() <2){
                return null;
            }
            // With entries [A, B, C] this returns B; with a single entry the size check above
            // returns null.
            return activityList.get(activityList.size() - 2);
        }
    }

    /**
     * exit the system. 退出整个系统
     */
    public void exitApp() {

        // Each tracked activity gets finish() in the order it was added, oldest first.
        for (BaseMvpActivity base : activityList) {
            base.finish();
        }

        activityList.clear();
    }
}
