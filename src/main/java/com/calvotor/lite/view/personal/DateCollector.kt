/*
 * Writes each emitted string straight into the fragment's date picker label.
 */
package com.calvotor.lite.view.personal

import kotlinx.coroutines.flow.FlowCollector

class DateCollector(private val fragment: PersonalReportFragment) : FlowCollector<String> {
    override suspend fun emit(s: String) {
        fragment.binding.pickDate.text = s
    }
}
