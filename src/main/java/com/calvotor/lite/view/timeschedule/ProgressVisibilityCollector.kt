/*
 * Shows the fragment's progress overlay for a true value and hides it with GONE for a false one,
 * so it takes no layout space.
 */
package com.calvotor.lite.view.timeschedule

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор индикатора загрузки
 */
internal class ProgressVisibilityCollector(
    private val fragment: TimeScheduleAdministrativeAddShiftFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = with(fragment) {
        binding.progress.root.visibility = if (value) View.VISIBLE else View.GONE
    }
}
