/*
 * Loads positions and turns them into a pickable list for a shift, led by a translated "not
 * selected" entry. Results, errors and loading state go out through four MutableStateFlows wrapped
 * in CallbackEvent for observers to read. The list stays empty until load is called. Each item's
 * click handler writes straight into ShiftSelectService.position, so the chosen position lives in
 * that shared service and not in this view model.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.ClickItem
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.PositionService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectPositionForShiftViewModel : ViewModel(), KoinComponent {

    val loading = MutableStateFlow(CallbackEvent(false))
    /**
     * Holds null until the first successful load. After that, with N positions it holds N+1 items,
     * because the "not selected" entry always comes first.
     */
    val positionsLoaded = MutableStateFlow(CallbackEvent<List<ClickItem<String>>>(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))

    private val positionService: PositionService by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val translateRepository: ITranslateRepository by inject()

    fun load() {
        // Raised before the coroutine starts so the spinner shows at once; completed lowers it again.
        loading.value = CallbackEvent(true)
        // The load runs on Dispatchers.Default, so every callback below sets its flow value from
        // that dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            // On failure, fail sends both the message code and the network issue, and
            // success resets the issue to NONE.
            positionService.loadPositions(
                true,
                fail = { code, e ->
                    messageCallback.value = CallbackEvent(code)
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                },
                completed = {
                    loading.value = CallbackEvent(false)
                },
                success = {
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    val clickItems = listOf(ClickItem(
                        value = translateRepository.translate("not_selected_female"),
                        selected = shiftSelectService.position == null
                    ) {
                        // Clicking this entry clears the choice, and it shows as selected only
                        // when no position is stored.
                        shiftSelectService.position = null
                    }) + it.map { position ->
                        ClickItem(position.name ?: "", shiftSelectService.position?.id == position.id) {
                            shiftSelectService.position = position
                        }
                    }
                    positionsLoaded.value = CallbackEvent(clickItems)
                }
            )
        }
    }
}
