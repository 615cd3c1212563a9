/*
 * Contract for asking whether a network connection is currently available.
 */
package com.calvotor.lite.shared.service

interface ICheckNetworkService {

    fun isNetworkAvailable(): Boolean
}
