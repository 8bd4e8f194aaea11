/*
 * Shows a bottom-anchored dialog that lists a scanned station's charging connectors and reports
 * the user's choice through ConnectCallback. The init block inflates the layout and sizes the
 * window, then attaches a vertical list whose adapter is built lazily over connectorList.
 * initScanResult stores the station number and refills that same list, so the adapter shows the
 * new rows after notifyDataSetChanged. Tapping a row passes the station number and that row's bean
 * to the callback, and the cancel text calls onCancelClick.
 */
package com.evrilin.chargemap.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrilin.chargemap.R
import com.evrilin.chargemap.bean.response.ChargePileResponse
import com.evrilin.chargemap.view.GridItemDecoration
import com.evrilin.common.dialog.BaseDialog
import com.evrilin.common.kotlin.singleClick
import com.evrilin.common.utils.ButtonUtils

/**
 * 扫码充电，枪头选择弹框
 */
class ScanChargeResultDialog(context: Context) : BaseDialog(context, R.style.common_alert_dialog) {

    /**
     * Built on first access, which is its assignment to the list in init; connectorList is already
     * initialised then because its declaration comes before the init block.
     */
    private val mConnectorAdapter: ConnectorAdapter by lazy {
        val connectorAdapter = ConnectorAdapter(R.layout.hhny_cm_item_scan_charge_result, connectorList)
        connectorAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ButtonUtils.isFastClick()){
                when (view.id) {
                    R.id.item_connector -> {
                        mConnectCallback?.onItemClick(mStationNo, connectorList[position])
                    }
                }

            }
        }
        connectorAdapter
    }

    /**
     * Single listener slot: a later setConnectCallback replaces the earlier one, and with none set
     * both clicks do nothing.
     */
    private var mConnectCallback: ConnectCallback? = null
    fun setConnectCallback(connectedCallBack: ConnectCallback) {
        this.mConnectCallback = connectedCallBack
    }

    /**
     * Set only by initScanResult, which also fills the only source of rows, so any row click finds
     * it set.
     */
    private lateinit var mStationNo: String
    private var connectorList: ArrayList<ChargePileResponse.ConnectorInfoListBean> = ArrayList()
    /**
     * Clears and refills the list instead of assigning a new one, because the adapter was handed
     * this instance; for example, calling it with 3 and then 2 connectors leaves exactly 2 rows.
     */
    fun initScanResult(stationNo: String, connector: List<ChargePileResponse.ConnectorInfoListBean>) {
        this.mStationNo = stationNo
        connectorList.clear()
        connectorList.addAll(connector)
        mConnectorAdapter.notifyDataSetChanged()
    }

    init {
        // The content view must be set before rv_scan_result or tv_cancel are used, because the
        // view lookups below search the inflated content view.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.hhny_cm_dialog_scan_charge_result, null)
        setContentView(view)
        val rv_scan_result = view.findViewById<RecyclerView>(R.id.rv_scan_result)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val mWindow = window
        // Anchors the dialog to the bottom with the slide animation, then stretches it to full
        // width while its height follows the content.
        mWindow?.setGravity(Gravity.BOTTOM)
        mWindow?.setWindowAnimations(R.style.bottom_anim_style) //设置窗口弹出动画
        val win = window
        win?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        setCancelable(true)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rv_scan_result.layoutManager = linearLayoutManager
        val dividerItemDecoration = GridItemDecoration(context, RecyclerView.VERTICAL)
        // The divider decoration is added only when the drawable resolves; otherwise the list has
        // no separators.
        ContextCompat.getDrawable(context, R.drawable.hhny_cm_shape_line_divider)?.let {
            dividerItemDecoration.setDrawable(it)
            rv_scan_result.addItemDecoration(dividerItemDecoration)
        }
        rv_scan_result.adapter = mConnectorAdapter

        tv_cancel.singleClick {
            mConnectCallback?.onCancelClick()
        }
    }

    class ConnectorAdapter(layoutResId: Int, data: MutableList<ChargePileResponse.ConnectorInfoListBean>) :
        BaseQuickAdapter<ChargePileResponse.ConnectorInfoListBean, BaseViewHolder>(layoutResId, data) {
        init {
            // Registers the row root so that taps reach the dialog's setOnItemChildClickListener.
            addChildClickViewIds(R.id.item_connector)
        }

        override fun convert(holder: BaseViewHolder, item: ChargePileResponse.ConnectorInfoListBean) {
            holder.getView<TextView>(R.id.tv_connector_name).text =
                item.connectorName
            holder.getView<TextView>(R.id.tv_connector_number).text =
                item.connectorNo
            val connectStatus = item.status
            val mTvConnectorStatus = holder.getView<TextView>(R.id.tv_connector_status)
            // Offline (0), charging (3), occupied (4, 20, 30, 31) and fault (21, 255) use the grey
            // colour; 1 and 2, the gun-connectable and gun-connected states, use the app colour.
            when (connectStatus) {
                0 -> {
                    mTvConnectorStatus.text = "离线"
                    mTvConnectorStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.common_text_color_8c)
                    )
                }
                1 -> {
                    mTvConnectorStatus.text = "请连接充电枪"
                    mTvConnectorStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.hhny_cm_app_color)
                    )
                }
                2 -> {
                    mTvConnectorStatus.text = "充电枪已连接"
                    mTvConnectorStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.hhny_cm_app_color)
                    )
                }
                3 -> {
                    mTvConnectorStatus.text = "充电中"
                    mTvConnectorStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.common_text_color_8c)
                    )
                }
                4, 20, 30, 31 -> {
                    mTvConnectorStatus.text = "设备占用"
                    mTvConnectorStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.common_text_color_8c)
                    )
                }
                21, 255 -> {
                    mTvConnectorStatus.text = "设备故障"
                    mTvConnectorStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.common_text_color_8c)
                    )
                }
            }
        }
    }

    /**
     * onItemClick receives the station number from initScanResult together with the tapped bean;
     * onCancelClick fires from the cancel text.
     */
    interface ConnectCallback {
        fun onItemClick(stationNo: String, connector: ChargePileResponse.ConnectorInfoListBean)
        fun onCancelClick()
    }


}
