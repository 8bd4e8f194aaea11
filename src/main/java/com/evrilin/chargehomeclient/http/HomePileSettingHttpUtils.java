/*
 * Handles three pile requests (fetch info, send a control command, delete) for a settings screen
 * by passing each to one shared HomePileSettingHttpModel and reporting the outcome to whichever
 * listener is registered for that request type. Listeners are plain fields set through the setters
 * and are read only when a response arrives, so a listener registered after a call still receives
 * its result. Every failure, and every success with a null body, is delivered as null, so each
 * listener must accept null. clearCallback stops delivery without cancelling anything, while
 * interrupt cancels through the model and leaves the listeners in place.
 */
package com.evrilin.chargehomeclient.http;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileSettingHttpContract;
import com.evrilin.chargehomeclient.model.HomePileSettingHttpModel;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.utils.JsonUtils;

public class HomePileSettingHttpUtils implements HomePileSettingHttpContract.IPresenter {
    /**
     * Created once in the constructor; all three requests and interrupt go through this one
     * instance.
     */
    private HomePileSettingHttpModel mHomePileSettingModel;
    private HomePileInfoImpl mHomePileInfoImpl;
    private HomePileControlImpl mHomePileControlImpl;
    private HomePileDeleteImpl mHomePileDeleteImpl;

    public HomePileSettingHttpUtils() {
        mHomePileSettingModel = new HomePileSettingHttpModel();
    }


    public void setHomePileInfoImpl(HomePileInfoImpl mHomePileInfoImpl) {
        this.mHomePileInfoImpl = mHomePileInfoImpl;
    }

    public void setHomePileControlImpl(HomePileControlImpl mHomePileControlImpl) {
        this.mHomePileControlImpl = mHomePileControlImpl;
    }

    public void setHomePileDeleteImpl(HomePileDeleteImpl mHomePileDeleteImpl) {
        this.mHomePileDeleteImpl = mHomePileDeleteImpl;
    }

    /**
     * Each response callback checks its listener for null, so responses that arrive after this
     * call are silently dropped; the requests themselves keep running unless interrupt is also
     * called.
     */
    public void clearCallback() {
        mHomePileInfoImpl = null;
        mHomePileControlImpl = null;
        mHomePileDeleteImpl = null;
    }

    @Override
    public void getPileInfo(String holderId) {
        mHomePileSettingModel.requestPileInfo(holderId, new HomeEnergyCallback<HomePileInfoResponse>() {
            @Override
            public void onSuccessful(HomePileInfoResponse data) {
                if (mHomePileInfoImpl != null) {
                    mHomePileInfoImpl.onPileInfo(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mHomePileInfoImpl != null) {
                    // Failure is reported as null, the same value a successful but empty response
                    // would carry, so onPileInfo cannot tell the two apart.
                    mHomePileInfoImpl.onPileInfo(null);
                }
            }
        });
    }

    @Override
    public void setPileControl(HomePileControlRequest requestObj) {
        mHomePileSettingModel.requestPileControlData(requestObj, new HomeEnergyCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                if (mHomePileControlImpl != null) {
                    if (data != null) {
                        // The success body is a JSON string and is parsed into HomeNormalResult
                        // here, on the callback path, before it reaches the listener; a null body
                        // is forwarded as null instead.
                        HomeNormalResult requestObj = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                        mHomePileControlImpl.onPileControlResult(requestObj);
                    } else {
                        mHomePileControlImpl.onPileControlResult(null);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mHomePileControlImpl != null) {
                    mHomePileControlImpl.onPileControlResult(null);
                }
            }
        });

    }

    @Override
    public void delPileInfo(String holderId) {
        mHomePileSettingModel.requestDeletePileInfo(holderId, new HomeEnergyCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                if (mHomePileDeleteImpl != null) {
                    if (data != null) {
                        // Same parsing and null handling as in setPileControl.
                        HomeNormalResult requestObj = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                        mHomePileDeleteImpl.onPileDeleteResult(requestObj);
                    } else {
                        mHomePileDeleteImpl.onPileDeleteResult(null);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mHomePileDeleteImpl != null) {
                    mHomePileDeleteImpl.onPileDeleteResult(null);
                }
            }
        });
    }

    /**
     * Cancellation is left entirely to the model's cancel; listeners are not cleared here, so call
     * clearCallback as well if no result may be delivered.
     */
    public void interrupt() {
        if (mHomePileSettingModel != null) {
            mHomePileSettingModel.cancel();
        }
    }

    /**
     * Each listener type is held separately, so one screen can register only the results it needs.
     */
    public interface HomePileInfoImpl {
        void onPileInfo(HomePileInfoResponse userData);
    }

    public interface HomePileControlImpl {
        void onPileControlResult(HomeNormalResult result);
    }

    public interface HomePileDeleteImpl {
        void onPileDeleteResult(HomeNormalResult result);
    }
}
