/*
 * Builds a checklist of request statuses, leaving out APPROVED, pre-checked from the statuses
 * already stored on RequestsService. The list is built once, when the view model is created.
 * clearAll only changes it locally, and save writes the checked values back to the service.
 */
package com.calvotor.lite.shared.viewmodel.administration.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestsSelectStatusViewModel : ViewModel(), KoinComponent {

    private val requestsService: RequestsService by inject()

    val updateCallback: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(null))
    val statuses = RequestStatus.entries.filterNot {
        it == RequestStatus.APPROVED
    }.map {
        CheckedItem(
            value = it,
            checked = requestsService.selectedStatuses?.contains(it) ?: false
        )
    }

    fun clearAll() {
        statuses.forEach {
            it.checked = false
        }

        // Posts an event so observers can redraw the now-unchecked items.
        updateCallback.value = CallbackEvent(true)
    }

    fun save() {
        val statuses = statuses.filter {
            it.checked
        }.map {
            it.value
        }.toSet()

        // When nothing is checked, null is stored instead of an empty set.
        requestsService.selectedStatuses =
            if (statuses.isEmpty()) {
                null
            } else {
                statuses
            }
    }
}
