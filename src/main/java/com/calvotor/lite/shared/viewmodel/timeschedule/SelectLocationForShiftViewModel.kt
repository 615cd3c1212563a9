/*
 * Loads locations on a background dispatcher and publishes them as clickable items for picking a
 * shift's location. The view observes four state flows (loading, message, network issue, loaded
 * items), each value wrapped in a CallbackEvent. The chosen employee and SelectService decide
 * which locations appear, and clicking an item writes into ShiftSelectService. Calling load again
 * repeats the request and replaces the list.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.ClickItem
import com.calvotor.lite.shared.network.dto.location.Location
import com.calvotor.lite.shared.service.LocationApiService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SelectLocationForShiftViewModel : ViewModel(), KoinComponent {
    
    /**
     * Koin's inject resolves these services lazily, on first access rather than at construction.
     */
    private val locationService: LocationApiService by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val selectService: SelectService by inject()
    
    val loading: MutableStateFlow<CallbackEvent<Boolean>> = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue>(null))
    /**
     * Holds a null event until the first successful load.
     */
    val locationsLoaded = MutableStateFlow(CallbackEvent<List<ClickItem<Location>>>(null))
    
    /**
     * Last filtered list, replaced wholesale on each successful load before it is emitted.
     */
    private var items = emptyList<ClickItem<Location>>()
    
    fun load() {
        // Set before launching so loading shows at once. Only the finally callback turns it off;
        // error messages leave it on.
        loading.value = CallbackEvent(true)
    
        // Callbacks run off the main thread, so every flow here is written from a background
        // dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            locationService.loadLocations(
                accountAllowed = true,
                fail = { message, reason ->
                    messageCallback.value = CallbackEvent(message)
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(reason))
                },
                finally = { loading.value = CallbackEvent(false) },
                success = { locations: List<Location> ->
                
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    val selectedLocations = selectService.selectedLocations.map { it.id }
                    items = locations
                        // With an employee chosen only their locations are offered,
                        // otherwise the already selected locations (or all when none are selected)
                        .filter {
                            if (shiftSelectService.selectedEmployee != null) {
                                // An employee whose locationIds is null matches nothing. With
                                // locationIds [1, 3] and locations 1, 2, 3, only 1 and 3 are kept.
                                shiftSelectService.selectedEmployee?.locationIds?.contains(it.id) ?: false
                            } else
                                selectedLocations.isEmpty() || selectedLocations.contains(it.id)
                        }
                        .map {
                            // The selected flag compares ids with the location already stored in
                            // ShiftSelectService, so it is fixed at load time. onClick only stores
                            // the clicked location there.
                            ClickItem(
                                value = it,
                                selected = shiftSelectService.selectedLocation?.id == it.id,
                                onClick = {
                                    shiftSelectService.selectedLocation = it
                                }
                            )
                        }
                    locationsLoaded.value = CallbackEvent(items)
                }
            )
        }
    }
}
