/*
 * Launches the fragment's permission request for fine location on every emitted value, whether
 * that value is true or false.
 */
package com.calvotor.lite.view.timeclock

import android.Manifest

import kotlinx.coroutines.flow.FlowCollector

internal class PermissionRequestCollector(private val fragment: TimeClockCurrentEventFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }
}
