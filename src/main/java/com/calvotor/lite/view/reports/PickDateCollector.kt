/*
 * Writes each emitted string into the fragment's pickDate text, replacing the previous value.
 */
package com.calvotor.lite.view.reports

import kotlinx.coroutines.flow.FlowCollector

internal class PickDateCollector(private val fragment: AccountReportsFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.binding.pickDate.text = value
    }
}
