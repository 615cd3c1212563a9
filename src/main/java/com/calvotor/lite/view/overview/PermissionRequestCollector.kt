/*
 * Launches the fragment's permission request for fine location each time a Boolean is emitted; the
 * emitted value itself is not read.
 */
package com.calvotor.lite.view.overview

import android.Manifest

import kotlinx.coroutines.flow.FlowCollector

internal class PermissionRequestCollector(private val fragment: PersonalOverviewFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.requestPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }
}
