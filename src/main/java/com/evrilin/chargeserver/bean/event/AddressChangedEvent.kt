/*
 * Event carrying a geographic location together with its user-supplied extra address details.
 */
package com.evrilin.chargeserver.bean.event

import com.evrilin.chargeserver.bean.AddressExtendInfo
import com.evrilin.chargeserver.bean.AddressInfo

class AddressChangedEvent (var addressInfo: AddressInfo,
                           var addressExtendInfo: AddressExtendInfo){

}
