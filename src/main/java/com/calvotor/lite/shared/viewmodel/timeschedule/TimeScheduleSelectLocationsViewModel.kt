/*
 * Supplies the location picker for time schedules by subclassing SelectLocationsViewModel, setting
 * accountAllowed to true and giving each state flow its starting value. Loading, search, selection
 * and saving all run through the base class methods, which these overrides call unchanged.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.model.items.SelectionStatus
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.viewmodel.location.SelectLocationsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

class TimeScheduleSelectLocationsViewModel : SelectLocationsViewModel(), KoinComponent {

    override val accountAllowed: Boolean = true

    /**
     * Starting states are: not loading, no message, no network issue, no locations yet, zero
     * selected and SelectionStatus.UnSelected. Observers that collect before a load therefore see
     * an empty selection.
     */
    override val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    override val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))
    override val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue>> = MutableStateFlow(CallbackEvent(null))
    override val locationsLoadedCallback: MutableStateFlow<CallbackEvent<List<CheckedItem<Location>>>> = MutableStateFlow(CallbackEvent(null))
    override val selectedCountCallback: MutableStateFlow<CallbackEvent<Int>> = MutableStateFlow(CallbackEvent(0))
    override val selectionStatusCallback: MutableStateFlow<CallbackEvent<SelectionStatus>> = MutableStateFlow(CallbackEvent(SelectionStatus.UnSelected))

    /**
     * Each override here forwards to the base method with the same arguments and adds no behaviour
     * of its own.
     */
    override fun load() {
        super.load()
    }

    override fun changeAll(selected: Boolean) {
        super.changeAll(selected)
    }

    override fun save(closeAction: () -> Unit) {
        super.save(closeAction)
    }

    override fun onSearch(input: String) {
        super.onSearch(input)
    }

    override fun toggleAllSelected() {
        super.toggleAllSelected()
    }

}
