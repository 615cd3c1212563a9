package com.calvotor.lite.common

import android.widget.TextView
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.view.common.setOnSafeClickListener

/**
 * Attaches an ApplyPersonalShiftClick to the open-shift text, built from the same item and
 * open-shift callback.
 */
internal class ApplyPersonalShiftTextViewSetup(
    private val item: TimeScheduleEventDataItem,
    private val requestOpenShift: () -> Unit
) : (TextView) -> Unit {
    override fun invoke(textOpenShift: TextView) {
        textOpenShift.setOnSafeClickListener(
            clickAction = ApplyPersonalShiftClick(
                item = item,
                requestOpenShift = requestOpenShift
            )
        )
    }
}
