/*
 * Presenter for the capture screen. It only owns a CaptureModel and cancels that model's pending
 * work when interrupt is called. It starts no requests of its own.
 */
package com.evrilin.chargemap.presenter;

import com.evrilin.chargemap.contract.CaptureContract;
import com.evrilin.chargemap.model.CaptureModel;
import com.normelio.basework.presenter.BasePresenter;

public class CapturePresenter extends BasePresenter<CaptureContract.View> implements CaptureContract.IPresenter {

    private CaptureModel mCaptureModel;

    public CapturePresenter() {
        mCaptureModel = new CaptureModel();
    }

    @Override
    public void interrupt() {
        if (mCaptureModel != null) {
            mCaptureModel.cancel();
        }
    }
}
