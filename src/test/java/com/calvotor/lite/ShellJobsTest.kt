/*
 * Covers dialogs that the activity shows over whatever screen is current. The roles dialog follows
 * a permission change on the server and a token refresh. The update dialog follows from the
 * Android version the server reports. A last test checks that, with the same version, no dialog is
 * ever created.
 */
package com.calvotor.lite

import android.app.AlertDialog
import android.widget.TextView
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import com.calvotor.lite.shared.service.SecurityService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 6 and 7: the roles dialog and the update prompt, both shown by ContainerActivity over any screen. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    @Test
    fun `changed roles for the chosen organisation show the roles dialog, whose OK opens the main menu`() {
        app.logIn()
        app.openMainMenu()

        // An administrator narrows her roles to the personal page; the app learns it at its next token refresh.
        app.server.store.setPermissions(ADA, ORG1, "Ag==")
        // The refresh blocks until done, so the dialog wait starts only after the new token is in.
        runBlocking { app.koin<SecurityService>().refreshToken() }
        app.waitUntil("the roles dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        app.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        app.waitForDestination("mainMenuFragment")
    }

    @Test
    fun `a higher app version on the server shows the update dialog`() {
        app.server.store.androidVersion = "6.1.0"
        app.launch()
        app.waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title)!!.text.toString()
        assertEquals(app.activity.getString(R.string.available_new_version), title)
    }

    @Test
    fun `the same app version shows nothing`() {
        app.launch().waitForDestination("startFragment")
        // Gives any background version check time to finish; getLatestDialog stays null only if no
        // dialog was ever created.
        Thread.sleep(500)
        app.idle()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
