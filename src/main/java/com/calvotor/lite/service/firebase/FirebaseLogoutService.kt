/*
 * Clears this device's Firebase identity by deleting the Firebase installation and the messaging
 * token, without waiting for either task.
 */
package com.calvotor.lite.service.firebase

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.calvotor.lite.shared.service.IFirebaseLogoutService

class FirebaseLogoutService : IFirebaseLogoutService {
    override fun logout() {
        FirebaseInstallations.getInstance().delete()
        FirebaseMessaging.getInstance().deleteToken()
    }
}
