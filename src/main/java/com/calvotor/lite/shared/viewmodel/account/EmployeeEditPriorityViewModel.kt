/*
 * Offers the five star priorities for the selected skill and stores the chosen one on that skill
 * in SelectService.
 */
package com.calvotor.lite.shared.viewmodel.account

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.Priority
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeEditPriorityViewModel : ViewModel(), KoinComponent {
    private val selectService: SelectService by inject()
    val prioritiesLoaded: MutableStateFlow<CallbackEvent<List<CheckedItem<Priority>>>> = MutableStateFlow(
        CallbackEvent(null))

    fun load() {
        // With no selected skill the default is 5. For priority 3 only the item "3" is checked.
        val p = selectService.selectedSkill?.priority ?: 5
        val p2 = mutableListOf<CheckedItem<Priority>>()
        for (star in 1..5) {
            p2.add(CheckedItem(Priority(star.toString(), star), p == star))
        }
        prioritiesLoaded.value = CallbackEvent(p2)
    }

    fun select(model: CheckedItem<Priority>) {
        // Without a selected skill the choice is ignored.
        val selectedSkill = selectService.selectedSkill ?: return
        selectedSkill.priority = model.value.starCount
    }
}
