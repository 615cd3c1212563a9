/*
 * Implements the network-availability check by delegating to CheckNetworkUtil with the context
 * passed at construction.
 */
package com.calvotor.lite.service

import android.content.Context

import com.calvotor.lite.common.CheckNetworkUtil
import com.calvotor.lite.shared.service.ICheckNetworkService

class CheckNetworkService(private val context: Context) : ICheckNetworkService {
    override fun isNetworkAvailable() = CheckNetworkUtil.isNetworkActive(context)
}
