/*
 * Fetches the selected timesheet entry through TimeSheetService and republishes its date and item
 * list as state flows for a screen to observe; items stays empty until load is called.
 */
package com.calvotor.lite.shared.viewmodel.personal

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.service.personal.TimeSheetService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PersonalReportInfoViewModel : ViewModel(), KoinComponent {

    private val timeSheetService: TimeSheetService by inject()

    val date: MutableStateFlow<CallbackEvent<String>>
    val items: MutableStateFlow<CallbackEvent<List<TypedListItem>>>

    init {
        // Date starts as an empty string and items as a null-wrapped event until the load callback
        // runs.
        date = MutableStateFlow(CallbackEvent(""))
        items = MutableStateFlow(CallbackEvent(null))
    }

    fun load() {
        timeSheetService.loadSelected { date, items ->
            this@PersonalReportInfoViewModel.date.value = CallbackEvent(date)
            this@PersonalReportInfoViewModel.items.value = CallbackEvent(items)
        }
    }
}
