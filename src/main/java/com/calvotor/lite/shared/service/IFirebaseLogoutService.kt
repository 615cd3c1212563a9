/*
 * Contract that exposes a single parameterless logout call for implementations to provide.
 */
package com.calvotor.lite.shared.service

interface IFirebaseLogoutService {
    fun logout()
}
