/*
 * Lunch break row whose remove action can be replaced after construction through the mutable
 * callback.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.network.dto.personal.shifts.TimeScheduleShiftLunchAdd

class LunchItem(
    val lunch: TimeScheduleShiftLunchAdd,
    val title: String,
    val index: Int,
    var removeLunch: () -> Unit = {},
) {
    fun removeClicked() = removeLunch()
}
