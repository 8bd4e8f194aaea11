/*
 * Declares local persistence operations for vehicle records held as HomeCarIdentifyVinResponse
 * objects. It covers single and batch insert, update and delete. Every query, and the deletes by
 * code or holder id, also take an int state argument.
 */
package com.evrilin.chargehomeclient.database;

import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;

import java.util.List;

public interface HomeCarDao {

    void insertCar(HomeCarIdentifyVinResponse companyInfoResponse);

    void deleteCarByCode(String code, int state);

    void deleteCarByHolderId(String holderId, int state);

    void deleteCarInfoList(List<HomeCarIdentifyVinResponse> homeCarIdentifyVinResponse);

    List<String> queryHolderId(int state);

    HomeCarIdentifyVinResponse queryCarInfo(String id, int state);

    List<HomeCarIdentifyVinResponse> queryCarListInfo(String accountId, int state);

    List<HomeCarIdentifyVinResponse> queryAllCarListInfo(int state);

    void updateCarInfo(HomeCarIdentifyVinResponse carIdentifyVinEntity);

    void insertCarList(List<HomeCarIdentifyVinResponse> car);

    void updateCarList(List<HomeCarIdentifyVinResponse> cars);

    /**
     * Takes no arguments, unlike the other deletes, which target a code, a holder id or a given
     * list.
     */
    void deleteCarInfo();


}
