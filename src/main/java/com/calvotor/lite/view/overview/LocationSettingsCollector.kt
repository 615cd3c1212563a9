/*
 * Checks the device location settings against a high-accuracy request on each emitted Boolean,
 * then tells the fragment's view model the outcome. Success calls receiveLocation. A resolvable
 * failure starts the system resolution intent through the fragment. Any other failure skips
 * location and marks receiving as disabled.
 */
package com.calvotor.lite.view.overview

import android.content.IntentSender

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.calvotor.lite.shared.common.DIUtils

import kotlinx.coroutines.flow.FlowCollector

@Suppress("DEPRECATION")
internal class LocationSettingsCollector(private val fragment: PersonalOverviewFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val locationRequest = LocationRequest.create()
            .apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        val builder = LocationSettingsRequest
            .Builder()
            .addLocationRequest(locationRequest)
        // With no activity attached, no check runs, so the view model hears neither receive nor
        // skip.
        fragment.activity?.let { activity ->
            val client = LocationServices.getSettingsClient(activity)
            val task = client.checkLocationSettings(builder.build())
            task.addOnSuccessListener {
                fragment.viewModel.receiveLocation()
            }
            task.addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // Ask the user to enable location settings
                    try {
                        // If the exception has no resolution intent, nothing is launched and the
                        // view model is not notified.
                        exception.status.resolution?.intentSender?.let { intentSender ->
                            fragment.startIntentSenderForResult(intentSender, 999, null, 0, 0, 0, null)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        DIUtils.logService.log(e)
                        // A resolution that cannot be sent is logged and treated like a refusal,
                        // so the flow continues without location.
                        fragment.viewModel.skipReceivingLocation()
                    }
                } else {
                    fragment.viewModel.run {
                        skipReceivingLocation()
                        locationReceivingDisabled()
                    }
                }
            }
        }
    }
}
