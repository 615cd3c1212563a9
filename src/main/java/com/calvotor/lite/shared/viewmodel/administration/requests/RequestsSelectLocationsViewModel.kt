/*
 * Connects the shared location picker to RequestsService by keeping the chosen locations there as
 * a set of ids instead of Location objects. setSelectedLocations writes that set and
 * getSelectedLocationIds reads it back, so the selection lives on the injected service rather than
 * in this view model. The state flows start with an unset or zero event, except loading (false)
 * and selection status (UnSelected).
 */
package com.calvotor.lite.shared.viewmodel.administration.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.model.items.SelectionStatus
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.viewmodel.location.SelectLocationsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestsSelectLocationsViewModel : SelectLocationsViewModel(), KoinComponent {

    private val requestsService: RequestsService by inject()

    override val accountAllowed: Boolean = true

    override val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    override val messageCallback: MutableStateFlow<CallbackEvent<String>> = MutableStateFlow(CallbackEvent(null))
    override val networkErrorCallback: MutableStateFlow<CallbackEvent<NetworkIssue>> =
        MutableStateFlow(CallbackEvent(null))
    override val locationsLoadedCallback: MutableStateFlow<CallbackEvent<List<CheckedItem<Location>>>> =
        MutableStateFlow(CallbackEvent(null))
    override val selectedCountCallback: MutableStateFlow<CallbackEvent<Int>> = MutableStateFlow(CallbackEvent(0))
    override val selectionStatusCallback: MutableStateFlow<CallbackEvent<SelectionStatus>> =
        MutableStateFlow(CallbackEvent(SelectionStatus.UnSelected))

    override fun setSelectedLocations(locations: List<Location>) {
        // Locations with a null id are dropped and repeated ids collapse, so three locations where
        // one has no id and two share an id give a one-element set.
        val ids = locations.mapNotNull {
            it.id
        }.toSet()

        // Replaces the whole stored selection rather than merging into it.
        requestsService.selectedLocationIds = ids
    }

    /**
     * A null selection on the service is read as an empty set.
     */
    override fun getSelectedLocationIds() = requestsService.selectedLocationIds.orEmpty()
}
