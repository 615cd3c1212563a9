/*
 * Wraps the platform checks for the location provider and permissions, and keeps a
 * location-enabled flag mirrored in settings.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.LocationPlatform
import com.calvotor.lite.shared.repository.ISettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocationService : KoinComponent {
    private val settingRepository: ISettingsRepository by inject()
    private val locationPlatform: LocationPlatform by inject()

    /**
     * This is read once from settings at construction. Later changes go through
     * enabled(newEnabled), which writes back so both stay in step.
     */
    var enabled : Boolean = settingRepository.locationEnabled
        private set

    fun checkLocationsEnabled(): Boolean {
        return locationPlatform.checkLocationProviderEnabled()
    }

    fun checkPermissions() : Boolean {
        return locationPlatform.checkPermissions()
    }

    fun enabled(newEnabled: Boolean) {
        enabled = newEnabled
        settingRepository.locationEnabled = enabled
    }
}
