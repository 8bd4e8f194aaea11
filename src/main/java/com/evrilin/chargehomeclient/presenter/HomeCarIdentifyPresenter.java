/*
 * Drives the vehicle-identification (VIN) screen for a charging pile through HomeCarIdentifyModel,
 * along two kinds of path. The first is string-returning requests keyed by Bluetooth MAC, holder
 * id or relation id; the second is Bluetooth-named requests whose replies arrive already typed.
 * Each method passes an anonymous callback to the model, and that callback checks the view is
 * still attached before hiding loading and forwarding the result to a matching view method. String
 * replies are parsed into HomeNormalResult. For the control, rename, delete and activate calls,
 * its boolean data field decides between the view callback and a toast of the server's msg.
 * doBlueActivateCheck bypasses the model: it registers a handler on the BluetoothManager singleton
 * and then asks for pile status.
 */
package com.evrilin.chargehomeclient.presenter;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddVinRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateVinNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeVinListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.bean.response.HomeQueryAddResultResponse;
import com.evrilin.chargehomeclient.bean.response.HomeVinListSyncResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeCarIdentifyContract;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.model.HomeCarIdentifyModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.JsonUtils;

import java.util.List;

/**
 * Keeps no screen state apart from the model. Values a reply needs (binding status, relation id,
 * the VIN entry) are passed in as parameters and captured by the callbacks.
 */
public class HomeCarIdentifyPresenter extends BasePresenter<HomeCarIdentifyContract.View> implements HomeCarIdentifyContract.IPresenter {

    /**
     * Shared by every request here and cancelled as a whole through interrupt().
     */
    private HomeCarIdentifyModel mHomeCarIdentifyModel = new HomeCarIdentifyModel();

    @Override
    public void interrupt() {
        if (mHomeCarIdentifyModel != null) {
            mHomeCarIdentifyModel.cancel();
        }
    }

    @Override
    public void setPileOpenData(HomePileControlRequest controlRequest) {
        // Sends the pile control setting. A success reply reaches onPileControlOpenData only when
        // the server reports data as true.
        mHomeCarIdentifyModel.requestPileControlData(controlRequest, new HomeEnergyCallback<String>(getView()) {

            // Hides the loading view as soon as the request starts, right after the base class's
            // own onBefore step.
            @Override
            public void onBefore() {
                super.onBefore();
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        // data is the server's success flag. True sends the result to the view,
                        // false toasts the server's msg, and a body that cannot be parsed shows a
                        // generic failure toast.
                        if (homeNormalResult.data) {
                            getView().onPileControlOpenData(homeNormalResult);
                        } else {
                            ToastManager.buildManager().showToast(homeNormalResult.msg, 1500);
                        }
                    } else {
                        ToastManager.buildManager().showToast("设置失败", 1500);
                    }
                }
            }
        });
    }

    @Override
    public void getVinList(String bluetoothMac) {
        // Fetches the pile's VIN list by Bluetooth MAC and hands it to onPileVinListData.
        mHomeCarIdentifyModel.requestHttpVinListData(bluetoothMac, new HomeEnergyCallback<List<HomeCarIdentifyVinResponse>>(getView()) {

            @Override
            public void onSuccessful(List<HomeCarIdentifyVinResponse> data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onPileVinListData(data);
                }
            }

            // On failure the view is still called, with null, so onPileVinListData must accept
            // null as well as a real list.
            @Override
            public void onFailure(EnergyFailure energyFailure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onPileVinListData(null);
                }
            }
        });
    }


    @Override
    public void getPileStatus(String holderId,int bindigStatus,String relationId) {
        // Only holderId goes to the server. bindigStatus and relationId are captured and returned
        // unchanged with the result, so the view knows which entry the status belongs to.
        mHomeCarIdentifyModel.requestHttpPileStatusData(holderId, new HomeEnergyCallback<String>(getView()) {

            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    // A body that fails to parse is dropped without a toast or a view call.
                    if (homeNormalResult != null) {
                        getView().onPileStatusData(homeNormalResult,bindigStatus,relationId);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }


    @Override
    public void addVin(HomeAddVinRequest request) {
        // Failures reach the view through onAddVinFailed with the failure's message. A null
        // success result is ignored.
        mHomeCarIdentifyModel.requestHttpAddVinData(request, new HomeEnergyCallback<HomeCarIdentifyVinResponse>() {


            @Override
            public void onSuccessful(HomeCarIdentifyVinResponse data) {
                if (getView() != null) {
                    getView().hideLoading();
                    if (data != null) {
                        getView().onAddVinData(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onAddVinFailed(energyFailure.getMessage());
                }
            }

        });
    }

    @Override
    public void setVinName(HomeUpdateVinNameRequest request) {
        mHomeCarIdentifyModel.requestHttpVinNameData(request, new HomeEnergyCallback<String>(getView()) {


            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        if (homeNormalResult.data) {
                            // msg is overwritten with the requested name, so onUpdateVinName
                            // receives the new name rather than the server's message. For example,
                            // renaming to "Home car" delivers msg "Home car".
                            homeNormalResult.setMsg(request.getName());
                            getView().onUpdateVinName(homeNormalResult);
                        } else {
                            ToastManager.buildManager().showToast(homeNormalResult.msg, 1500);
                        }

                    }

                }
            }

        });
    }

    @Override
    public void deleteVin(String relationId,int bindingStatus) {
        // Both relationId and bindingStatus go to the model. When data is false, the server's msg
        // is toasted and the view is not told.
        mHomeCarIdentifyModel.requestHttpVinDeleteData(relationId,bindingStatus, new HomeEnergyCallback<String>(getView()) {


            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        if (homeNormalResult.data) {
                            getView().onDeleteVin(homeNormalResult);
                        } else {
                            ToastManager.buildManager().showToast(homeNormalResult.msg, 1500);
                        }

                    }

                }
            }

        });

    }


    @Override
    public void activeVin(String relationId) {
        // Activates a VIN entry by relation id. The data flag selects between onActiveVin and a
        // toast of the server's msg.
        mHomeCarIdentifyModel.requestHttpVinActiveData(relationId, new HomeEnergyCallback<String>(getView()) {


            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        if (homeNormalResult.data) {
                            getView().onActiveVin(homeNormalResult);
                        } else {
                            ToastManager.buildManager().showToast(homeNormalResult.msg, 1500);
                        }

                    }

                }
            }

        });
    }

    @Override
    public void getBindVinCodeList(String bluetoothMac) {
        // A null or empty list is not forwarded, so the view keeps whatever it showed before.
        mHomeCarIdentifyModel.requestBindVinCodeListData(bluetoothMac, new HomeEnergyCallback<List<String>>(getView()) {


            @Override
            public void onSuccessful(List<String> data) {
                if (getView() != null) {
                    getView().hideLoading();
                    if (data != null && !data.isEmpty()) {
                        getView().onBindVinCodeList(data);
                    }

                }
            }

        });
    }


    @Override
    public void setPileBleQuickButtonOpen(boolean isOpen) {
        // Bluetooth quick-button switch. Its success reply goes to the same onPileControlOpenData
        // as the HTTP switch, so the view handles both switches alike.
        mHomeCarIdentifyModel.requestBlePileQuickButtonData(isOpen, new HomeEnergyCallback<HomeNormalResult>(getView()) {


            @Override
            public void onBefore() {
                super.onBefore();
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccessful(HomeNormalResult data) {
                // In these Bluetooth callbacks hideLoading runs only when data is non-null, so a
                // null reply changes nothing on screen.
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    getView().hideLoading();
                    getView().onPileControlOpenData(data);
                }
            }


        });
    }


    @Override
    public void activeBleVin(String vinName, String vin) {
        // Activates a VIN over Bluetooth by name and code. A non-null reply goes to
        // onBleActiveVin.
        mHomeCarIdentifyModel.requestBleVinActiveData(vinName, vin,new HomeEnergyCallback<HomeNormalResult>(getView()) {


            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    getView().hideLoading();
                    getView().onBleActiveVin(data);
                }
            }


        });
    }

    @Override
    public void deleteBleVin(String vinName, String vin) {
        // Deletes a VIN over Bluetooth. A non-null reply goes to onBleDelVin.
        mHomeCarIdentifyModel.requestBleVinDeleteData(vinName, vin,new HomeEnergyCallback<HomeNormalResult>(getView()) {


            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    getView().hideLoading();
                    getView().onBleDelVin(data);
                }
            }


        });
    }

    @Override
    public void addBleVin(String vinName) {

        // This callback never calls hideLoading. Failure reaches the view as onBleAddVin(null),
        // while a null success reply is not forwarded at all.
        mHomeCarIdentifyModel.requestBleAddVinData(vinName,new HomeEnergyCallback<HomeNormalResult>(getView()) {


            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    getView().onBleAddVin(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                if (getView() == null) {
                    return;
                }
                getView().onBleAddVin(null);
            }
        });
    }


    @Override
    public void setPileBleButtonOpen(boolean isOpen) {
        // Bluetooth main-button switch, handled exactly like the quick-button switch above,
        // including the early hideLoading in onBefore.
        mHomeCarIdentifyModel.requestBlePileButtonData(isOpen,new HomeEnergyCallback<HomeNormalResult>(getView()) {


            @Override
            public void onBefore() {
                super.onBefore();
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    getView().hideLoading();
                    getView().onPileControlOpenData(data);
                }
            }
        });
    }

    @Override
    public void syncVinList(HomeVinListSyncRequest request) {
        // Syncs the VIN list over Bluetooth. A non-null reply goes to onSyncVin, and failure only
        // clears loading.
        mHomeCarIdentifyModel.requestBleVinSyncData(request,new HomeEnergyCallback<HomeVinListSyncResponse>(getView()) {


            @Override
            public void onSuccessful(HomeVinListSyncResponse data) {
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    getView().hideLoading();
                    getView().onSyncVin(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }


        });
    }

    @Override
    public void getPileBleStatus() {
        // Reads the pile's charge state over Bluetooth for onBlePileStatus. A failure just hides
        // loading.
        mHomeCarIdentifyModel.requestBlePileStatusData(new HomeEnergyCallback<HomeChargeStateResponse>(getView()) {


            @Override
            public void onSuccessful(HomeChargeStateResponse data) {
                if (getView() == null) {
                    return;
                }
                if (data != null) {
                    getView().hideLoading();
                    getView().onBlePileStatus(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }

        });
    }

    @Override
    public void queryAddResult(String customerBondId) {
        // Uses the plain EnergyCallback rather than HomeEnergyCallback. Both overrides call super
        // so the base handling still runs.
        mHomeCarIdentifyModel.queryAddResult(customerBondId,new EnergyCallback<HomeQueryAddResultResponse>(){
            @Override
            public void onSuccessful(HomeQueryAddResultResponse queryAddResultResponse) {
                super.onSuccessful(queryAddResultResponse);
                if (getView()!=null){
                    getView().onQueryAddResultSuccess(queryAddResultResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                super.onFailure(energyFailure);
                // Failure is reported through the same success method with null. The failure
                // message toast is shown even when the view is detached.
                if (getView()!=null){
                    getView().onQueryAddResultSuccess(null);
                }
                ToastManager.buildManager().showToast(energyFailure.getMessage(),1500);
            }
        });
    }


    /**
     * Checks pile status over Bluetooth before a VIN is activated. The VIN entry is captured so
     * onQueryPileStatusSuccess receives both the pile state and the entry it was checked for. The
     * handler is registered under the key "09".
     */
    public void doBlueActivateCheck(final HomeCarIdentifyVinResponse data) {
        BluetoothManager.getInstance().addCallBack("09",new HomeEnergyCallback<HomeChargeStateResponse>(){

            @Override
            public void onSuccessful(HomeChargeStateResponse result) {
                super.onSuccessful(result);
                if (getView()!=null){
                    getView().onQueryPileStatusSuccess(result,data);
                }
            }
        });
        // Issued only after the handler is added, so a handler is already registered when the
        // status reply comes back.
        BluetoothManager.getInstance().queryPileStatus();
    }
}
