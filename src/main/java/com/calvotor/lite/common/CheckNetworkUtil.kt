/*
 * Reports whether the device's current default network claims internet access, asking the system
 * connectivity service; any step that yields nothing gives false.
 */
package com.calvotor.lite.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object CheckNetworkUtil {

    /**
     * True when the active network reports internet access.
     */
    fun isNetworkActive(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // This reflects what the network declares, not a request that has reached a server.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
