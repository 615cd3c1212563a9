/*
 * Fills one lunch-break row of the add-shift screen and wires its controls to edit that row's
 * LunchItem in place. Each time field opens the fragment's time picker seeded with the current
 * start or end millis. The chosen hours and minutes go into model.lunch, and the label is then
 * re-read from it. Date fields are shown and clickable only when theSameDay is false. The remove
 * button updates the model and then asks the fragment to redraw its lunches.
 */
package com.calvotor.lite.view.timeschedule

import android.view.View

import com.calvotor.lite.common.SingleSelectDatePickerCallback
import com.calvotor.lite.common.TimePickerCallback
import com.calvotor.lite.databinding.ListItemLunchBinding
import com.calvotor.lite.shared.model.items.LunchItem
import com.calvotor.lite.view.common.setOnSafeClickListener

/**
 * Заполнение одной строки обеденного перерыва
 */
internal class LunchRowBinder(private val theSameDay: Boolean,
                              private val fragment: TimeScheduleAdministrativeAddShiftFragment
) : (ListItemLunchBinding, LunchItem) -> Unit {

    /**
     * Each picker callback is built inside its click lambda, so the picker opens on the value
     * saved at click time rather than at bind time.
     */
    override fun invoke(binding: ListItemLunchBinding, model: LunchItem) {
        binding.timeStartValue.setOnSafeClickListener {
            fragment.showTimePicker(
                TimePickerCallback(currentMillis = model.lunch.getReadableStartMillis(),
                    timeSelected = { h, m ->
                        model.lunch.setStartTime(h, m)
                        binding.timeStartValue.text = model.lunch.getReadableStartTime()
                    }))
        }
        // Visibility is set on every bind, so a reused row switches correctly between same-day and
        // multi-day layouts.
        binding.dateStart.visibility = if (theSameDay) View.GONE else View.VISIBLE
        binding.dateStartValue.visibility = if (theSameDay) View.GONE else View.VISIBLE

        // For a same-day shift only the time parts of start and end can be edited, and no date
        // listener is set here.
        if (!theSameDay) {
            binding.dateStartValue.setOnSafeClickListener {
                fragment.showSingleSelectDatePicker(
                    SingleSelectDatePickerCallback(selection = model.lunch.getReadableStartMillis(),
                        positiveClick = {
                            model.lunch.setStart(it)
                            binding.dateStartValue.text = model.lunch.getReadableStartDate()
                        }))
            }
        }

        binding.timeEndValue.setOnSafeClickListener {
            fragment.showTimePicker(
                TimePickerCallback(currentMillis = model.lunch.getReadableEndMillis(),
                    timeSelected = { h, m ->
                        model.lunch.setEndTime(h, m)
                        binding.timeEndValue.text = model.lunch.getReadableEndTime()
                    }))
        }

        binding.dateEnd.visibility = if (theSameDay) View.GONE else View.VISIBLE
        binding.dateEndValue.visibility = if (theSameDay) View.GONE else View.VISIBLE

        if (!theSameDay) {
            binding.dateEndValue.setOnSafeClickListener {
                fragment.showSingleSelectDatePicker(
                    SingleSelectDatePickerCallback(selection = model.lunch.getReadableEndMillis(),
                        positiveClick = {
                            model.lunch.setEnd(it)
                            binding.dateEndValue.text = model.lunch.getReadableEndDate()
                        }))
            }
        }

        binding.lunchesTitle.text = model.title
        // Stores model.index on the end-date label's tag, so the view carries its row position.
        binding.dateEnd.tag = model.index
        // Labels are filled from the model after the listeners are set, so a rebound row shows the
        // current lunch values even before any click.
        binding.timeStartValue.text = model.lunch.getReadableStartTime()
        binding.dateStartValue.text = model.lunch.getReadableStartDate()
        binding.timeEndValue.text = model.lunch.getReadableEndTime()
        binding.dateEndValue.text = model.lunch.getReadableEndDate()

        binding.remove.setOnSafeClickListener {
            // initLunches runs after removeClicked, so the fragment redraws only once the model
            // has dropped this lunch.
            model.removeClicked()
            fragment.initLunches()
        }
    }
}
