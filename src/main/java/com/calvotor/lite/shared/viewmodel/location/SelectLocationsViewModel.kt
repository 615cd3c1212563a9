/*
 * Backs a location-picking screen. It loads locations from LocationApiService, keeps those that
 * pass filter, and wraps them as checkable items. Items whose ids are already stored in
 * SelectService start out checked. It publishes the list, the count and the selection status
 * through state flows that each carry a CallbackEvent. Search only narrows what is published,
 * while save writes every checked item back to SelectService. Subclasses must supply
 * accountAllowed and may narrow filter.
 */
package com.calvotor.lite.shared.viewmodel.location

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.model.items.SelectionStatus
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.service.LocationApiService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class SelectLocationsViewModel : ViewModel(), KoinComponent {
    private val locationService: LocationApiService by inject()
    private val selectService: SelectService by inject()

    open val loading = MutableStateFlow(CallbackEvent(false))
    open val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    open val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))
    open val locationsLoadedCallback = MutableStateFlow(CallbackEvent<List<CheckedItem<Location>>>(null))

    open val selectedCountCallback = MutableStateFlow(CallbackEvent(0))
    open val selectionStatusCallback =
        MutableStateFlow(CallbackEvent<SelectionStatus>(SelectionStatus.UnSelected))

    /**
     * Holds the full filtered list from the last successful load. It stays empty until then, and
     * search results never replace it.
     */
    internal var locations: List<CheckedItem<Location>> = emptyList()

    open val saveButtonText = DIUtils.translateRepository.translate("save")

    abstract val accountAllowed: Boolean

    open fun filter(location: Location): Boolean = true

    /**
     * Changes every loaded item, including ones hidden by a search. It then republishes the whole
     * list, so any search narrowing disappears from what is shown.
     */
    open fun changeAll(selected: Boolean) {
        for (cLocation in locations) {
            cLocation.checked = selected
        }
        locationsLoadedCallback.value = CallbackEvent(locations)
        updateSelected()
    }

    /**
     * Loading goes true before the coroutine starts, and only the finally callback sets it back to
     * false. Every flow update below runs on Dispatchers.Default, not on the caller's thread.
     */
    open fun load() {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Inside fail the lambda parameter shadows the messageCallback property, so the
            // property is reached through this@SelectLocationsViewModel. After a successful load
            // the count flow is set to the number of checked locations in the loaded list.
            locationService.loadLocations(
                accountAllowed = accountAllowed,
                fail = { messageCallback, ex ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(ex))
                    this@SelectLocationsViewModel.messageCallback.value = CallbackEvent(messageCallback)
                },
                finally = {
                    loading.value = CallbackEvent(false)
                },
                success = { items ->
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    val selectedLocations = getSelectedLocationIds()
                    locations = items
                        .filter {
                            filter(it)
                        }.map {
                            // The stored ids are read once before mapping. For example, if the
                            // stored ids are {A} and A and B load, A starts checked and B
                            // unchecked. Each item gets updateSelected as its callback.
                            CheckedItem(it, selectedLocations.contains(it.id)) {
                                updateSelected()
                            }
                        }
                    locationsLoadedCallback.value = CallbackEvent(locations)
                    updateSelected()
                    selectedCountCallback.value = CallbackEvent(getChecked().size)
                }
            )
        }
    }

    /**
     * The selection is written before closeAction runs. Items hidden by an active search still
     * count if they are checked.
     */
    open fun save(closeAction: () -> Unit) {
        setSelectedLocations(getChecked())
        closeAction()
    }

    /**
     * Stored locations with a null id are dropped, so they can never pre-check a loaded item.
     */
    open fun getSelectedLocationIds(): Set<UUID> =
        selectService.selectedLocations.mapNotNull { it.id }.toSet()

    open fun setSelectedLocations(locations: List<Location>) {
        selectService.selectedLocations = locations
    }

    /**
     * Matches a case-insensitive substring of the name. For example, "PAR" keeps "Paris". Empty
     * input republishes the full list.
     */
    open fun onSearch(input: String) {
        if (input.isEmpty()) {
            locationsLoadedCallback.value = CallbackEvent(locations)
            return
        }
        locationsLoadedCallback.value = CallbackEvent(
            locations.filter {
                it.value.name.lowercase().contains(input.lowercase())
            }
        )
    }

    /**
     * Recounts the full list, not the searched one.
     */
    internal fun updateSelected() {
        val countSelected = locations.count { it.checked }
        selectedCountCallback.value = CallbackEvent(countSelected)
        selectionStatusCallback.value = CallbackEvent(
            when {
                countSelected == 0 -> SelectionStatus.UnSelected
                // An empty list has a count of 0, so it hits the first branch and reports
                // UnSelected, never Selected. For example, 3 checked out of 5 gives
                // PartlySelected.
                countSelected == locations.size -> SelectionStatus.Selected
                else -> SelectionStatus.PartlySelected
            }
        )
    }

    // Clears everything if anything is checked, otherwise checks everything
    open fun toggleAllSelected() {
        val selectAll = !locations.any { it.checked }
        changeAll(selectAll)
    }

    /**
     * Keeps the loaded order and returns the plain locations without their check state.
     */
    fun getChecked(): List<Location> = locations.filter { it.checked }.map { it.value }
}
