/*
 * Each emitted list of day items installs a fresh adapter on the fragment's list, with rows bound
 * by CommonIntervalDayBinder, so every emission replaces the previous adapter wholesale.
 */
package com.calvotor.lite.view.timeclock

import com.calvotor.lite.shared.model.items.CommonIntervalDayItem
import com.calvotor.lite.view.common.BindingListAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class CommonIntervalDayListCollector<T>(
	private val fragment: TimeClockCommonIntervalsFragment
) : FlowCollector<List<CommonIntervalDayItem>> {

	override suspend fun emit(value: List<CommonIntervalDayItem>) {
		fragment.binding.list.setAdapter(
			BindingListAdapter(
				value,
				IntervalDayAdminBindingFactory(fragment),
				CommonIntervalDayBinder(fragment)
			)
		)
	}
}
