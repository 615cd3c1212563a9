/*
 * Shows a location dialog on each emitted Boolean, requests high-accuracy fused location updates,
 * and passes the first location with coordinates to the view model. The dialog's lambda and the
 * location callback share the client and callback variables, so either one can stop the updates.
 * Without fine-location permission, it skips location instead.
 */
package com.calvotor.lite.view.overview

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
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.shared.model.SharedLocation

import kotlinx.coroutines.flow.FlowCollector

@Suppress("DEPRECATION")
internal class LocationDialogCollector(
    private val fragment: PersonalOverviewFragment,
    private val view: View
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val context = fragment.context ?: return
        // These are nullable vars declared before the dialog so its lambda can capture them; the
        // lambda reads whatever they hold when it runs.
        var locationRequestCallback: LocationCallback? = null
        var client: FusedLocationProviderClient? = null
        val dialog = ViewUtils.createLocationDialog(context) {
            locationRequestCallback?.let { callback -> client?.removeLocationUpdates(callback) }
            fragment.viewModel.skipReceivingLocation()
        }
        client = LocationServices.getFusedLocationProviderClient(context)
        locationRequestCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result with no last location leaves the dialog open and the updates running.
                result.lastLocation?.let { location ->
                    fragment.viewModel.photoVerificationStepDialogIfRequired(
                        SharedLocation(
                            location.latitude,
                            location.longitude
                        )
                    )
                    if (result.lastLocation == null) {
                        ToastMessagesManager.showToast(context, R.string.failed_to_get_location, false)
                    }
                    dialog.cancel()
                    // Removing this callback after the first location makes the request one-shot;
                    // checkNotNull is needed because a captured var cannot be smart-cast.
                    checkNotNull(client).removeLocationUpdates(this)
                }
            }
        }
        if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            dialog.show()
            @Suppress("DEPRECATION")
            client.requestLocationUpdates(
                LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 0).build(),
                checkNotNull(locationRequestCallback),
                Looper.getMainLooper()
            )
        } else {
            fragment.viewModel.skipReceivingLocation()
            dialog.cancel()
        }
    }
}
