/*
 * Shows parking hold time details in a bottom popup capped at 695dp high. It shows a total line
 * built from holdCostTime with a minutes suffix, and a RecyclerView that lists the HoldTime
 * entries through HoldcosTimeAdapter. The adapter is attached to the list before it is filled in
 * onCreate.
 */
package com.evrilin.chargemap.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.chargemap.R
import com.evrilin.chargemap.adapter.HoldcosTimeAdapter
import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean
import com.evrilin.common.utils.DensityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 停车费用说明弹框
 */
class HoldCostTimeDialog(
    context: Context,
    var list: List<ParkingChargeOrderDetailBean.HoldTime>,
    var holdCostTime: String) : BottomPopupView(context) {

    /**
     * Lazy, so the adapter is first created when onCreate attaches it.
     */
    private val mAdapter by lazy { HoldcosTimeAdapter() }

    companion object {
        fun show(context: Context, list: List<ParkingChargeOrderDetailBean.HoldTime>, holdCostTime: String) {
            // The 695dp cap is turned into pixels for the current screen density.
            XPopup.Builder(context)
                    .maxHeight(DensityUtils.dp2px(context, 695f))
                    .asCustom(HoldCostTimeDialog(context, list, holdCostTime))
                    .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // Example: a holdCostTime of "30" shows as "30分钟".
        findViewById<TextView>(R.id.tvTotalTime).text = "$holdCostTime${"分钟"}"
        findViewById<RecyclerView>(R.id.recycler).run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // The cast needs the list passed in to really be an ArrayList; any other List
        // implementation throws a ClassCastException here.
        mAdapter.setList(list as ArrayList<ParkingChargeOrderDetailBean.HoldTime>)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.hhny_cm_dialog_holdcos_time
    }
}
