/*
 * Event carrying a list of home-page pile info responses together with a selected position in it.
 * The constructor keeps the caller's own list, so later changes to that list show through
 * getPileInfoList.
 */
package com.evrilin.chargehomeclient.bean.event;

import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class HomeChargeDataEvent {
    private List<HomePileInfoResponse> mList = new ArrayList<>();
    private int mPosition;

    public HomeChargeDataEvent(List<HomePileInfoResponse> list,int position) {
        mList = list;
        mPosition = position;
    }

    public List<HomePileInfoResponse> getPileInfoList() {
        return mList;
    }

    public int getPosition() {
        return mPosition;
    }
}
