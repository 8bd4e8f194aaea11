package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

import java.util.List;

// 扫码
public interface HomeBasePileContract {
    // 网络请求
    void requestHttpPileData(HomeEnergyCallback<List<HomePileInfoResponse>> callback);

    // 网络请求,添加充电桩
    void requestHttpAddPileData(HomeAddPileRequest request, HomeEnergyCallback<String> callback);
}
