/*
 * Hands each emitted network issue to the fragment's networkError view through its setup call.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.model.NetworkIssue
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkIssueCollector<T>(
	private val fragment: TimeClockCommonIntervalsFragment
) : FlowCollector<NetworkIssue> {

	override suspend fun emit(value: NetworkIssue) {
		fragment.binding.networkError.setup(value)
	}
}
