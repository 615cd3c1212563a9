/*
 * Covers how the app starts and how a user logs in. Without a session the app lands on the start
 * screen, and a stored session reaches the main menu. The auth-page test plays the browser itself
 * over HTTP and hands the redirect back as a new intent. The password test tries a wrong password
 * and then the right one. The companion holds the seeded user and organisation ids that other
 * tests import.
 */
package com.calvotor.lite

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.calvotor.lite.shared.service.SecurityService
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 1 to 3: the app starts on the right screen, and a user logs in through the auth page or with a password. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    @Test
    fun `without a session the app opens the start screen`() {
        app.launch().waitForDestination("startFragment")
    }

    @Test
    fun `a stored session with an organisation opens the main menu`() {
        app.logIn()
        app.openMainMenu()
    }

    @Test
    fun `logging in through the auth page leads to the organisation choice`() {
        app.launch().waitForDestination("startFragment")
        app.tap(R.id.login)
        var browser: Intent? = null
        app.waitUntil("the auth page to open") {
            // Drains the activities started so far until nextStartedActivity returns null, and
            // keeps the first one with data, the browser intent carrying the auth URL.
            browser = generateSequence { shadowOf(app.activity).nextStartedActivity }.firstOrNull { it.data != null }
            browser != null
        }
        val authUrl = browser!!.data.toString()

        // The browser's part: the form is posted with the user's credentials, the page redirects to the app.
        val form = URL(authUrl).openConnection() as HttpURLConnection
        // The GET confirms that the login page is served before the form is posted.
        assertEquals(200, form.responseCode)
        val post = URL(authUrl).openConnection() as HttpURLConnection
        // With redirects not followed, the Location header with the app's own scheme can be read
        // instead of being fetched.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        // Only the email is URL-encoded, so the password constant must need no escaping in the
        // form body.
        post.outputStream.write("email=${URLEncoder.encode(ADA, "UTF-8")}&password=$ADA_PASSWORD".toByteArray())
        val redirect = post.getHeaderField("Location")
        assertTrue(redirect, redirect.startsWith("calvotor://login?code="))

        // Pausing, delivering a new intent and resuming mimics a running activity receiving the
        // redirect.
        app.controller.pause()
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        app.controller.resume()
        app.waitForDestination("orgSelectFragment")
        // The destination alone is not enough: the session must also hold the email of the user
        // who posted the form.
        app.waitUntil("the session of the user who logged in") { app.koin<SecurityService>().getEmail() == ADA }
    }

    @Test
    fun `a wrong password shows the error line, the right one leads to the organisation choice`() {
        app.launch().waitForDestination("startFragment")
        // Goes straight to the password screen through the nav action instead of a button tap.
        app.rootHost().navController.navigate(R.id.fromStartToLogin)
        app.waitForDestination("loginFragment")
        val view = app.view()
        view.findViewById<EditText>(R.id.email_value)!!.setText(ADA)
        view.findViewById<EditText>(R.id.password_value)!!.setText("not-her-password")
        app.tap(R.id.email_sign_in_button)
        // A wrong password keeps the screen and only reveals the error line.
        app.waitUntil("the error line") { view.findViewById<View>(R.id.error_info)!!.visibility == View.VISIBLE }

        view.findViewById<EditText>(R.id.password_value)!!.setText(ADA_PASSWORD)
        app.tap(R.id.email_sign_in_button)
        app.waitForDestination("orgSelectFragment")
    }

    companion object {
        const val ADA = "ada@calvotor.test"
        const val ADA_PASSWORD = "ada-secret"
        const val ORG1 = "0b7f3f0e-1c5a-4d1e-9a57-2f1c0d6a1001"
        const val ORG2 = "0b7f3f0e-1c5a-4d1e-9a57-2f1c0d6a1002"
        const val ORG3 = "0b7f3f0e-1c5a-4d1e-9a57-2f1c0d6a1003"
    }
}
