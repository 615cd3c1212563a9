/*
 * Follows the settings path from the start screen's gear to the server connection screen. It tests
 * a failing URL and then a second stub server's URL, each reported by a toast, and saves the
 * working one. The test passes when the settings repository in Koin holds the saved URL.
 */
package com.calvotor.lite

import android.widget.EditText
import android.widget.TextView
import com.calvotor.lite.shared.repository.ISettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

/** Job 8: from the start screen's gear to the server connection screen, where a server is tested and saved. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val app = AppHarness()
    /**
     * A second stub server, started for each test, gives the form a URL that answers. tearDown
     * stops it before it closes the harness.
     */
    private val other = StubServer().start()

    @After
    fun tearDown() {
        other.stop()
        app.close()
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    @Test
    fun `a server is tested, then saved as the app's server`() {
        app.launch().waitForDestination("startFragment")
        app.tap(R.id.settings)
        app.waitForDestination("settingsFragment")
        app.waitUntil("the settings menu") { app.view().findViewById<android.view.View>(R.id.serverConnection) != null }
        app.tap(R.id.serverConnection)
        app.waitUntil("the server connection screen") { app.view().findViewById<android.view.View>(R.id.testConnection) != null }
        app.tap(R.id.other_text)
        val input = app.view().findViewById<EditText>(R.id.manualTestUrlInput)!!

        // This URL is expected to refuse the connection, which brings the connection-failed toast.
        input.setText("http://127.0.0.1:1/")
        app.tap(R.id.testConnection)
        app.waitUntil("the failed test") { toast() == app.activity.getString(R.string.connection_failed) }

        input.setText(other.url)
        app.tap(R.id.testConnection)
        app.waitUntil("the passed test") { toast() == app.activity.getString(R.string.connection_succeed) }

        app.tap(R.id.save)
        // Save is taken to have closed the connection screen once its test button is gone from the
        // view.
        app.waitUntil("the settings to close") { app.view().findViewById<android.view.View>(R.id.testConnection) == null }
        assertEquals(other.url, app.koin<ISettingsRepository>().url)
    }
}
