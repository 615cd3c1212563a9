/*
 * Makes the clicked day the selected one, then rebinds all days on the recycler view with the same
 * mode and click callback.
 */
package com.calvotor.lite.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.shared.model.items.TimeScheduleItem

class DaySelectClick(
        private val items: List<TimeScheduleItem>,
        private val model: TimeScheduleItem,
        private val recyclerView: RecyclerView,
        private val isPersonal: Boolean,
        private val onRootClick: (Int) -> Unit) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Clearing every flag first leaves exactly one day selected, as long as the model is in
        // the list.
        items.forEach { item -> item.selected = false }
        model.selected = true
        with(ViewUtils) {
            recyclerView.applyDaysOfWeek(items, isPersonal, onRootClick)
        }
    }
}
