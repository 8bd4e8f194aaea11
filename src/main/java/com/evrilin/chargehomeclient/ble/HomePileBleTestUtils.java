/*
 * Requests pile self-test progress through a HomePileBleTestModel and passes it to the single
 * OnTestProgressImpl listener, which is read when the reply arrives. A success with null data is
 * dropped and a failure is reported as null, so the listener sees null only on failure.
 */
package com.evrilin.chargehomeclient.ble;

import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileBleTestContract;
import com.evrilin.chargehomeclient.model.HomePileBleTestModel;
import com.evrilin.module.http.config.EnergyFailure;

public class HomePileBleTestUtils implements HomePileBleTestContract.IPresenter {


    private HomePileBleTestModel pileBleTestModel;

    public HomePileBleTestUtils() {
        pileBleTestModel = new HomePileBleTestModel();
    }

    /**
     * @des 桩测试进度回调接口
     */
    private OnTestProgressImpl onTestProgressImpl;

    public interface OnTestProgressImpl {
        void onTestProgress(HomePileTestResponse result);
    }

    public void setOnTestProgressImpl(OnTestProgressImpl onTestProgressImpl) {
        this.onTestProgressImpl = onTestProgressImpl;
    }

    /**
     * Once this runs, later replies go unreported, including replies to requests already sent.
     */
    public void clearCallback(){
        onTestProgressImpl = null;
    }

    @Override
    public void getTestProgress(String selfCheckingId) {
        pileBleTestModel.requestBleTestProgressData(selfCheckingId, new HomeEnergyCallback<HomePileTestResponse>() {
            @Override
            public void onSuccessful(HomePileTestResponse data) {
                if (onTestProgressImpl!=null && data!=null) onTestProgressImpl.onTestProgress(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Nothing passed here names the selfCheckingId, so the listener can't tell
                // overlapping requests for different ids apart.
                if (onTestProgressImpl!=null ) onTestProgressImpl.onTestProgress(null);
            }
        });
    }

    @Override
    public void startVersionUpdate(String holderId) {
    }

    @Override
    public void getUpdateProgressData(String holderId) {
    }
}
