/*
 * Refreshes the overview screen each time a shift list arrives. It takes the current shift for the
 * header, shows or hides the dashboard widgets from the view model's flags, and rebuilds the shift
 * list. The header name and color appear only when shifts are enabled and a current shift exists.
 */
package com.calvotor.lite.view.overview

import android.view.View
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewShiftItem
import com.calvotor.lite.shared.network.dto.personal.overview.ShiftStatus
import com.calvotor.lite.shared.network.dto.personal.overview.titleOrDefaultName
import com.calvotor.lite.view.common.BindingListAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class ShiftsFlowCollector(private val fragment: PersonalOverviewFragment) :
    FlowCollector<List<PersonalOverviewShiftItem>> {
    override suspend fun emit(shifts: List<PersonalOverviewShiftItem>) = with(fragment) {
        // find returns the first match, so when several shifts are CURRENT, only the earliest one
        // in the list drives the header.
        val currentShift = shifts.find { it.status == ShiftStatus.CURRENT }
        binding.shiftName.text = currentShift.titleOrDefaultName()
        binding.shiftName.visibility =
            if (viewModel.showShifts && currentShift != null) View.VISIBLE else View.GONE
        binding.reportWidget.visibility =
            if (viewModel.showReport) View.VISIBLE else View.GONE
        binding.messagesWidget.visibility =
            if (viewModel.showMessages) View.VISIBLE else View.GONE
        binding.shiftsWidget.visibility =
            if (viewModel.showShifts) View.VISIBLE else View.GONE
        // Example: an empty list with showShifts true leaves currentShift null, which hides the
        // header name and color and shows the empty-list text.
        binding.noShiftsTv.visibility =
            if (shifts.isEmpty() && viewModel.showShifts) View.VISIBLE else View.GONE
        // With no current shift the color is parsed from null; the view is then hidden by the next
        // step.
        binding.shiftColor.setColorFilter(ResourceUtils.parseColorSafely(currentShift?.color))
        binding.shiftColor.visibility =
            if (viewModel.showShifts && currentShift != null) View.VISIBLE else View.GONE
        // A fresh adapter is set on every emission, built from the row factory and binder.
        binding.shiftsRv.adapter = BindingListAdapter(
            items = shifts,
            initBinding = ShiftItemBindingFactory(fragment),
            doBind = ShiftItemBinder(fragment)
        )
        // Makes the with block, and so emit, return Unit.
        Unit
    }
}
