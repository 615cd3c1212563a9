/*
 * Robolectric UI tests of the account tab, driven through AppHarness. Each test logs in, opens the
 * tab and walks one flow by tapping views and waiting on the main menu's destination, on texts
 * shown, or on the test server's store. Helpers find views in the current main menu screen, wait
 * for a destination or a text, and tap a list row after scrolling to it. messagesPage reads the
 * server's message pages directly over HTTP with the app's own token, so tests can check server
 * state the UI does not show.
 */
package com.calvotor.lite

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ADA_PASSWORD
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import com.calvotor.lite.shared.model.AccountMenuItemType
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.service.LocationService
import com.calvotor.lite.shared.service.SecurityService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Credentials of an employee who has messages but neither the employees nor the controllers entry.
 * BOB_ID is that employee's id in the server store.
 */
private const val BOB = "bob@calvotor.test"
private const val BOB_ID = "9e0a8b7c-0000-4000-8000-00000000e003"

/** Issue 8: the account tab and what it opens — profile card, employees, controllers, QR code, messages, settings. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own harness.
     */
    private val app = AppHarness()

    /**
     * Runs after every test, passing or failing, so the harness is always closed.
     */
    @After
    fun tearDown() = app.close()

    /** The screen shown in the main menu's host. */
    private fun screen(): View = app.menuScreen().requireView()

    /**
     * Compares the harness's current main menu destination name with the given name, for example
     * "account".
     */
    private fun waitForScreen(name: String) = app.waitUntil("screen $name") {
        app.menuDestination() == name
    }

    /**
     * Substring match over every text of the current screen, so a longer text that contains the
     * given one also counts.
     */
    private fun waitForText(text: String) = app.waitUntil("\"$text\"") { app.texts(screen()).any { text in it } }

    /**
     * The !! makes a missing id fail the test right away instead of returning null.
     */
    private fun <T : View> find(id: Int): T = screen().findViewById(id)!!

    private fun string(id: Int) = app.activity.getString(id)

    /** Logs in, picks Northwind Bakery and opens the account tab, waiting for its menu. */
    private fun openAccount(email: String = ADA, password: String = ADA_PASSWORD) {
        app.online()
        app.logIn(email, password)
        app.openMainMenu()
        app.tap(app.view().findViewById<BottomNavigationView>(R.id.nav_view)!!.findViewById<View>(R.id.account)!!)
        waitForScreen("account")
        // The tab counts as ready once the menu adapter has rows. A missing adapter counts as zero
        // rows.
        app.waitUntil("the account menu") { (find<RecyclerView>(R.id.list).adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * Flattens every row's texts into one list; the first element of each pair is not used.
     */
    private fun menu() = app.rows(find(R.id.list)).flatMap { it.second }

    /**
     * Rows are matched on the entry's readableName, and the whole row view is tapped.
     */
    private fun open(entry: AccountMenuItemType) = tapRow(find(R.id.list), entry.readableName) { it }

    /** Taps (the view [target] picks in) the row showing [text], scrolled back to it: rows() leaves rows recycled. */
    private fun tapRow(list: RecyclerView, text: String, target: (View) -> View) {
        val position = app.rows(list).indexOfFirst { row -> row.second.any { text in it } }
        list.scrollToPosition(position)
        // Scrolling only takes effect on the next layout, so the test waits for the view holder at
        // that position before tapping.
        app.waitUntil("row $text") { list.findViewHolderForAdapterPosition(position) != null }
        app.tap(target(list.findViewHolderForAdapterPosition(position)!!.itemView))
    }

    /** Employees: finds Bob by name and opens his card. */
    private fun openBobsCard() {
        open(AccountMenuItemType.EMPLOYEES)
        waitForScreen("accountSelectEmployeesSingleFragment")
        // A user types once the list has loaded.
        app.waitUntil("the groups") { app.texts(find(R.id.list)).any { "Bakers" in it } }
        // setText fires the search field's text watchers, the same as typing.
        find<EditText>(R.id.search_et).setText("Bob")
        app.waitUntil("Bob in the list") { app.texts(find(R.id.list)).any { "Bob" in it } }
        tapRow(find(R.id.list), "Bob") { it.findViewById(R.id.item)!! }
        waitForScreen("employeeInfoFragment")
        // The phone number shown on the card marks the card as loaded.
        waitForText("+15550100002")
    }

    @Test
    fun `the account tab shows the QR code and the entries of the roles, and switches the organisation`() {
        openAccount()
        // Waits for the QR button before checking the QR image's drawable.
        app.waitUntil("the QR code") { find<View>(R.id.qr_button).visibility == View.VISIBLE }
        assertTrue(find<ImageView>(R.id.qr).drawable is BitmapDrawable)
        val entries = menu()
        // A missing entry fails with its enum name as the assertion message.
        listOf(AccountMenuItemType.EMPLOYEES, AccountMenuItemType.MESSAGES, AccountMenuItemType.CONTROLLERS, AccountMenuItemType.SETTINGS,
            AccountMenuItemType.ABOUT_APP, AccountMenuItemType.SIGN_OUT).forEach { assertTrue(it.name, it.readableName in entries) }

        open(AccountMenuItemType.SIGN_OUT)
        // Signing out leads to the organisation picker, and the stored orgId must be cleared.
        app.waitForDestination("orgSelectFragment")
        assertEquals(null, app.koin<ISettingsRepository>().orgId)
    }

    @Test
    fun `an employee without the roles sees no employees and no controllers`() {
        // This account logs in with its own password; its menu must keep messages but lose
        // employees and controllers.
        openAccount(BOB, "bob-secret")
        val entries = menu()
        assertTrue(AccountMenuItemType.MESSAGES.readableName in entries)
        assertFalse(AccountMenuItemType.EMPLOYEES.readableName in entries)
        assertFalse(AccountMenuItemType.CONTROLLERS.readableName in entries)
    }

    @Test
    fun `the header opens my profile card`() {
        openAccount()
        // The tap goes to the parent of full_name, the header container, not to the name text
        // itself.
        app.tap(find<View>(R.id.full_name).parent as View)
        waitForScreen("accountInfoFragment")
        listOf("+15550100001", "Bakers", "Head baker", "Baking").forEach(::waitForText)
    }

    @Test
    fun `an employee found by name shows his card, with the edit action for an administrator`() {
        openAccount()
        openBobsCard()
        waitForText("Main street")
        // The edit action is looked up through app.view() rather than screen(). Its visibility is
        // what marks an administrator here.
        assertEquals(View.VISIBLE, app.view().findViewById<View>(R.id.action)!!.visibility)
        // The values have their captions, and call, e-mail, message and edit a word or an icon.
        listOf(R.string.phone, R.string.email, R.string.birthday, R.string.group, R.string.position, R.string.locations,
            R.string.call, R.string.write_message).forEach { waitForText(string(it)) }
        // The edit action must show an icon.
        assertTrue(app.view().findViewById<ImageView>(R.id.action)!!.drawable != null)
    }

    @Test
    fun `an edited employee is saved and shown changed on the card`() {
        openAccount()
        openBobsCard()
        app.tap(app.view().findViewById<View>(R.id.action)!!)
        waitForScreen("employeeEditFragment")
        // The form counts as loaded once the first name field holds the stored name.
        app.waitUntil("the loaded form") { find<EditText>(R.id.firstNameValue).text.toString() == "Bob" }
        listOf(R.string.save, R.string.add_skill).forEach { waitForText(string(it)) }
        find<EditText>(R.id.firstNameValue).setText("Robert")
        app.tap(find<View>(R.id.save))
        waitForScreen("employeeInfoFragment")
        waitForText("Robert")
        // The server store must hold the new name. The stored field's string form may carry
        // quotes, which trim removes before comparing.
        assertEquals("Robert", app.server.store.employees.first { it.id == BOB_ID }.fields["firstName"].toString().trim('"'))
    }

    @Test
    fun `the controllers of the organisation are listed`() {
        openAccount()
        open(AccountMenuItemType.CONTROLLERS)
        waitForScreen("controllersFragment")
        app.waitUntil("both controllers") { app.rows(find(R.id.list)).flatMap { it.second }.containsAll(listOf("Front door", "Back office")) }
        // Besides the names, the first row must show the captions for last connection, type and
        // version.
        assertTrue(app.rows(find(R.id.list)).first().second.containsAll(listOf(R.string.last_connection, R.string.type, R.string.version).map(::string)))
    }

    @Test
    fun `the QR button shows the digital code as a QR image`() {
        openAccount()
        app.waitUntil("the QR code") { find<View>(R.id.qr_button).visibility == View.VISIBLE }
        app.tap(find<View>(R.id.qr_button))
        waitForScreen("digitalCodeFragment")
        val bitmap = (find<ImageView>(R.id.qr).drawable as BitmapDrawable).bitmap
        // Copies the ARGB pixels of the whole bitmap, with the row stride equal to its width, as
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // HybridBinarizer turns the pixels into black and white. decode throws when no QR code is
        // found, which fails the test.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        // The decoded text must equal the digital code the server holds for the logged-in account.
        assertEquals("NW-ADA-0001", code.text)
    }

    @Test
    fun `a message opened from the list is shown and marked read`() {
        openAccount()
        open(AccountMenuItemType.MESSAGES)
        waitForScreen("messages")
        // contains needs a text equal to the subject, not just one that includes it.
        app.waitUntil("the message") { app.texts(find(R.id.list)).contains("Oven repair") }
        tapRow(find(R.id.list), "Oven repair") { it }
        waitForScreen("readMessageFragment")
        waitForText("The oven is fixed")
        // The read state is checked on the server: the first page may no longer contain a null
        // readTime.
        app.waitUntil("the message read on the server") { "\"readTime\":null" !in messagesPage("page") }
    }

    @Test
    fun `the messages load through a refreshed token when the server refuses the access token`() {
        openAccount()
        // The server no longer takes the access token the app holds; its refresh token still works.
        runBlocking { app.koin<SecurityService>().getToken() }!!.rawData.access_token += "x"
        open(AccountMenuItemType.MESSAGES)
        waitForScreen("messages")
        app.waitUntil("the message") { app.texts(find(R.id.list)).contains("Oven repair") }
    }

    /** A page of Ada's messages as the stand-in serves them. */
    private fun messagesPage(page: String): String {
        val token = runBlocking { app.koin<SecurityService>().getToken() }!!.rawData.access_token
        // The path ends with the page name the caller gives; the tests pass page and
        // outgoing-page.
        val call = URL(app.server.url + "api/v1/mobile/personal/messages/$page").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Authorization", "Bearer $token")
        // The request carries the app's current bearer token and the ORG1 organisation header.
        call.setRequestProperty("X-Org-Id", ORG1)
        // Requests the first 50 messages only, so a message past them would not appear in the
        // returned text.
        call.outputStream.write("""{"skip":0,"take":50}""".toByteArray())
        // The whole body is read as text. HttpURLConnection's inputStream throws on an error
        // status, which fails the calling test.
        return call.inputStream.readBytes().decodeToString()
    }

    @Test
    fun `a message written from an employee's card is sent and listed among the outgoing`() {
        openAccount()
        openBobsCard()
        app.tap(find<View>(R.id.message))
        waitForScreen("sendMessageFragment")
        // The recipient is filled in from the card the form was opened from.
        waitForText("Bob")
        // The hints of the three fields, followed by the send button's text, must match these
        // strings in this order.
        assertEquals(listOf(R.string.send_to, R.string.message_theme, R.string.message_body, R.string.send).map(::string),
            listOf(R.id.sendToText, R.id.subject, R.id.body).map { find<EditText>(it).hint.toString() } + find<TextView>(R.id.writeMessage).text.toString())
        find<EditText>(R.id.subject).setText("Shift swap")
        find<EditText>(R.id.body).setText("Can you take Friday?")
        app.tap(find<View>(R.id.writeMessage))
        waitForScreen("employeeInfoFragment")
        // The sent message is checked on the server's outgoing page, not in the app.
        assertTrue("Shift swap" in messagesPage("outgoing-page"))
    }

    @Test
    fun `a message to a recipient found by name is sent and listed among the outgoing`() {
        openAccount()
        open(AccountMenuItemType.MESSAGES)
        waitForScreen("messages")
        app.tap(find<View>(R.id.outgoing))
        app.waitUntil("the write button") { find<View>(R.id.write_message).isShown }
        app.tap(find<View>(R.id.write_message))
        waitForScreen("sendMessageFragment")
        app.tap(find<View>(R.id.sendToText))
        waitForScreen("selectEmployeesFragment")
        app.waitUntil("the groups") { app.texts(find(R.id.list)).any { "Bakers" in it } }
        find<EditText>(R.id.search_et).setText("Bob")
        app.waitUntil("Bob in the list") { app.texts(find(R.id.list)).contains("Baker Bob") }
        // Here the row's check box is tapped rather than the whole row.
        tapRow(find(R.id.list), "Baker Bob") { it.findViewById(R.id.check)!! }
        app.tap(find<View>(R.id.apply))
        waitForScreen("sendMessageFragment")
        waitForText("Baker Bob")
        find<EditText>(R.id.subject).setText("Flour order")
        find<EditText>(R.id.body).setText("Please order flour.")
        app.tap(find<View>(R.id.writeMessage))
        waitForScreen("messages")
        // The list is kept as it was: the user turns to the incoming and back to reload it.
        app.tap(find<View>(R.id.incoming))
        app.tap(find<View>(R.id.outgoing))
        app.waitUntil("the sent message") { app.texts(find(R.id.list)).contains("Flour order") }
    }

    @Test
    fun `notification settings are read and saved`() {
        openAccount()
        open(AccountMenuItemType.SETTINGS)
        app.waitForDestination("settingsFragment")
        app.waitUntil("the settings menu") { app.activity.findViewById<View>(R.id.notifications) != null }
        app.tap(app.activity.findViewById<View>(R.id.notifications)!!)
        // The switch showing checked is taken as the sign that the settings have loaded, which
        // relies on the server's initial value being on.
        app.waitUntil("the settings") { app.activity.findViewById<CompoundButton>(R.id.schedule_changes_switch)?.isChecked == true }
        assertEquals(string(R.string.schedule_changes), app.activity.findViewById<CompoundButton>(R.id.schedule_changes_switch)!!.text.toString())
        assertEquals(string(R.string.save), app.activity.findViewById<TextView>(R.id.save)!!.text.toString())
        app.activity.findViewById<CompoundButton>(R.id.schedule_changes_switch)!!.isChecked = false
        app.tap(app.activity.findViewById<View>(R.id.save)!!)
        // Saving returns to the settings menu, where the switch is no longer in the view tree.
        app.waitUntil("the menu again") { app.activity.findViewById<View>(R.id.schedule_changes_switch) == null }

        app.tap(app.activity.findViewById<View>(R.id.notifications)!!)
        // Reopening loads the settings again. The other switch showing checked marks the end of
        // the load, and schedule changes must then stay off.
        app.waitUntil("the saved settings") { app.activity.findViewById<CompoundButton>(R.id.new_open_shifts_switch)?.isChecked == true }
        assertFalse(app.activity.findViewById<CompoundButton>(R.id.schedule_changes_switch)!!.isChecked)
    }

    @Test
    fun `about app hands its links to the system`() {
        openAccount()
        open(AccountMenuItemType.ABOUT_APP)
        waitForScreen("aboutAppFragment")
        app.tap(find<View>(R.id.open_site))
        // nextStartedActivity takes the next intent from the shadow's queue, so each call sees a
        // different started activity.
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://vendor.example/", intent.dataString)
    }

    @Test
    fun `about app from the settings menu hands the mail and policy links to the system`() {
        // The settings menu shows about app before log-in, from the start screen's gear.
        app.launch().waitForDestination("startFragment")
        app.tap(R.id.settings)
        app.waitForDestination("settingsFragment")
        app.waitUntil("the settings menu") { app.activity.findViewById<View>(R.id.aboutApp)?.isShown == true }
        app.tap(app.activity.findViewById<View>(R.id.aboutApp)!!)
        app.waitUntil("about app") { app.activity.findViewById<View>(R.id.report_error) != null }
        app.tap(app.activity.findViewById<View>(R.id.report_error)!!)
        // The mail and policy intents are read from the application's shadow, not the activity's.
        val mail = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@vendor.example", mail.dataString)
        app.tap(app.activity.findViewById<View>(R.id.privacy)!!)
        assertEquals("https://vendor.example/personal-data-processing-policy", shadowOf(app.activity.application).nextStartedActivity.dataString)
    }

    @Test
    fun `the location setting is turned off and on again and kept for the time clock`() {
        openAccount()
        open(AccountMenuItemType.SETTINGS)
        app.waitForDestination("settingsFragment")
        app.waitUntil("the settings menu") { app.activity.findViewById<View>(R.id.location)?.isShown == true }
        app.tap(app.activity.findViewById<View>(R.id.location)!!)
        app.waitUntil("the location switch") { app.activity.findViewById<CompoundButton>(R.id.location_switch)?.isChecked == true }
        val switch = app.activity.findViewById<CompoundButton>(R.id.location_switch)!!
        app.tap(switch)
        // Turning the setting off is checked right after the tap, in both the stored setting and
        // LocationService.
        assertFalse(app.koin<ISettingsRepository>().locationEnabled)
        assertFalse(app.koin<LocationService>().enabled)
        // A permission request that ends with no answer (an empty result) leaves the switch off and asks nothing more.
        app.tap(switch)
        // The permission request made by the second tap. Answering it with empty arrays stands for
        // a dialog dismissed without an answer.
        val asked = shadowOf(app.activity).lastRequestedPermission
        app.activity.onRequestPermissionsResult(asked.requestCode, arrayOf(), intArrayOf())
        app.idle()
        assertFalse(switch.isChecked)
        // The same request object proves no second permission request was made.
        assertTrue(asked === shadowOf(app.activity).lastRequestedPermission)

        // With both permissions granted and the GPS provider enabled, the third tap gets past both
        // checks and turns the setting on.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.activity.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.tap(switch)
        assertTrue(app.koin<ISettingsRepository>().locationEnabled)
        assertTrue(app.koin<LocationService>().enabled)
    }
}
