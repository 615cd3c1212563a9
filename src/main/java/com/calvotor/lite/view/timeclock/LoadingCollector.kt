/*
 * Each emitted flag drives both the swipe container's loading state and the loader's visibility,
 * so the two indicators change together.
 */
package com.calvotor.lite.view.timeclock

import androidx.core.view.isVisible
import com.calvotor.lite.common.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector<T>(
	private val fragment: TimeClockCommonIntervalsFragment
) : FlowCollector<Boolean> {

	override suspend fun emit(value: Boolean) {
		with(ViewUtils) {
			fragment.binding.swipeContainer.setLoading(value)
		}
		fragment.binding.loader.isVisible = value
	}
}
