/*
 * Manages a pile's cards over Bluetooth. Each method registers its callback on the
 * BluetoothManager singleton and then sends one card command, and the reply arrives through that
 * callback. Registration comes first so the callback is set before the pile can answer.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeCardBleContract;
import com.evrilin.chargehomeclient.manager.BluetoothManager;

import java.util.List;

public class HomeCardBleModel extends HomeBasePileModel implements HomeCardBleContract.Model{

    @Override
    public void requestBleCardListInfo(String pileId, HomeEnergyCallback<List<HomeCardListInfoResponse>> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().queryBoundCardListInfo();
    }

    @Override
    public void requestBleCardHistoryInfo(String pileId, HomeEnergyCallback<List<HomeCardSwipeHistoryResponse>> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().queryCardHistoryInfo();
    }

    @Override
    public void requestBleCardChangeMode(String pileId, int cardMode, HomeEnergyCallback<List<HomeCardBindAndUnbindResponse>> callback) {
        // The callback is typed as a list of HomeCardBindAndUnbindResponse, while the HTTP version
        // in HomeCardHttpModel returns a HomeCardChangeModeResponse, so callers must handle the
        // type of the path they use.
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().changeCardWorkMode(cardMode);
    }

    @Override
    public void requestBleCardDeleteByManual(String pileId, String cardUid, HomeEnergyCallback<HomeNormalResult> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        // Only the card UID goes to the manager, and the outcome comes back as a HomeNormalResult.
        BluetoothManager.getInstance().deleteCardByManual(cardUid);
    }
}
