/*
 * Lets the user pick positions, with SelectService holding the shared selection. load fetches
 * positions through PositionService off the main thread, wraps each one in a CheckedItem that is
 * ticked when SelectService already holds it, keeps the list in positions and posts it on
 * positionsLoaded. clearSelected unticks every item and reposts the list, and save writes the
 * ticked values back to SelectService.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.administration.Position
import com.calvotor.lite.shared.service.PositionService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimeScheduleSelectPositionViewModel : ViewModel(), KoinComponent {
    private val positionService: PositionService by inject()
    private val selectService: SelectService by inject()

    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val positionsLoaded: MutableStateFlow<CallbackEvent<List<CheckedItem<Position>>>> = MutableStateFlow(CallbackEvent(null))
    val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))
    val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue>> = MutableStateFlow(CallbackEvent(null))

    /**
     * This list stays empty until a load succeeds, so calling save before then replaces the shared
     * selection with an empty list.
     */
    private var positions: List<CheckedItem<Position>> = emptyList()

    fun clearSelected() {
        viewModelScope.launch(Dispatchers.Default) {
            // Items are changed in place, and a fresh CallbackEvent wraps the same list so that
            // observers receive a new value.
            positions.forEach { it.checked = false }
            positionsLoaded.value = CallbackEvent(positions)
        }
    }

    fun load() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            positionService.loadPositions(true, { message, throwable ->
                networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                messageCallback.value = CallbackEvent(message)
            }, {
                loading.value = CallbackEvent(false)
            }, {
                networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                // Example: if SelectService holds A and the server returns A and B, the result is
                // A ticked and B unticked. Matching depends on Position equality through contains.
                positions = it.map { position ->
                    CheckedItem(position, selectService.positions.contains(position))
                }
                positionsLoaded.value = CallbackEvent(positions)
            })
        }
    }

    fun save() {
        selectService.positions = ArrayList(positions.filter { it.checked }.map { it.value })
    }
}
