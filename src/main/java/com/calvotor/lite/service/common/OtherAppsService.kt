/*
 * Opens the device's mail or dialer app, prefilled with an address or number, and passes a
 * localized failure message to the callback when the launch throws.
 */
package com.calvotor.lite.service.common

import android.app.Application
import android.content.Intent
import android.net.Uri

import com.calvotor.lite.R

class OtherAppsService(val app: Application) {

    fun sendTo(email: String?, onFail: (String) -> Unit) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // A null email is interpolated as the text "null".
                data = Uri.parse("mailto:$email")
                // Starting an activity from the Application context requires
                // FLAG_ACTIVITY_NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            app.startActivity(intent)
        } catch (ex: Exception) {
            onFail.invoke(app.getString(R.string.failed_to_open_app))
        }
    }

    fun callTo(phone: String?, onFail: (String) -> Unit) {
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse("tel:$phone")

            }
            app.startActivity(intent)
        } catch (ex: Exception) {
            onFail.invoke(app.getString(R.string.failed_to_open_app))
        }
    }

}
