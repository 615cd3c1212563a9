/*
 * Answers two location questions from an Android Context: whether a GPS or network provider is on,
 * and whether fine location permission is granted.
 */
package com.calvotor.lite.shared

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

class LocationPlatform(
    val context: Context,
) {
    fun checkLocationProviderEnabled(): Boolean {
        try {
            // The safe cast yields null instead of throwing when the service is not a
            // LocationManager.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true
            }
            // The network provider counts only when GPS is off or the manager is missing.
            val locationManager1 = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            return locationManager1?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * Only fine location is checked, so a coarse-only grant returns false.
     */
    fun checkPermissions(): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
}
