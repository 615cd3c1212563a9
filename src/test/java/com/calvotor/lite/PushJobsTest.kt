package com.calvotor.lite

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ADA_PASSWORD
import com.calvotor.lite.service.firebase.RealTimeFireBaseMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.firebaseChannels
import java.time.Duration

/** Issue 19, jobs 1 to 3: a push shows a notification, a new token is sent, a tap opens its screen as the roles allow. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private fun openMainMenu(email: String, password: String) {
        app.logIn(email, password)
        app.openMainMenu()
    }

    private fun messagingService() = Robolectric.buildService(RealTimeFireBaseMessagingService::class.java).create().get()

    /** The host hands a push to the app's messaging service; the notification it shows. */
    private fun deliver(action: String): Notification {
        val service = messagingService()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Schedule changed")
            putString("gcm.n.body", "Your shift moved")
            putString("action", action)
        }))
        return shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    /** A tap on the notification: its intent reaches the running activity. */
    private fun tap(notification: Notification) {
        val intent = shadowOf(notification.contentIntent).savedIntent
        app.controller.pause()
        app.controller.newIntent(intent)
        app.controller.resume()
        app.idle()
    }

    private fun openSettings() {
        app.rootHost().navController.navigate(R.id.openSettings)
        app.waitForDestination("settingsFragment")
    }

    @Test
    fun `a new token is sent, a push shows a notification and its tap opens the main menu`() {
        // A device has its ANDROID_ID; Robolectric's has none until it is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        openMainMenu(ADA, ADA_PASSWORD)
        messagingService().onNewToken("device-token-1")
        app.waitUntil("the token sent") { app.server.store.firebaseChannels.values.contains("device-token-1") }

        val notification = deliver("calvotor://notifications/just-main")
        assertEquals("notifications", notification.channelId)
        assertEquals("Schedule changed", notification.extras.getString(Notification.EXTRA_TITLE))
        openSettings()
        tap(notification)
        app.waitForDestination("mainMenuFragment")
    }

    /** The screen on top in the main menu's own navigation host; the clock moves on for its delayed redirects. */
    private fun menuScreen(): String? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return app.menuDestination()
    }

    @Test
    fun `a tap on a push opens the schedule tab, the messages and the controllers`() {
        openMainMenu(ADA, ADA_PASSWORD)
        openSettings()
        tap(deliver("calvotor://notifications/schedule-changed-notification"))
        app.waitUntil("the schedule tab") {
            app.destination() == "mainMenuFragment" && app.view().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId == R.id.schedule
        }
        tap(deliver("calvotor://notifications/message-notification"))
        app.waitUntil("the messages") { menuScreen() == "messages" }
        tap(deliver("calvotor://notifications/device-offline"))
        app.waitUntil("the controllers") { menuScreen() == "controllersFragment" }
    }

    @Test
    fun `a push the roles don't allow opens nothing`() {
        // Bob holds the personal permissions only: a controller going offline is not his to see.
        openMainMenu("bob@calvotor.test", "bob-secret")
        openSettings()
        tap(deliver("calvotor://notifications/device-offline"))
        assertEquals("settingsFragment", app.destination())
        // The next push opens the main menu on its first tab, not on the account tab the refused one would have set.
        tap(deliver("calvotor://notifications/just-main"))
        app.waitForDestination("mainMenuFragment")
        app.waitUntil("the main menu's tabs") { app.view().findViewById<BottomNavigationView>(R.id.nav_view) != null }
        assertNotEquals(R.id.account, app.view().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId)
    }

    @Test
    fun `a link with a request offers a colleague's shift and taking it answers`() {
        openMainMenu(ADA, ADA_PASSWORD)
        // Bob asks to be let off his shift at Bakery Central; the link offers it to Ada.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calvotor://personal/schedule?requestId=7a300000-0000-4000-8000-000000000a01"))
        // Opened from a mail or a browser, the link finds the app.
        assertEquals(ContainerActivity::class.java.name, app.activity.packageManager.resolveActivity(link.addCategory(Intent.CATEGORY_BROWSABLE), 0)?.activityInfo?.name)
        app.controller.newIntent(link)
        app.idle()
        app.waitUntil("the offered shift") { app.texts().any { "Bakery Central" in it } }
        assertEquals("takeShiftByEmployeeFragment", app.menuDestination())
        val screen = app.menuScreen().requireView()
        assertEquals(app.activity.getString(R.string.pending), screen.findViewById<TextView>(R.id.status)!!.text.toString())
        app.tap(screen.findViewById<View>(R.id.can_take)!!)
        app.waitUntil("the answer saved and shown") {
            screen.findViewById<TextView>(R.id.status)!!.text.toString() == app.activity.getString(R.string.can_take) &&
                screen.findViewById<View>(R.id.can_take)!!.visibility != View.VISIBLE
        }
    }
}
