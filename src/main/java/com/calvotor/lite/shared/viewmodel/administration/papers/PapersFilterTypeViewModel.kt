/*
 * Presents the paper types as a checklist for filtering and writes the ticked ones back into the
 * shared PapersService selection. load fetches the types off the main thread and publishes them
 * through typesLoaded, ticking those already in selectedTypes. clearAll and save both work on that
 * published list, so they do nothing until a load has delivered one. Observers receive each state
 * change through the MutableStateFlow fields, which wrap every value in a CallbackEvent.
 */
package com.calvotor.lite.shared.viewmodel.administration.papers

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.administration.PaperType
import com.calvotor.lite.shared.service.administration.PapersService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PapersFilterTypeViewModel : ViewModel(), KoinComponent {

    private val papersService : PapersService by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val typesLoaded = MutableStateFlow(CallbackEvent<List<CheckedItem<PaperType>>>(null))
    val networkErrorCallback = MutableStateFlow(
        CallbackEvent<NetworkIssue>(null))

    fun load() {
        // Set before the launch; only the second callback passed to loadPaperTypes sets it back to
        // false.
        loading.value = CallbackEvent(true)
        viewModelScope.launch (Dispatchers.Default) {
            papersService.loadPaperTypes(
                { msg, e ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                    messageCallback.value = CallbackEvent(msg)
                },
                {
                    loading.value = CallbackEvent(false)
                },
                { list ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    // Each type is ticked when the service's current selection contains it; with a
                    // null selection every item starts unticked.
                    typesLoaded.value = CallbackEvent(
                        list.mapIndexed { _, paperType ->
                            CheckedItem(
                                paperType,
                                papersService.selectedTypes?.contains(paperType) ?: false
                            )
                        }
                    )
                }
            )
        }
    }

    fun clearAll() {
        papersService.selectedTypes = null
        // Clears the service selection at once, without waiting for save. The existing items are
        // unticked in place and re-emitted in a new list, so observers get a fresh event.
        typesLoaded.value.peekContent()?.let { actualList ->
            typesLoaded.value = CallbackEvent(actualList.map {
                it.checked = false
                it
            })
        }
    }

    fun save() {
        typesLoaded.value.peekContent()?.let { actualList ->
            papersService.selectedTypes = ArrayList(
                    actualList
                    .filter { it.checked }
                    .map { checkedItem -> checkedItem.value }
            )
        }
    }
}
