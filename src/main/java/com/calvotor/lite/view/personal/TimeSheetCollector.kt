/*
 * Renders one timesheet holder into the personal report screen. Each emission replaces the list
 * adapter with a new BindingListAdapter over the holder's rows and then fills the totals footer.
 * TimesheetBindingInflater inflates the rows, and the lambda binds them, choosing visibility,
 * bottom padding and click behaviour from each row's noShifts, isShift and isCalendarEvent flags.
 */
package com.calvotor.lite.view.personal

import androidx.core.view.isVisible
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.shared.model.dataholder.TimeSheetDataHolder
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import kotlinx.coroutines.flow.FlowCollector

class TimeSheetCollector(private val fragment: PersonalReportFragment) : FlowCollector<TimeSheetDataHolder> {
    override suspend fun emit(holder: TimeSheetDataHolder) {
        fragment.binding.list.adapter = BindingListAdapter(
            holder.timeSheet,
            TimesheetBindingInflater(fragment),
            { binding, item ->
                with(ViewUtils) {
                    binding.weekDay.text = item.date
                    binding.noShifts.isVisible = item.noShifts
                    binding.time.applyIfVisible(item.isShift, TimeSheetTimeSetter(item))
                    binding.salary.applyIfVisible(item.hasSalary, TimeSheetSalarySetter(item))

                    binding.calendarEvent.applyIfVisible(item.isCalendarEvent) {
                        it.text = item.eventSkill
                        with(ResourceUtils) {
                            it.setTextColor(item.eventColor.parseColorSafely())
                            it.setBackgroundTintColor(item.eventBackgroundColor.parseColorSafely())
                        }
                    }
                    // Rows with a shift or marked as no-shift get timesheet padding, calendar
                    // events get large padding, and others get zero; the shift check wins if
                    // several flags are set, and only the bottom padding changes.
                    val paddings = if (item.isShift || item.noShifts)
                        R.dimen.timesheet_padding
                    else if (item.isCalendarEvent) {
                        R.dimen.large_padding_vertical
                    } else
                        R.dimen.zero_padding

                    with(binding.container) {
                        setPadding(paddingLeft, paddingTop, paddingRight, resources.getDimension(paddings).toInt())
                        // Only ordinary rows open the detail screen, and the row is selected
                        // before navigating.
                        setOnSafeClickListener {
                            if (!item.noShifts && !item.isCalendarEvent) {
                                item.select()
                                fragment.navigate(R.id.openPersonalReportInfoFragment)
                            }
                        }
                    }
                    // Uses the same condition as the click listener, so the arrow shows exactly on
                    // rows that respond to taps.
                    binding.arrowRight.isVisible = !item.noShifts && !item.isCalendarEvent
                }
            }
        )
        fragment.binding.totalTime.text = holder.timeSummary
        // An empty salary summary hides the total and sets no start drawable (0); otherwise the
        // money icon is shown.
        fragment.binding.totalSalary.isVisible = holder.salarySummary.isNotEmpty()
        fragment.binding.totalSalary.setCompoundDrawablesWithIntrinsicBounds(
            if (holder.salarySummary.isNotEmpty()) R.drawable.ic_money else 0,
            0, 0, 0
        )
        fragment.binding.totalSalary.text = holder.salarySummary
    }
}
