/*
 * Implemented by the host to display the order-list fragment it is given, which may be null.
 */
package com.evrilin.energesdk.entrance

import androidx.fragment.app.Fragment

/**
 * @des 显示订单列表页Fragment
 */
interface ShowOrderListCallback {

    fun showOrderListFragment(orderListFragment: Fragment?)
}
