/*
 * Styles a TextView to show whether the employee has seen a shift. The text comes from the
 * ShiftInfo, while the start icon and the text colour are both chosen from the event's
 * seenByEmployee flag.
 */
package com.calvotor.lite.view.timeschedule

import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent

internal class ShiftSeenStatusStyler(private val info: ShiftInfo, private val event: TimeScheduleEvent) :
    (TextView) -> Unit by({
        it.text = info.readableSeenByEmployeeText
        /**
         * A true flag gives the viewed icon; a false flag gives the not-viewed icon.
         */
        @DrawableRes val drawableRes =
            if (event.seenByEmployee) R.drawable.ic_shift_viewed
            else R.drawable.ic_shift_not_viewed
        ViewUtils.setDrawableStart(it, drawableRes)
        /**
         * The colour follows the flag on the event passed in. A false
         * flag gives red.
         */
        @ColorRes val colorRes =
            if (event.seenByEmployee) R.color.secondary_green
            else R.color.red_unavailable
        /**
         * Passing null as the theme resolves the colour resource without applying any theme
         * attributes.
         */
        it.setTextColor(it.resources.getColor(colorRes, null))
})
