/*
 * Binds a day-schedule cell and turns a tap on it into single selection across the shared items
 * list. A tap clears every other selected item, toggles this one, and reports a newly selected
 * position through onRootClick. One instance serves every bind, so lastReportedPosition carries
 * over between binds and clicks and keeps onRootClick from firing twice for the same position.
 * Colours and backgrounds are recomputed from the model on each bind, including the rebind posted
 * after a tap.
 */
package com.calvotor.lite.common

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.lite.R
import com.calvotor.lite.databinding.ItemDayScheduleBinding
import com.calvotor.lite.shared.model.items.TimeScheduleItem
import com.calvotor.lite.view.common.setOnSafeClickListener

internal class ViewUtilsApplyDaysOfWeek2(
    private val onRootClick: (Int) -> Unit,
    private val recyclerView: RecyclerView,
    private val isPersonal: Boolean,
    private val items : List<TimeScheduleItem>
) : (ItemDayScheduleBinding, TimeScheduleItem) -> Unit {
    /**
     * Position last passed to onRootClick, or -1 when none is reported. A tap that deselects
     * resets it, so selecting the same position later is reported again.
     */
    private var lastReportedPosition = -1

    override fun invoke(itemBinding: ItemDayScheduleBinding, model: TimeScheduleItem) {
        with(itemBinding) {
            root.setOnSafeClickListener {
                // Clears every other selected item so that at most one stays selected after the
                // toggle below. The model itself is excluded so that its own flag can be flipped.
                items.filter { it.selected && it != model }.forEach {
                    it.selected = false
                }
                // Example: tapping an unselected item makes it the only selected one, while
                // tapping the selected item leaves none selected.
                model.selected = !model.selected

                root.post { if (model.selected) root.requestLayout() }
                // Rebinds every position, so a cleared item is redrawn wherever it sits. Runs later
                // on the message queue, after this listener returns.
                recyclerView.post { recyclerView.adapter?.notifyItemRangeChanged(0, items.size) }

                if (model.selected) {
                    lastReportedPosition = model.position
                    onRootClick(model.position)
                } else {
                    lastReportedPosition = -1
                }
            }

            // Runs on bind of a selected item only when that position has not been reported yet,
            // so a rebind (such as the one posted above) does not call onRootClick again.
            if (model.selected && model.position != lastReportedPosition) {
                lastReportedPosition = model.position
                onRootClick(model.position)
            }

            dayOfWeek.text = model.dayOfWeek

            dayOfWeek.setTextColor(
                ResourcesCompat.getColor(
                    recyclerView.resources,
                    if (model.selected) R.color.white else R.color.primary_dark_grey,
                    null
                )
            )

            if (model.isToday || model.selected) {
                image.background = recyclerView.resources.getDrawable(R.drawable.selected_date_background, null)
            }
            // The tint is chosen by priority: selected first, then today, then plain. A day that
            // is both today and selected gets primary_blue.
            image.backgroundTintList = ColorStateList.valueOf(
                recyclerView.resources.getColor(
                    if (model.selected) {
                        R.color.primary_blue
                    } else if (model.isToday) {
                        R.color.primary_blue_10
                    } else {
                        R.color.white
                    }, null
                )
            )

            // INVISIBLE rather than GONE keeps the mark's space, so cells line up whether or not
            // the day has events.
            mark.visibility = if (model.noneEvents(isPersonal)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            mark.setColorFilter(
                with(ResourceUtils) {
                    model.getShiftColor(isPersonal).parseColorSafely()
                }
            )
            day.text = model.dayOfMonth
            day.setTextColor(
                ResourcesCompat.getColor(
                    recyclerView.resources,
                    if (model.selected) {
                        R.color.white
                    } else if (model.isToday) {
                        R.color.primary_blue
                    } else {
                        R.color.primary_black
                    }, null
                )
            )
        }
    }
}
