/*
 * Binds one day row of the admin list: header date, working-time range, an add button and
 * separator tied to editAvailable, and a nested interval list that gets a new adapter on every
 * bind.
 */
package com.calvotor.lite.view.timeclock

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.calvotor.lite.databinding.ListItemIntervalDayAdminBinding
import com.calvotor.lite.shared.model.items.CommonIntervalDayItem
import com.calvotor.lite.view.common.BindingListAdapter

internal class CommonIntervalDayBinder(
	private val fragment: TimeClockCommonIntervalsFragment
) : (ListItemIntervalDayAdminBinding, CommonIntervalDayItem) -> Unit {

	override fun invoke(binding: ListItemIntervalDayAdminBinding, model: CommonIntervalDayItem) {
		binding.header.text = model.fullDate
		binding.workingTime.text = model.intervalRange
		with(fragment) {
			binding.add.safeClickListenerIfVisible(model.editAvailable, AddIntervalClickHandler(model, fragment))
		}
		binding.separator.isVisible = model.editAvailable
		// An empty range string hides the working-time text entirely.
		binding.workingTime.isGone = model.intervalRange.isEmpty()
		val dataList = model.intervals
		binding.intervals.setAdapter(
			when {
				// A day without intervals still gets one row: a single null item bound by the
				// placeholder binder.
				dataList.isEmpty() -> BindingListAdapter(
					listOf(null),
					NoEmployeeBindingFactory(fragment),
					NoIntervalsHeaderBinder(fragment)
				)
				else -> BindingListAdapter(
					dataList, CommonIntervalBindingFactory(fragment), CommonIntervalItemBinder(fragment)
				)
			}
		)
	}
}
