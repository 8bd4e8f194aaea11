/*
 * Stores a parking slot's position relative to the station entrance as an int. The nested class
 * maps string keys to these records, and HHStationInfo carries it as its parkInfo.
 */
package com.evrilin.station.lock;

import java.io.Serializable;
import java.util.HashMap;

public class HHParkPositionDetailInfo implements Serializable {

    // 车位相对于入口的位置
    private int parkRelativePosition;

    public int getParkRelativePosition() {
        return parkRelativePosition;
    }

    public void setParkRelativePosition(int parkRelativePosition) {
        this.parkRelativePosition = parkRelativePosition;
    }

    public static class HHParkPositionInfo {
        /**
         * This map has no default value, so its getter returns null until setEntryParkPosition is
         * called.
         */
        private HashMap<String, HHParkPositionDetailInfo> entryParkPosition;

        public HashMap<String, HHParkPositionDetailInfo> getEntryParkPosition() {
            return entryParkPosition;
        }

        public void setEntryParkPosition(HashMap<String, HHParkPositionDetailInfo> entryParkPosition) {
            this.entryParkPosition = entryParkPosition;
        }
    }
}
