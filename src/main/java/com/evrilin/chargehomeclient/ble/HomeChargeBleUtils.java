/*
 * Drives charging-pile Bluetooth requests for the charge screen. Each public query or command
 * passes the holder id, if it takes one, to a HomeChargeBleModel built in the constructor, along
 * with an anonymous HomeEnergyCallback. That callback passes the reply to whichever listener is
 * registered when the reply arrives. The four listener fields, each with its own interface and
 * setter, are the only state shared between requests. On success a null payload is dropped, and on
 * failure the listener gets null, so to a listener null always means failure.
 */
package com.evrilin.chargehomeclient.ble;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeChargeBleContract;
import com.evrilin.chargehomeclient.model.HomeChargeBleModel;
import com.evrilin.module.http.config.EnergyFailure;

public class HomeChargeBleUtils implements HomeChargeBleContract.IPresenter {
    private final String TAG = HomeChargeBleUtils.class.getSimpleName();

    /**
     * Built in the constructor and never replaced, so every request from one instance goes through
     * the same model.
     */
    private HomeChargeBleModel bleModel;

    public HomeChargeBleUtils() {
        bleModel = new HomeChargeBleModel();
    }

    /**
     * @des 充电状态回调接口
     */
    private OnChargeStateImpl chargeStateImpl;

    public interface OnChargeStateImpl {
        void onChargeState(HomeChargeStateResponse response);
    }

    /**
     * Replaces any earlier listener; passing null silences status replies just as clearCallback
     * does.
     */
    public void setOnChargeStateImpl(OnChargeStateImpl chargeStateImpl) {
        this.chargeStateImpl = chargeStateImpl;
    }


    /**
     * @des 充电开关回调接口
     */
    private OnChargeSwitchImpl chargeSwitchImpl;

    public interface OnChargeSwitchImpl {
       void onChargeSwitch( HomeNormalResult result);
    }

    /**
     * One listener serves both startCharge and stopCharge, so the result alone doesn't say which
     * command it answers.
     */
    public void setOnChargeSwitchImpl(OnChargeSwitchImpl chargeSwitchImpl) {
        this.chargeSwitchImpl = chargeSwitchImpl;
    }

    /**
     * @des 桩 蓝牙模块 网络接口
     */
    private OnPileNetworkImpl onPileNetworkImpl;

    public interface OnPileNetworkImpl {
        void onPileNetworkState( HomeNormalResult result);
    }

    public void setOnPileNetworkImpl(OnPileNetworkImpl onPileNetworkImpl) {
        this.onPileNetworkImpl = onPileNetworkImpl;
    }



    /**
     * @des 桩 蓝牙模块 版本
     */
    private OnPileBleVersionImpl onPileBleVersionImpl;

    public interface OnPileBleVersionImpl {
        void onPileBleVersion( HomeNormalResult result);
    }

    /**
     * Both queryPileBleVersion and queryPileBleVersion2 report to this listener.
     */
    public void setOnPileBleVersionImpl(OnPileBleVersionImpl onPileBleVersionImpl) {
        this.onPileBleVersionImpl = onPileBleVersionImpl;
    }
    /**
     * 清除充电状态、充电开关和网络回调监听
     */
    public void clearCallback(){
        chargeStateImpl = null;
        chargeSwitchImpl = null;
        onPileNetworkImpl = null;
    }

    @Override
    public void queryChargeState(String holderId) {
        // The listener is read when the reply arrives, not when the query is sent. Calling
        // clearCallback before the reply suppresses it.
        // Raw: the shared Bluetooth callback also gets replies to other commands sent meanwhile
        // (a version reply); only a status is passed on.
        bleModel.queryChargeStatus(holderId, new HomeEnergyCallback() {
            @Override
            public void onSuccessful(Object data) {
                if (chargeStateImpl!=null && data instanceof HomeChargeStateResponse) {
                    chargeStateImpl.onChargeState((HomeChargeStateResponse) data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Failure reports null, while a success carrying non-status data is dropped, so
                // the listener sees either a status or null.
                if (chargeStateImpl!=null) chargeStateImpl.onChargeState(null);
            }
        });
    }

    @Override
    public void startCharge(String holderId) {
        // Same model call as stopCharge but with true; startCharge("A") followed by
        // stopCharge("A") gives two onChargeSwitch calls on the one listener.
        bleModel.switchPileCharge(holderId,true,new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (chargeSwitchImpl!=null && data != null) chargeSwitchImpl.onChargeSwitch(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (chargeSwitchImpl!=null) chargeSwitchImpl.onChargeSwitch(null);
            }
        });
    }

    @Override
    public void stopCharge(String holderId) {
        bleModel.switchPileCharge(holderId,false,new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (chargeSwitchImpl!=null && data != null) chargeSwitchImpl.onChargeSwitch(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (chargeSwitchImpl!=null ) chargeSwitchImpl.onChargeSwitch(null);
            }
        });
    }

    @Override
    public void queryPileBleNetwork() {
        // Like the other handlers, this reads the listener only when the reply comes back, so it
        // reaches the listener set at that moment.
        bleModel.queryPileBleNetwork(new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (onPileNetworkImpl!=null && data != null) onPileNetworkImpl.onPileNetworkState(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (onPileNetworkImpl!=null) onPileNetworkImpl.onPileNetworkState(null);
            }
        });
    }

    @Override
    public void queryPileBleVersion() {
        bleModel.queryPileBleVersion(new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (onPileBleVersionImpl!=null && data != null) onPileBleVersionImpl.onPileBleVersion(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (onPileBleVersionImpl!=null ) onPileBleVersionImpl.onPileBleVersion(null);
            }
        });
    }

    /**
     * Not part of the contract interface; it uses a different model query but reports through the
     * same version listener, with the same null rules as queryPileBleVersion.
     */
    public void queryPileBleVersion2() {
        bleModel.queryPileBleVersion2(new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (onPileBleVersionImpl!=null && data != null) onPileBleVersionImpl.onPileBleVersion(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (onPileBleVersionImpl!=null ) onPileBleVersionImpl.onPileBleVersion(null);
            }
        });
    }
}
