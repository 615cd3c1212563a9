/*
 * Builds the status filter list from every PaperStatus value, checking those already held in
 * PapersService.selectedStatuses. save writes the checked items back, so the selection lives in
 * the service.
 */
package com.calvotor.lite.shared.viewmodel.administration.papers

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.administration.PaperStatus
import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PapersFilterStatusViewModel : ViewModel(), KoinComponent {

    private val papersService by inject<PapersService>()

    val statusesLoaded = MutableStateFlow(CallbackEvent<List<CheckedItem<PaperStatus>>?>(null))

    fun load() {
        statusesLoaded.value =
            CallbackEvent(PaperStatus.values().map { status ->
                CheckedItem(status, papersService.selectedStatuses?.contains(status) ?: false)
            })
    }

    fun clearAll() {
        // The empty selection is stored at once, and then every item is published unchecked.
        papersService.selectedStatuses = mutableListOf()
        load()
    }

    fun save() {
        // If nothing has been loaded yet, the list is null and the stored selection stays as it
        // is.
        statusesLoaded.value.peekContent()?.let { statuses ->
            papersService.selectedStatuses = statuses.filter { it.checked }.map { it.value }.toMutableList()
        }
    }
}
