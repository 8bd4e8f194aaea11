/*
 * Adds page-load outcome callbacks to IBaseView: success, several failure variants (string or
 * resource message, image), and a retry toggle.
 */
package com.normelio.basework.listener;

public interface ILoadView extends IBaseView {

    void loadSuccess();

    void loadFail(int resourceId, int gifResource);

    void loadFail(CharSequence message);

    /**
     * show result
     *
     * @param resourceId string res
     */
    void loadFail(int resourceId);

    void loadFailRes(int resourceId);

    void loadFail(int resourceId, CharSequence message);

    void setRetryLoad(boolean show);
}
