/*
 * Extends the picker options with a start hour and an end hour, both starting at 0.
 */
package com.evrilin.library.widget.time

import com.bigkoo.pickerview.configure.PickerOptions

class HHTimePickerOptions(buildType: Int) : PickerOptions(buildType) {

    /**
     * 开始小时
     */
    var startHour = 0

    /**
     * 结束小时
     */
    var endHour: Int = 0
}
