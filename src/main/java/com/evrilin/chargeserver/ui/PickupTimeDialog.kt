/*
 * A bottom-anchored dialog for choosing a pickup time from three linked wheels: day, hour and
 * minute. setData must run before the dialog is used, because it fills the lateinit day list and
 * the two lookup maps that every wheel listener and the OK button read. Hour lists are keyed by a
 * day's origin, and minute lists are keyed by "origin hour". Choosing a day reloads both lower
 * wheels, and choosing an hour reloads the minute wheel. OK looks up the three selected positions
 * through the same keys and passes the result to timeChangedListener.
 */
package com.evrilin.chargeserver.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.bean.response.OrderTimeResponse
import com.evrilin.common.kotlin.ifNo
import com.evrilin.common.view.getScreenWidth
import com.evrilin.common.view.picker.IWheelEntity
import com.evrilin.common.view.picker.WheelView

class PickupTimeDialog(context: Context) : Dialog(context, R.style.hh_chargeserver_dialog_bottom_show) {

    private lateinit var mWheelDay: WheelView<DayEntity>
    private lateinit var mWheelHour: WheelView<String>
    private lateinit var mWheelMinute: WheelView<String>
    private lateinit var tvCancel: TextView
    private lateinit var tvOK: TextView

    /**
     * Holds only the days that received a label in setData, in input order; wheel positions index
     * straight into this list.
     */
    private lateinit var mDays: MutableList<DayEntity>
    /**
     * Maps a day's origin string to its distinct hours, kept in the order they first appear in
     * that day's time list.
     */
    private lateinit var mHours: MutableMap<String, MutableList<String>>
    /**
     * Maps "origin hour" (joined by one space) to that hour's minutes, which are not deduplicated.
     */
    private lateinit var mMinutes: MutableMap<String, MutableList<String>>

    init {
        val view = View.inflate(context, R.layout.hh_chargeserver_dialog_pickup_time, null)
        setContentView(view)

        tvCancel = view.findViewById(R.id.dialog_cancel)
        tvOK = view.findViewById(R.id.pay_way_price)
        mWheelDay = view.findViewById(R.id.wheel_day)
        mWheelHour = view.findViewById(R.id.wheel_hour)
        mWheelMinute = view.findViewById(R.id.wheel_minute)

        tvCancel.setOnClickListener { dismiss() }
        // Dismisses first and then resolves the selection; the !! lookups throw if a selected day
        // or hour has no entry in the maps.
        tvOK.setOnClickListener {
            dismiss()
            val day = mDays[mWheelDay.selectedItemPosition]
            val hours = mHours[day.origin]!!
            val hour = hours[mWheelHour.selectedItemPosition]
            val key = "${day.origin} $hour"
            val minutes = mMinutes[key]!!
            val minute = minutes[mWheelMinute.selectedItemPosition]
            timeChangedListener?.invoke(day, hour, minute)
        }

        mWheelDay.setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
            override fun onWheelScroll(scrollOffsetY: Int) {
            }

            override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
            }

            // Example: with hours ["09","10"] stored for day D, selecting D loads those hours and
            // the minutes stored under "D 09".
            override fun onWheelSelected(position: Int) {
                val day = mDays[position].origin
                val hours = mHours[day]!!
                // the hour wheel is reset to its first item below
                val hour = hours[0]
                val key = "$day $hour"
                mWheelHour.setData(mHours[day])
                mWheelHour.setSelectedItemPosition(0)
                mWheelMinute.setData(mMinutes[key])
                mWheelMinute.setSelectedItemPosition(0)
            }

            override fun onWheelScrollStateChanged(state: Int) {
            }
        })
        mWheelHour.setOnWheelChangedListener(object : WheelView.OnWheelChangedListener {
            override fun onWheelScroll(scrollOffsetY: Int) {
            }

            override fun onWheelItemChanged(oldPosition: Int, newPosition: Int) {
            }

            override fun onWheelSelected(position: Int) {
                // The day comes from the day wheel's current position, so the key matches the hour
                // list being shown.
                val day = mDays[mWheelDay.selectedItemPosition].origin
                val hours = mHours[day]!!
                val hour = hours[position]
                val key = "$day $hour"
                mWheelMinute.setData(mMinutes[key])
                mWheelMinute.setSelectedItemPosition(0)
            }

            override fun onWheelScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Applied in onStart so that each time the dialog shows, its window is placed at the bottom at
     * full screen width, with height fitted to the content.
     */
    override fun onStart() {
        super.onStart()
        window!!.apply {
            val attr = attributes
            attr.gravity = Gravity.BOTTOM
            attr.width = getScreenWidth()
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = attr
        }
    }

    /**
     * Called only from the OK button, not while the wheels scroll, with the DayEntity and the hour
     * and minute strings.
     */
    var timeChangedListener: ((DayEntity, hour: String, minute: String) -> Unit)? = null

    fun setData(list: List<OrderTimeResponse>, fixedTime: String) {
        // Each call replaces all three collections, so data from an earlier call never mixes in.
        mDays = mutableListOf()
        mHours = mutableMapOf()
        mMinutes = mutableMapOf()

        list.forEachIndexed { index, item ->
            val day = item.date

            // With three or more entries, only the first three get labels, one fixed label per
            // position; later dates get no DayEntity, but their times are still stored. With two
            // entries, labelling starts at the second label; with one, only the third label is
            // used. An empty list adds no days, and mDays[0] below then throws.
            list.size.let {
                when {
                    it >= 3 -> when (index) {
                        0 -> mDays.add(DayEntity(day, "今天"))
                        1 -> mDays.add(DayEntity(day, "明天"))
                        2 -> mDays.add(DayEntity(day, "后天"))
                        else -> {
                        }
                    }
                    list.size == 2 -> when (index) {
                        0 -> mDays.add(DayEntity(day, "明天"))
                        1 -> mDays.add(DayEntity(day, "后天"))
                        else -> {
                        }
                    }
                    list.size == 1 -> mDays.add(DayEntity(day, "后天"))
                }
            }

            // Each time must be "hour:minute"; a time with no colon makes array[1] throw.
            item.timeList.forEach { time ->
                time.split(":").let { array ->
                    val hour = array[0]
                    val minute = array[1]
                    (mHours[day] ?: mutableListOf<String>().also { mHours[day] = it }).let {
                        it.contains(hour).ifNo { it.add(hour) }
                    }
                    "$day $hour".let { key ->
                        (mMinutes[key] ?: mutableListOf<String>().also { mMinutes[key] = it }).add(minute)
                    }
                }
            }
        }

        // fixedTime is read as "day hour:minute". A day that is not in mDays falls back to the
        // first day, so the index lookup below always finds it.
        fixedTime.split(" ").let {
            var day = try {
                it[0]
            } catch (e: Exception) {
                mDays[0].origin
            }
            val hasDay = mDays.indexOfFirst { it.origin == day } != -1
            if (!hasDay) {
                day = mDays[0].origin
            }
            val dayIndex = mDays.indexOfFirst { it.origin == day }.let { it.takeIf { it != -1 } ?: 0 }
            mWheelDay.setData(mDays)
            mWheelDay.setSelectedItemPosition(dayIndex)

            // A missing time part makes it[1] throw, which lands in the catch and selects the
            // first hour and its first minute.
            try {
                val time = it[1]
                time.split(":").let { timeArr ->
                    val hour = timeArr[0]
                    val min = timeArr[1]
                    val hours = mHours[day]!!
                    val hasHour = hours.indexOf(hour) != -1
                    // An unknown hour is replaced by the day's first hour, and the hour wheel goes
                    // to position 0. For example, "D 23:00" on a day whose hours are ["09","10"]
                    // selects hour 09.
                    val fixHour = if (!hasHour) hours[0] else hour
                    val minutes = mMinutes["$day $fixHour"]
                    // When no minute list exists under the key, position 0 is used.
                    val minuteIndex = minutes?.indexOf(min) ?: 0
                    mWheelHour.setData(hours)
                    mWheelHour.setSelectedItemPosition(if (hasHour) hours.indexOf(fixHour) else 0)
                    mWheelMinute.setData(minutes)
                    mWheelMinute.setSelectedItemPosition(minuteIndex)
                }
            } catch (e: Exception) {
                mHours[day]!!.let { hours ->
                    val fixHour = hours[0]
                    mWheelHour.setData(hours)
                    mWheelHour.setSelectedItemPosition(0)
                    mMinutes["$day $fixHour"].run {
                        mWheelMinute.setData(this)
                        mWheelMinute.setSelectedItemPosition(0)
                    }
                }
            }
        }
    }

    /**
     * origin is the key into the maps and the value passed back on OK; text is what the wheel
     * shows.
     */
    class DayEntity(var origin: String, var text: String) : IWheelEntity {
        override fun getWheelText() = text
    }
}
