/*
 * Shows MessageInfo tips one item at a time on top of SimpleViewSwitcher, with upward
 * FromBottomToTopIn slides between items. The overrides give the animation, inflate
 * hh_chargeserver_item_tip without attaching it, and fill one item from one MessageInfo. setData
 * stores a button color string that every later bind tries to parse.
 */
package com.evrilin.chargeserver.ui.view.viewswitcher

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.bean.response.MessageInfo

class MessageSwitcher@JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : SimpleViewSwitcher<MessageInfo>(context, attrs) {
    /**
     * Any string that Color.parseColor rejects makes the bind fall back to the
     * hh_chargeserver_message_button resource color.
     */
    private var mButtonColor: String = ""
    override fun onCreateAnimationFactory(): IAnimationFactory {
        return FromBottomToTopIn()
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return LayoutInflater.from(context).inflate(R.layout.hh_chargeserver_item_tip, this, false)
    }

    override fun onBindView(view: View, data: MessageInfo) {
        view.findViewById<TextView>(R.id.tv_order_tip).text = data.msgContent
        view.findViewById<TextView>(R.id.tv_order_detail).run {
            // Only messageType -10000 gets the "去开启" label; every other type, including 0, gets
            // "详情".
            text = if (data.messageType == -10000) {
                "去开启"
            } else {
                "详情"
            }
            setTextColor(try {
                Color.parseColor(mButtonColor)
            } catch (e: Exception) {
                ContextCompat.getColor(context, R.color.hh_chargeserver_message_button)
            })
        }
    }

    /**
     * The color only takes effect in onBindView, so a view keeps its text color until it is bound
     * again.
     */
    fun setData(list: List<MessageInfo>, buttonColor: String) {
        super.setData(list)
        mButtonColor = buttonColor
    }
}
