/*
 * Callbacks a screen offers its presenter: messages, network status and loading indicator control.
 */
package com.normelio.basework.listener;

public interface IBaseView {

    void showMessage(String message);

    void showMessage(int resId);

    boolean isNetWorkEnable();

    void showLoading();

    void showLoading(boolean canceledOnTouchOutside);

    void hideLoading();
}
