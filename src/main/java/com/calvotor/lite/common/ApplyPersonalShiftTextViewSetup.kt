package com.calvotor.lite.common

import android.widget.TextView
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.view.common.setOnSafeClickListener

/**
 * Attaches a ViewUtilsApplyPersonalShift6_1 click to the open-shift text, built from the same item and
 * open-shift callback.
 */
internal class ApplyPersonalShiftTextViewSetup(
    private val item: TimeScheduleEventDataItem,
    private val requestOpenShift: () -> Unit
) : (TextView) -> Unit {
    override fun invoke(textOpenShift: TextView) {
        textOpenShift.setOnSafeClickListener(
            onSafeClick = ViewUtilsApplyPersonalShift6_1(
                item = item,
                requestOpenShift = requestOpenShift
            )
        )
    }
}
