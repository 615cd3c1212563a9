/*
 * Binds one list row by checking which binding class the adapter created for it: day headers,
 * sub-headers, admin shift rows and add-shift rows each read a different optional field of the row
 * model. The matching field must be set, or binding throws, and a binding of any other class is
 * left unbound.
 */
package com.calvotor.lite.view.timeschedule

import androidx.viewbinding.ViewBinding
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ListItemScheduleAddShiftBinding
import com.calvotor.lite.databinding.ListItemScheduleAdminBinding
import com.calvotor.lite.databinding.ListItemScheduleAdminHeaderBinding
import com.calvotor.lite.databinding.ListItemScheduleSubHeaderBinding
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ListItem

internal class ListItemBinder(
        private val fragment: TimeScheduleAdministrativeFragment
) : (@ParameterName("binding") ViewBinding, @ParameterName("model") ListItem) -> Unit {

    override fun invoke(binding: ViewBinding, model: ListItem) {
        when (binding) {
            is ListItemScheduleAdminHeaderBinding -> {
                binding.run {
                    val dayItem = model.dayItem ?: throw RuntimeException("Specify day item")
                    header.text = dayItem.readableDate
                    val shiftCounter = dayItem.shiftCounter
                    // The count badge is shown only for days with at least one shift, so a count
                    // of zero hides it.
                    ViewUtils.applyIfVisible(shiftCount, shiftCounter > 0,
                            CountTextSetter(count = shiftCounter))
                }
            }
            is ListItemScheduleSubHeaderBinding -> {
                binding.subHeader.text = model.subHeader ?: throw RuntimeException("Specify sub header")
            }
            is ListItemScheduleAdminBinding -> {
                // The shift row's click passes its argument straight to the fragment's navigate.
                ViewUtils.applyAdminShift(
                        binding = binding,
                        item = model.item ?: throw RuntimeException("Specify schedule item"),
                        onClickListener = { fragment.navigate(it) })
            }
            is ListItemScheduleAddShiftBinding -> {
                // Each bind attaches a new listener carrying this row's model.
                binding.root.setOnSafeClickListener(onSafeClick = AddShiftClickListener(fragment, model))
            }
        }
    }
}
