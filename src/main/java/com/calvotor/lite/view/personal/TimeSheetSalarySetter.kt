/*
 * Writes a timesheet item's salary into whichever TextView it is given.
 */
package com.calvotor.lite.view.personal

import android.widget.TextView
import com.calvotor.lite.shared.model.TimeSheetItem

internal class TimeSheetSalarySetter(private val item: TimeSheetItem) : (TextView) -> Unit {
    override fun invoke(text: TextView) {
        text.text = item.salary
    }
}
