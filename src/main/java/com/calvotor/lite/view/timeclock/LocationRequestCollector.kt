/*
 * Builds a collector that, on each emission, asks for a high-accuracy location fix while a
 * location dialog is shown. If fine location permission is granted, the dialog opens and updates
 * are delivered on the main looper. Otherwise the view model is told to skip location and the
 * dialog is cancelled. The first result that carries a location goes to the view model as a
 * SharedLocation, and then the dialog is cancelled and updates stop. The lambda passed to the
 * dialog also removes updates and skips location, and nothing happens when the fragment has no
 * context.
 */
package com.calvotor.lite.view.timeclock

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.R
import com.calvotor.lite.shared.model.SharedLocation

import kotlinx.coroutines.flow.FlowCollector

fun TimeClockCurrentEventFragment.locationRequest(view: View): FlowCollector<Boolean> = object : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // These are declared before the dialog so its lambda can reach the callback and client
        // that are assigned later, and the safe calls cover the case where they are still null.
        var locationRequestCallback: LocationCallback? = null
        var locationClient: FusedLocationProviderClient? = null
        context?.let {
            val dialog = ViewUtils.createLocationDialog(it) {
                locationRequestCallback?.let { callback ->
                    locationClient?.removeLocationUpdates(callback)
                }
                viewModel.skipReceivingLocation()
            }

            locationClient = LocationServices.getFusedLocationProviderClient(it)

            locationRequestCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    result.lastLocation?.let { location ->
                        viewModel.photoVerificationStepDialogIfRequired(
                            SharedLocation(
                                location.latitude,
                                location.longitude
                            )
                        )
                        if (result.lastLocation == null) ToastMessagesManager.showToast(it, R.string.failed_to_get_location, false)
                        dialog.cancel()
                        // Removing this callback means only the first located result is handled.
                        locationClient?.removeLocationUpdates(this)
                    }
                }
            }

            if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                dialog.show()
                // An interval of 0 asks for updates as fast as the provider can supply them, and
                // the callback stops after the first.
                val request = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 0).build()
                locationClient?.requestLocationUpdates(request, locationRequestCallback!!, Looper.getMainLooper())
            } else {
                viewModel.skipReceivingLocation()
                dialog.cancel()
            }
        }
    }
}
