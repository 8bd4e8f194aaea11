/*
 * Container for Bluetooth event types; the nested BleUpdatePileInfoEvent carries one int position,
 * given at construction and changeable through a setter.
 */
package com.evrilin.chargehomeclient.bean.event;

/**
 * @desc 蓝牙相关事件
 */
public class HomeBleEvent {

    //蓝牙数据更新了桩信息
    public static class BleUpdatePileInfoEvent {
        private int position;

        public BleUpdatePileInfoEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
