/*
 * Function object that always returns the fragment it was built with.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.Fragment

class TimeSchedulePersonalFragmentFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment{
    override fun invoke() = fragment
}
