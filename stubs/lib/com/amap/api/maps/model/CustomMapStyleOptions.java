// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private byte[] mStyleData;
    private boolean mEnable = true;

    public CustomMapStyleOptions setStyleData(byte[] data) {
        mStyleData = data;
        return this;
    }

    public CustomMapStyleOptions setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    public byte[] getStyleData() {
        return mStyleData;
    }
}
