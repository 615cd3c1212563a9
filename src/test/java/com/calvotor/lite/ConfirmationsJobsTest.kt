/*
 * Exercises the employer's confirmation screens through AppHarness against the stub server's
 * seeded day. Each test marks the device online, logs in and opens the main menu, then drives the
 * main menu's navigation host. Rows are compared as lists of their texts: an employee by a row
 * containing the name, an interval by the row's last text. A pending interval is acted on through
 * its row's popup menu, the action screen and its button. The app then returns to the employee
 * list, where the awaiting counter shows the result.
 */
package com.calvotor.lite

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The employer's time-tracking confirmations: employees, an employee's day, confirm, decline, partially confirm, undo. */
@RunWith(RobolectricTestRunner::class)
class ConfirmationsJobsTest {
    /**
     * A new harness per test; its server starts with the day's seeded confirmations.
     */
    private val app = AppHarness()

    @Before
    fun start() {
        // Set before launch, so the app already sees the internet capability when it starts.
        app.online()
        app.logIn()
        app.openMainMenu()
    }

    @After
    fun tearDown() = app.close()

    /**
     * The main menu host's controller, used to jump straight to destinations and to pop back.
     */
    private fun menu() = app.activity.findNavController(R.id.main_menu_navigation)

    private fun screen() = app.menuDestination()

    private fun waitForScreen(name: String) = app.waitUntil("screen $name") { screen() == name }

    /**
     * Looked up in the main menu's whole view, so it finds the list of whichever screen now shows.
     */
    private fun list(id: Int) = app.view().findViewById<RecyclerView>(id)!!

    private fun rowTexts(id: Int) = app.rows(list(id)).map { it.second }

    /**
     * The adapter check keeps the condition from reading a list not bound yet; any exception
     * inside the condition counts as false in waitUntil.
     */
    private fun waitForRows(id: Int, what: String, condition: (List<List<String>>) -> Boolean) =
        app.waitUntil(what) { list(id).adapter != null && condition(rowTexts(id)) }

    /** The employees (the dashboard widget opens them) and then [employee]'s day. */
    private fun openDay(employee: String) {
        // Goes to the employee list directly, where the dashboard widget would lead.
        menu().navigate(R.id.confirmations)
        waitForScreen("confirmations")
        waitForRows(R.id.list, "the employees") { rows -> rows.any { employee in it } }
        app.tapRow(list(R.id.list), employee)
        waitForScreen("confirmationOverviewFragment")
        // The day screen's pending list must have rows before a test acts on them.
        waitForRows(R.id.pending_list, "the day") { it.isNotEmpty() }
    }

    /** The row's menu, then [title] in the popup. */
    private fun choose(listId: Int, row: String, title: String) {
        // Opens the popup of the row whose texts contain [row], through its menu button.
        app.tap(app.rows(list(listId)).first { row in it.second }.first.findViewById<View>(R.id.menu)!!)
        // Depth-first search for the first ListView under a view; the popup's menu items sit in
        // one.
        fun listIn(view: View): ListView? = view as? ListView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }
        val items = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // Finds the item by its title; first() throws if the popup lacks it.
        val position = (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).title.toString() == title }
        // Clicks the item through the list as a user's tap would, building its view for the click.
        items.performItemClick(items.adapter.getView(position, null, items), position, items.adapter.getItemId(position))
        app.idle()
    }

    private fun text(id: Int) = app.view().findViewById<TextView>(id)!!.text.toString()

    /**
     * The counter an employee row shows: the label, a colon and the count, so awaiting(2) gives
     * the label followed by ": 2".
     */
    private fun awaiting(count: Int) = "${app.activity.getString(R.string.awaiting_confirmation)}: $count"

    @Test
    fun `the confirmations push lists the employees to confirm and an employee's day`() {
        // A tap on the push: its intent reaches the running activity.
        app.controller.pause()
        // The push's intent is delivered to the paused activity, and resuming it lets the app act
        // on it.
        app.controller.newIntent(Intent("calvotor://notifications/view").putExtra("action", "calvotor://notifications/confirmation"))
        app.controller.resume()
        waitForScreen("confirmations")
        // Exact contents and order: Bob with two awaiting, Carl with none.
        waitForRows(R.id.list, "the employees with confirmations today") { rows ->
            rows == listOf(listOf("Baker Bob", awaiting(2)), listOf("Locked Carl", awaiting(0)))
        }

        app.tapRow(list(R.id.list), "Baker Bob")
        waitForScreen("confirmationOverviewFragment")
        // Bob's pending intervals in order, told apart by each row's last text.
        waitForRows(R.id.pending_list, "Bob's pending intervals") { rows -> rows.map { it.last() } == listOf("Delivery run", "Doctor visit") }
        assertEquals("Baker Bob", text(R.id.employee_name))
        // Nothing is confirmed yet on this day.
        assertEquals(0, list(R.id.confirmed_list).adapter!!.itemCount)
    }

    @Test
    fun `a pending interval is confirmed on a chosen contour and another declined`() {
        openDay("Baker Bob")
        // Confirming needs a contour, picked on its own screen before the action button is
        // pressed.
        choose(R.id.pending_list, "Doctor visit", app.activity.getString(R.string.confirm))
        waitForScreen("confirmationActionFragment")
        app.tap(R.id.select_contour_button)
        waitForScreen("selectContourFragment")
        waitForRows(R.id.list, "the contours") { rows -> rows.any { "Front door" in it } }
        app.tapRow(list(R.id.list), "Front door")
        waitForScreen("confirmationActionFragment")
        app.waitUntil("the contour chosen") { text(R.id.selectContour) == "Front door" }
        app.view().findViewById<EditText>(R.id.comment)!!.setText("Note from the doctor")
        app.tap(R.id.action_button)
        waitForScreen("confirmations")
        // Bob's counter falls from 2 to 1 after one confirmation.
        waitForRows(R.id.list, "one left to confirm") { rows -> listOf("Baker Bob", awaiting(1)) in rows }

        app.tapRow(list(R.id.list), "Baker Bob")
        waitForScreen("confirmationOverviewFragment")
        // The confirmed visit moves from the pending list to the confirmed list.
        waitForRows(R.id.confirmed_list, "the confirmed visit") { rows -> rows.map { it.last() } == listOf("Doctor visit") }
        choose(R.id.pending_list, "Delivery run", app.activity.getString(R.string.decline))
        waitForScreen("confirmationActionFragment")
        // Declined with no comment entered.
        app.tap(R.id.action_button)
        waitForScreen("confirmations")
        // Both of Bob's intervals are handled, so his counter reads 0.
        waitForRows(R.id.list, "none left to confirm") { rows -> listOf("Baker Bob", awaiting(0)) in rows }

        // The admin dashboard counts the day's: Carl's and Bob's visit confirmed, none unchecked.
        menu().popBackStack(R.id.summaryFragment, false)
        waitForScreen("summaryFragment")
        app.tap(R.id.administrationFragment)
        // Read as text, so each counter must show exactly these digits.
        app.waitUntil("the dashboard's counters") { text(R.id.value_confirmed_confirmations) == "2" && text(R.id.value_unchecked_confirmations) == "0" }
    }

    @Test
    fun `a partial confirmation confirms the time given and undo makes the interval pending again`() {
        openDay("Baker Bob")
        choose(R.id.pending_list, "Delivery run", app.activity.getString(R.string.partially_confirm))
        waitForScreen("confirmationActionFragment")
        // 1 hour and 30 minutes, shorter than the interval, so the save is accepted.
        app.view().findViewById<EditText>(R.id.hours)!!.setText("1")
        app.view().findViewById<EditText>(R.id.minutes)!!.setText("30")
        app.tap(R.id.action_button)
        waitForScreen("confirmations")
        waitForRows(R.id.list, "the employees") { rows -> rows.any { "Baker Bob" in it } }

        app.tapRow(list(R.id.list), "Baker Bob")
        waitForScreen("confirmationOverviewFragment")
        waitForRows(R.id.partial_list, "the confirmed first hour and a half") { rows -> rows.map { it.last() } == listOf("Delivery run") }
        // The partial row's first text is its confirmed range, for example "09:00 - 10:30".
        val confirmedPart = rowTexts(R.id.partial_list)[0][0]
        // Each end is turned into minutes since midnight: "09:00 - 10:30" gives 540 and 630.
        val (from, to) = confirmedPart.split(" - ").map { time -> time.split(":").let { it[0].toInt() * 60 + it[1].toInt() } }
        // 630 - 540 = 90, the hour and a half entered.
        assertEquals(90, to - from)
        // The doctor's visit is untouched and still pending.
        assertEquals(listOf("Doctor visit"), rowTexts(R.id.pending_list).map { it.last() })

        // Undo acts on the partial row in place; the test stays on the day screen.
        choose(R.id.partial_list, "Delivery run", app.activity.getString(R.string.undo))
        waitForRows(R.id.pending_list, "the whole interval pending again") { rows -> rows.map { it.last() } == listOf("Delivery run", "Doctor visit") }
        // After the undo no partial row is left.
        assertEquals(0, list(R.id.partial_list).adapter!!.itemCount)
    }

    @Test
    fun `a partial confirmation longer than the time worked is refused`() {
        openDay("Baker Bob")
        // The doctor's visit lasted an hour.
        choose(R.id.pending_list, "Doctor visit", app.activity.getString(R.string.partially_confirm))
        waitForScreen("confirmationActionFragment")
        // Two hours against an hour-long visit, so the action must be refused.
        app.view().findViewById<EditText>(R.id.hours)!!.setText("2")
        app.tap(R.id.action_button)
        // The refusal arrives as a toast, and the screen does not change.
        app.waitUntil("the refusal") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString() ==
                app.activity.getString(R.string.entered_wrong_data)
        }
        assertEquals("confirmationActionFragment", screen())
        popBack()
        // Neither interval changed, so both are still pending in their order.
        waitForRows(R.id.pending_list, "still pending") { rows -> rows.map { it.last() } == listOf("Delivery run", "Doctor visit") }
    }

    /**
     * Pops the main menu host once and waits for the day screen.
     */
    private fun popBack() {
        menu().popBackStack()
        waitForScreen("confirmationOverviewFragment")
    }
}
