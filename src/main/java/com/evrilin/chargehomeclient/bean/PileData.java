/*
 * Shared pile data holding one integer pile type, with a plain getter and setter.
 */
package com.evrilin.chargehomeclient.bean;

/**
 * @desc 电桩公用信息
 */
public class PileData {
    // 充电桩类型
    private int pileType;

    public int getPileType() {
        return pileType;
    }

    public void setPileType(int pileType) {
        this.pileType = pileType;
    }


}
