/*
 * Toggles the fragment's progress view: true makes it VISIBLE, and false sets it to GONE through
 * isVisible.
 */
package com.calvotor.lite.view.timeschedule

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarEventRequestAddProgressCollector(
    private val fragment: CalendarEventRequestAddFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.progress.root.isVisible = value
    }
}
