/*
 * Applies the analytics section of a changed global config to Tracker. If a filter list is
 * present, it installs it as an event filter, and it always passes the enable flag when the
 * section exists. Analytics and Filter hold the parsed settings, and EventFilterImpl matches
 * events against them.
 */
package com.evrilin.energesdk.tracker

import com.evrilin.energesdk.globalconfig.GlobalConfig
import com.evrilin.energesdk.globalconfig.GlobalConfigObserver
import com.evrilin.library.tracker.Tracker
import com.evrilin.library.tracker.event.Event
import com.evrilin.library.tracker.runtime.EventFilter
import java.util.ArrayList

object TrackerGlobalConfigObserver : GlobalConfigObserver {

    override fun onConfigChanged(config: GlobalConfig) {
        // With no analytics section, neither the filter nor the switch is touched.
        val analytics = config.analytics ?: return

        val filterEvent = analytics.filterEvent
        // A null filter list makes no checkEventFilter call, so an earlier filter is not replaced
        // here.
        if (filterEvent != null) {
            Tracker.checkEventFilter(EventFilterImpl(filterEvent))
        }

        Tracker.checkSwitch(analytics.enable)
    }

    class Analytics {
        var enable: Boolean = false
        var filterEvent: ArrayList<Filter>? = null
    }

    class Filter {
        var eventId: String? = null
        var filterVersion: ArrayList<String>? = null
    }

    class EventFilterImpl(private val filters: ArrayList<Filter>) : EventFilter {
        override fun filter(event: Event): Boolean {
            filters.forEach { filter ->
                if (event.eventId == filter.eventId) {
                    if (filter.filterVersion?.contains("1.1.67.1") == true) {
                        return true
                    }
                }
            }
            return false
        }
    }

}
