/*
 * Callback that receives the new address and its supplementary address together.
 */
package com.evrilin.chargeserver.bean;

public interface OnAddressChangedListener {

    /**
     * 返回地址和补充地址
     */
    void onAddressChanged(AddressInfo addressInfo, AddressExtendInfo addressExtendInfo);
}
