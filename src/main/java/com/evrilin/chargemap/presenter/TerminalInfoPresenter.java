/*
 * Holds a TerminalInfoModel created at construction and exposes only interrupt(), which asks that
 * model to cancel; it sends no requests itself.
 */
package com.evrilin.chargemap.presenter;

import com.evrilin.chargemap.contract.TerminalInfoContract;
import com.evrilin.chargemap.model.TerminalInfoModel;
import com.normelio.basework.presenter.BasePresenter;

public class TerminalInfoPresenter extends BasePresenter<TerminalInfoContract.View> implements TerminalInfoContract.IPresenter {


    private TerminalInfoModel mTerminalInfoModel;

    public TerminalInfoPresenter() {
        mTerminalInfoModel = new TerminalInfoModel();
    }

    @Override
    public void interrupt() {
        if (mTerminalInfoModel != null) {
            mTerminalInfoModel.cancel();
        }
    }
}
