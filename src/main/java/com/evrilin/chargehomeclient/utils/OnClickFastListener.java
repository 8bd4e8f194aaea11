/*
 * Click listener that forwards a click to onFastClick only when it does not fall within the delay
 * after the last accepted click; lastClickTime is static, so every instance shares one window.
 */
package com.evrilin.chargehomeclient.utils;

import android.view.View;

/**
 * 自定义的点击时间类
 */

public abstract class OnClickFastListener implements View.OnClickListener {
    private static long lastClickTime;
    /**
     * 默认为1秒
     */
    private long DELAY_TIME = 1000L;

    /**
     * 判断是否快速点击
     *
     * @return 判断结果
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: a click accepted at 10000 ms and a new one at 10400 give 400 < 1000, so the new
        // click is dropped without moving lastClickTime.
        if (0 < timeD && timeD < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            this.onFastClick(v);
        }
    }

    /**
     * onFastClick
     *
     * @param v view
     */
    public abstract void onFastClick(View v);

    /**
     * 设置点击时间间隔
     *
     * @param delayTime 点击时间间隔
     * @return OnClickFastListener
     */
    public OnClickFastListener setLastClickTime(long delayTime) {
        DELAY_TIME = delayTime;
        return this;
    }
}
