/*
 * Returns the same wrapped Fragment instance on every call.
 */
package com.calvotor.lite.view.timeclock

import androidx.fragment.app.Fragment

internal class TimeClockCommonIntervalsFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke() = fragment
}
