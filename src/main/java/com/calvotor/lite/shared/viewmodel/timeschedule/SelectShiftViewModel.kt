/*
 * Loads shifts in the background and publishes them as a clickable list whose first entry stands
 * for no selection. load raises the loading flag, asks the shift service for shifts, and routes
 * results, error text and network state into four state flows wrapped in CallbackEvent. Each
 * entry's click handler writes the choice into the shared selection service, which also decides
 * which entry starts checked.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.ClickItem
import com.calvotor.lite.shared.network.dto.personal.shifts.Shift
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.ShiftService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectShiftViewModel : ViewModel(), KoinComponent {

    private val shiftService: ShiftService by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val translateRepository: ITranslateRepository by inject()

    val loading = MutableStateFlow(CallbackEvent(false))
    val shiftsLoaded = MutableStateFlow<CallbackEvent<List<ClickItem<Shift>>?>>(CallbackEvent(null))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))

    fun load() {
        // Set before the coroutine starts; only the third lambda passed to loadShifts sets it back
        // to false.
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            shiftService.loadShifts(true,
                { message: String, e: Throwable? ->
                    messageCallback.value = CallbackEvent(message)
                    // Both the message and the issue derived from the throwable are published, and
                    // the throwable may be null.
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
                },
                { loading.value = CallbackEvent(false) }) { shifts: List<Shift> ->
                networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                // The selection is read while the list is built, so later changes do not re-mark
                // existing items.
                val noneSelected = shiftSelectService.selectedShift == null
                // Leading "not selected" entry clears the current selection
                val none = Shift().apply { name = translateRepository.translate("not_selected_female") }
                val noneViewModel = ClickItem(none, noneSelected) { shiftSelectService.selectedShift = null }
                // Entries are matched by id rather than by reference, so a freshly loaded copy of
                // the selected shift is still checked.
                val shiftNotifications = shifts.map { d ->
                    ClickItem(d, shiftSelectService.selectedShift?.id == d.id) {
                        // The service is given the shift before it is stored as selected.
                        shiftSelectService.initWithShift(d)
                        shiftSelectService.selectedShift = d
                    }
                }
                // The "not selected" entry comes first, followed by the shifts in service order;
                // three shifts give four items.
                shiftsLoaded.value = CallbackEvent(listOf(noneViewModel) + shiftNotifications)
            }
        }

    }

}
