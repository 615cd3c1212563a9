/*
 * Flow collector that navigates back to the schedule destination when a value arrives.
 */
package com.calvotor.lite.view.timeschedule

import androidx.navigation.findNavController
import com.calvotor.lite.R
import kotlinx.coroutines.flow.FlowCollector

internal class PopBackStackCollector(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment,
) : FlowCollector<Boolean> {

    /**
     * Any emitted value, true or false, pops the back stack; with inclusive false, schedule stays
     * on the stack. A null activity skips the navigation.
     */
    override suspend fun emit(value: Boolean) {
        fragment.activity?.findNavController(R.id.main_menu_navigation)
            ?.popBackStack(R.id.schedule, false)
    }
}
