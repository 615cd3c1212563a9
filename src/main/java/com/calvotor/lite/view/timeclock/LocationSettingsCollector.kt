package com.calvotor.lite.view.timeclock

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.calvotor.lite.shared.common.DIUtils

import android.content.IntentSender

import kotlinx.coroutines.flow.FlowCollector

internal class LocationSettingsCollector(private val fragment: TimeClockCurrentEventFragment) :
    FlowCollector<Boolean> {
    /**
     * The Boolean is ignored; every emission runs a fresh high-accuracy settings check.
     */
    override suspend fun emit(value: Boolean) {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        // Without an activity no check runs and the view model is not told.
        fragment.activity?.let {
            val task = LocationServices.getSettingsClient(it).checkLocationSettings(builder.build())
            task.addOnSuccessListener { fragment.viewModel.receiveLocation() }
            // Non-resolvable failures tell the view model; resolvable ones prompt the user, and
            // tell the view model only if the prompt cannot be launched.
            task.addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // Ask the user to enable location settings; the result comes back with request code 999
                    try {
                        exception.status.resolution?.intentSender?.let {
                            fragment.startIntentSenderForResult(
                                it,
                                999, null, 0, 0, 0, null
                            )
                        }
                    } catch (ex: IntentSender.SendIntentException) {
                        // A failed launch is logged and the view model skips location.
                        DIUtils.logService.log(ex)
                        fragment.viewModel.skipReceivingLocation()
                    }
                } else {
                    fragment.viewModel.skipReceivingLocation()
                    fragment.viewModel.locationReceivingDisabled()
                }
            }
        }
    }
}
