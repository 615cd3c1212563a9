/*
 * Drives the app under Robolectric through the organisation choice, the logout, the profile and
 * deleting the account. Each test logs Ada in through the Koin-provided SecurityService or
 * launches the app, then taps through screens and checks both the views and the harness server's
 * store of employees and accounts. Login happens before launch, and the launch is then expected to
 * show orgSelectFragment.
 */
package com.calvotor.lite

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ADA_PASSWORD
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import com.calvotor.lite.StartJobsTest.Companion.ORG3
import com.calvotor.lite.shared.repository.ISecurityRepository
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.service.SecurityService
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The names the first test keeps from the row texts; buttons such as Accept drop out, so what is
 * left is the order of these names on screen.
 */
private val ORGS = listOf("Eastside Clinic", "Northwind Bakery", "Southgate Logistics")

/** Jobs 4, 5 and 9: choosing an organisation, logging out, the profile and deleting the account. */
@RunWith(RobolectricTestRunner::class)
class OrgSelectJobsTest {
    // JUnit builds a new test instance for each test, so every test gets its own harness and
    // server store.
    private val app = AppHarness()

    // Runs after every test, passed or failed, so the harness is always closed.
    @After
    fun tearDown() = app.close()

    private fun openOrgSelect() {
        runBlocking { app.koin<SecurityService>().login(ADA, ADA_PASSWORD) }
        app.launch().waitForDestination("orgSelectFragment")
        // The elvis is applied before the comparison, so a list with no adapter yet counts as zero
        // rows and the wait goes on. More than three rows means at least one row beyond the three
        // organisations.
        app.waitUntil("the organisations") { list().adapter?.itemCount ?: 0 > 3 }
    }

    // Looked up anew on each call rather than kept, so every check reads the view the harness
    // currently shows; the !! fails at once if the list is absent.
    private fun list() = app.view().findViewById<RecyclerView>(R.id.org_list)!!

    @Test
    fun `organisations and invitations are listed, the expired one last and not choosable, a chosen one opens the main menu`() {
        openOrgSelect()
        // Each row is a pair of the row view and its texts; flattening the texts and filtering by
        // ORGS gives the names in screen order, with Southgate Logistics, the expired one, last.
        val names = app.rows(list()).flatMap { it.second }.filter { it in ORGS }
        assertEquals(listOf("Eastside Clinic", "Northwind Bakery", "Southgate Logistics"), names)

        // Tapping the expired organisation must neither navigate nor store an organisation id.
        app.tapRow(list(), "Southgate Logistics")
        assertEquals("orgSelectFragment", app.destination())
        assertNull(app.koin<ISettingsRepository>().orgId)

        // The acceptance is checked on the server: an ORG3 employee record now linked to an
        // account whose e-mail is Ada's.
        app.tapRow(list(), "Accept")
        app.waitUntil("the invitation to be accepted") {
            app.server.store.employees.any { it.orgId == ORG3 && it.accountId != null && app.server.store.accounts[it.accountId]?.email == ADA }
        }

        // Eastside Clinic exactly once and no Accept left means the invitation row was replaced,
        // not listed beside the organisation.
        app.waitUntil("the accepted invitation among the organisations") {
            app.rows(list()).count { "Eastside Clinic" in it.second } == 1 && app.rows(list()).none { "Accept" in it.second }
        }
        // Choosing Northwind Bakery must store ORG1 and open the main menu, where the summary and
        // requests tabs are visible.
        app.tapRow(list(), "Northwind Bakery")
        app.waitForDestination("mainMenuFragment")
        assertEquals(ORG1, app.koin<ISettingsRepository>().orgId)
        val tabs = app.current().requireView().findViewById<BottomNavigationView>(R.id.nav_view)!!.menu
        assertTrue(tabs.findItem(R.id.summaryFragment).isVisible)
        assertTrue(tabs.findItem(R.id.requests).isVisible)
    }

    @Test
    fun `logging out asks first, then opens the start screen`() {
        openOrgSelect()
        // Logging out first shows a confirmation dialog; only its OK leads to the start screen
        // with the session ended.
        app.tap(R.id.log_out)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        app.tap(dialog.findViewById<Button>(R.id.ok_button)!!)
        app.waitForDestination("startFragment")
        assertFalse(app.koin<SecurityService>().loggedIn())
    }

    @Test
    fun `a refused token refresh logs the user out`() {
        runBlocking { app.koin<SecurityService>().login(ADA, ADA_PASSWORD) }
        // The session ends on the server (logged out elsewhere): the app's next refresh is refused.
        val stored = app.koin<ISecurityRepository>().token!!
        // The refresh token is taken from the stored token text by matching its refresh_token
        // field; the server's OpenID Connect logout then ends that session and must answer 204.
        val refreshToken = Regex("\"refresh_token\":\"([^\"]+)\"").find(stored)!!.groupValues[1]
        val logout = URL(app.server.url + "realms/calvotor/protocol/openid-connect/logout").openConnection() as HttpURLConnection
        logout.requestMethod = "POST"
        logout.doOutput = true
        logout.outputStream.write("refresh_token=$refreshToken".toByteArray())
        assertEquals(204, logout.responseCode)

        // On launch the app's refresh is refused, so it must show the start screen and report no
        // login.
        app.launch().waitForDestination("startFragment")
        assertFalse(app.koin<SecurityService>().loggedIn())
    }

    @Test
    fun `the profile shows the user and deleting the account ends on the start screen`() {
        openOrgSelect()
        app.tap(R.id.profile_rect)
        app.waitForDestination("profileFragment")
        assertTrue(app.findText(ADA) != null)
        // The second chip of selectChips opens the security page; the delete control is tapped
        // only once it is shown, then confirmed in the dialog.
        app.tap(app.view().findViewById<ChipGroup>(R.id.selectChips)!!.getChildAt(1))
        app.waitUntil("the security page") { app.activity.findViewById<View>(R.id.delete)?.isShown == true }
        app.tap(app.activity.findViewById<View>(R.id.delete)!!)
        app.tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ok_button)!!)
        app.waitForDestination("startFragment")
        // Deletion is checked on the server: no account with Ada's e-mail remains.
        assertFalse(app.server.store.accounts.values.any { it.email == ADA })
    }
}
