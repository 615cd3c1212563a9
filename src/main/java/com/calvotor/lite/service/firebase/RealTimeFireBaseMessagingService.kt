/*
 * Turns each incoming Firebase message into a system notification that opens ContainerActivity,
 * and passes refreshed push tokens to the injected FirebaseTokenService. The message's "action"
 * data entry travels as an intent extra so the activity can route it, with a fixed link used when
 * it is absent. On Android O and later the "notifications" channel is created before posting. Both
 * dependencies come from Koin and resolve lazily on first use.
 */
package com.calvotor.lite.service.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calvotor.lite.ContainerActivity
import com.calvotor.lite.R
import com.calvotor.lite.shared.service.FirebaseTokenService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RealTimeFireBaseMessagingService: FirebaseMessagingService(), KoinComponent {
    private val firebaseTokenService: FirebaseTokenService by inject()
    private val context: Context by inject()

    override fun onMessageReceived(message: RemoteMessage) {
        // The PendingIntent below uses request code 0 with FLAG_UPDATE_CURRENT, so its extras
        // replace those of any earlier notification's intent.
        val intent = Intent(this, ContainerActivity::class.java)
        intent.action = "calvotor://notifications/view"
        // A missing "action" key falls back to the just-main link, so the extra is never null.
        intent.putExtra("action", message.data["action"] ?: "calvotor://notifications/just-main")
        val builder = NotificationCompat.Builder(this, "notifications")
            .setSmallIcon(R.mipmap.ic_clock_outline_white_24dp)
            .setColor(Color.parseColor("#00b0ff"))
            .setContentTitle(message.notification?.title)
            .setContentText(message.notification?.body)
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            )
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; creating one with an existing id does not duplicate it,
        // so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "notifications",
                "CalvoTor Notifications",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            manager.createNotificationChannel(channel)
            builder.setChannelId("notifications")
        }
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        manager.notify(0, builder.build())
    }

    override fun onNewToken(token: String) {
        // Called by Firebase whenever it issues a new token.
        firebaseTokenService.setToken(token)
    }
}
