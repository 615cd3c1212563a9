/*
 * Binds one interval row: name, start-end text, type, contour and colour swatch, hiding empty
 * fields and opening interval details on click.
 */
package com.calvotor.lite.view.timeclock

import androidx.core.view.isGone
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.databinding.ListItemCommonInervalBinding
import com.calvotor.lite.shared.model.items.CommonIntervalItem
import com.calvotor.lite.view.common.setOnSafeClickListener

internal class CommonIntervalItemBinder(
	private val fragment: TimeClockCommonIntervalsFragment
) : (ListItemCommonInervalBinding, CommonIntervalItem) -> Unit {

	override fun invoke(binding: ListItemCommonInervalBinding, model: CommonIntervalItem) {
		// A new handler is built on each click from the model bound to this row at that time.
		binding.root.setOnSafeClickListener { CommonIntervalInfoClickHandler(model, fragment)(it) }
		binding.eventColor.setColorFilter(with(ResourceUtils) { model.color.parseColorSafely() })
		binding.accessEventName.text = model.accessEvent
		binding.interval.text = model.startEnd
		binding.type.text = model.type
		binding.contour.text = model.contour
		// The indicator is hidden for active intervals, so it shows only when active is false.
		binding.isActive.isGone = model.active
		binding.type.isGone = model.type.isEmpty()
		binding.contour.isGone = model.contour.isEmpty()
	}
}
