/*
 * Backs the pile "about" actions with two transports: HTTP calls built through
 * EnergyHttp.provide(HomePileApi.class) for renaming, version lookup, pile info and the firmware
 * file lookup, and Bluetooth commands sent through the BluetoothManager singleton for renaming and
 * starting a firmware upgrade. Bluetooth methods register a result callback on BluetoothManager
 * before issuing their command, and results come back through that callback, not a return value.
 * The upgrade path reads BluetoothManager.updateData, which must already hold the firmware bytes
 * for anything to be sent.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateNameRequest;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileAboutContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.utils.ByteUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.library.energyhttp.EnergyHttp;

public class HomePileAboutModel extends HomeBasePileControlModel implements HomePileAboutContract.Model {
    @Override
    public void requestHttpUpdateNameData(HomeUpdateNameRequest homeUpdateNameRequest, HomeEnergyCallback<String> requestCallback) {
        // The HTTP rename chains sourceOnly and reports through a String callback, unlike the
        // typed responses of the version and info requests.
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpUpdateNameData(homeUpdateNameRequest)
                .sourceOnly()
                .call(requestCallback);
    }

    @Override
    public void requestHttpUpdateVersionData(String id, HomeEnergyCallback<HomeUpdateVersionResponse> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpUpdateVersionData(id)
                .call(requestCallback);
    }

    @Override
    public void requestPileInfo(String id, HomeEnergyCallback<HomePileInfoResponse> requestCallback) {
        // Pile info here is fetched from the requestPileAboutData endpoint, not the
        // requestPileInfo one that HomePileSettingHttpModel calls.
        EnergyHttp.provide(HomePileApi.class)
                .requestPileAboutData(id)
                .call(requestCallback);
    }

    @Override
    public void requestBleUpdateNameData(String pileName, HomeEnergyCallback<String> requestCallback) {
        // The result of modifyBleName comes back through this callback, so the callback is set
        // before the command is sent.
        // The pile's 66 reply arrives as a HomeNormalResult; the presenter reads it as its JSON text.
        BluetoothManager.getInstance().setOnBluetoothResultCallback(new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                requestCallback.onSuccessful(new com.google.gson.Gson().toJson(data));
            }

            @Override
            public void onFailure(com.evrilin.module.http.config.EnergyFailure failure) {
                // Failures pass through unchanged, so the caller sees the same failure object the
                // Bluetooth layer produced.
                requestCallback.onFailure(failure);
            }
        });
        BluetoothManager.getInstance().modifyBleName(pileName);
    }

    @Override
    public void requestBleUpdateAndCustomName(HomeUpdateNameRequest homeUpdateNameRequest, HomeEnergyCallback<String> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestBleUpdateAndCustomName(homeUpdateNameRequest)
                .sourceOnly()
                .call(requestCallback);
    }

    @Override
    public void requestBleUpdateVersion(HomeEnergyCallback<HomeUpdateVersionResponse> requestCallback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(requestCallback);
        // When updateData is null the callback is still registered, but no command is sent from
        // here.
        if (BluetoothManager.getInstance().updateData != null) {
            //分包发送，这里默认为144
            int lenght;
            // At most 144 bytes go out in this call: a 500-byte image sends bytes 0 to 143, while
            // a 100-byte image is sent whole.
            if (BluetoothManager.getInstance().updateData.length > 144) {
                lenght = 144;
            } else {
                lenght = BluetoothManager.getInstance().updateData.length;
            }
            byte[] sendBytes = ByteUtils.subByte(BluetoothManager.getInstance().updateData, 0, lenght);
            // The command is built from the full image length, offset 0 and this chunk, so for a
            // 500-byte image it carries 500, 0 and the first 144 bytes.
            String code = PileBluetoothProtocolManager.getInstance().updateSoftVersion(BluetoothManager.getInstance().updateData.length, 0, sendBytes);
            HHLog.e("hh***", "升级cmd----" + code);
            BluetoothManager.getInstance().updateSoftVersion(code);
        }
    }

    @Override
    public void requestFtpBleFirmUpdateFile(String mHolderId, String version, HomeEnergyCallback<HomeFtpUpgradeFileResponse> requestCallback) {
        // Both the holder id and the firmware version are sent to look up the Bluetooth firmware
        // file.
        EnergyHttp.provide(HomePileApi.class)
                .requestFtpBleFirmUpdateFile(mHolderId,version)
                .call(requestCallback);
    }
}
