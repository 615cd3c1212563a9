/*
 * Sets a TextView's label from the event's open-shift status: the shifts-exchange string for an
 * open shift, otherwise the assigned-from-exchange string.
 */
package com.calvotor.lite.view.timeschedule

import android.widget.TextView

import com.calvotor.lite.R
import com.calvotor.lite.shared.network.dto.personal.timeScheduleEvent.TimeScheduleEvent

internal class OpenShiftLabelSetter(private val event: TimeScheduleEvent) :
    (TextView) -> Unit by({
        it.setText(
            if (event.isOpenShift()) R.string.shifts_exchange
            else R.string.assigned_from_shifts_exhange
        )
    })
