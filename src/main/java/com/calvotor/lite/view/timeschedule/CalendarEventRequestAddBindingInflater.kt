/*
 * Inflates FragmentCalendarEventAddBinding from a LayoutInflater; as a singleton Function1 it can
 * be passed wherever a (LayoutInflater) -> binding function is expected.
 */
package com.calvotor.lite.view.timeschedule

import android.view.LayoutInflater
import com.calvotor.lite.databinding.FragmentCalendarEventAddBinding

internal object CalendarEventRequestAddBindingInflater :
    Function1<LayoutInflater, FragmentCalendarEventAddBinding> {

    override fun invoke(inflater: LayoutInflater): FragmentCalendarEventAddBinding {
        return FragmentCalendarEventAddBinding.inflate(inflater)
    }
}
