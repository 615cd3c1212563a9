/*
 * Drives a location switch: switching on needs permission first, then device location turned on,
 * and only then enables the service. A missing step emits a request event for the UI instead.
 * Switching off disables directly.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.service.LocationService
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsLocationViewModel : ViewModel(), KoinComponent {

    private val locationService: LocationService by inject()

    val enableLocationsRequest: MutableStateFlow<CallbackEvent<Boolean>> =
        MutableStateFlow(CallbackEvent(null))
    val locationPermissionRequest: MutableStateFlow<CallbackEvent<Boolean>> =
        MutableStateFlow(CallbackEvent(null))
    /**
     * Read once at construction, so it does not follow later enabled(...) calls.
     */
    val enabled: Boolean = locationService.enabled

    /**
     * After the UI handles a request event, the service stays disabled until enableSwitched(true)
     * runs again.
     */
    fun enableSwitched(checked: Boolean) {
        if (checked) {
            if (locationService.checkPermissions()) {
                if (locationService.checkLocationsEnabled()) {
                    locationService.enabled(true)
                } else {
                    enableLocationsRequest.value = CallbackEvent(true)
                }
            } else {
                locationPermissionRequest.value = CallbackEvent(true)
            }

        } else {
            locationService.enabled(false)
        }
    }
}
