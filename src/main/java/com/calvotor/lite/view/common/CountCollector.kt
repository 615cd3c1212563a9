/*
 * Reflects each emitted selection count in the fragment's apply button and subtitle.
 */
package com.calvotor.lite.view.common

import kotlinx.coroutines.flow.FlowCollector

internal class CountCollector(private val fragment: SelectEmployeesFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // A count of zero disables apply unless acceptZeroEmployeesSelected is set; a count of 3,
        // for example, enables it.
        fragment.binding.apply.isEnabled =
            fragment.viewModel.acceptZeroEmployeesSelected || value != 0
        fragment.setSubtitle(value)
    }
}
