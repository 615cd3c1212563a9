/*
 * Drives the fragment's progress overlay from a Boolean flow: true makes it visible, and false
 * hides it with GONE so it takes no layout space.
 */
package com.calvotor.lite.view.timeschedule

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressShowCollector(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.progress.root.visibility = if (value) View.VISIBLE else View.GONE
    }
}
