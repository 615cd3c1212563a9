/*
 * Robolectric tests of the requests tab, reached through the main menu's nested NavHostFragment.
 * Screens are identified by the resource entry name of the current destination, and views are read
 * through RequestsFragment.binding or the primary fragment's view. The tests tap through
 * AppHarness and accept confirmation dialogs with okDialog. They then check what the server holds
 * by posting straight to its API with the logged-in account's token and the current month as the
 * range. The last tests relaunch as different accounts and pin DateService to one day, so one
 * account's requests and another's answers meet in the same week.
 */
package com.calvotor.lite

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.databinding.FragmentRequestsBinding
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.requests.RequestsFragment
import com.calvotor.lite.view.timeschedule.CalendarEventRequestAddFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL

/** Issue 14: the requests tab — list, calendar, filters, open-shift, calendar-event and cancel-shift requests, the tab's dot. */
@RunWith(RobolectricTestRunner::class)
class RequestsJobsTest {
    /**
     * A fresh harness per test instance, closed in tearDown.
     */
    private val app = AppHarness()

    @Before
    fun logIn() {
        app.online()
        app.logIn()
        app.openMainMenu()
    }

    @After
    fun tearDown() = app.close()

    /**
     * The cast throws ClassCastException unless the main menu is the current fragment. The helpers
     * built on it are only valid after openMainMenu.
     */
    private fun menu() = app.current() as MainMenuFragment
    /**
     * The main menu hosts its own navigation. The first NavHostFragment among its children is the
     * host whose destinations the tests compare.
     */
    private fun host() = menu().childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
    /**
     * The primary navigation fragment is the screen the host shows now. The !! fails when none is
     * set.
     */
    private fun screen(): Fragment = host().childFragmentManager.primaryNavigationFragment!!
    private fun waitForScreen(name: String) = app.waitUntil("screen $name") {
        // Both conditions are needed: the destination id changes before the new fragment has
        // created its view, and find reads that view.
        app.activity.resources.getResourceEntryName(host().navController.currentDestination!!.id) == name && screen().view != null
    }
    /**
     * The view type is inferred from the call site. A wrong type fails with ClassCastException,
     * and a missing id fails at the !!.
     */
    private fun <T : View> find(id: Int): T = screen().requireView().findViewById(id)!!
    /**
     * Joins a row's texts with spaces, so one substring check can span them. For example, a row
     * starting with "9:00 - 17:00" is matched by startsWith.
     */
    private fun rowTexts(list: RecyclerView) = app.rows(list).map { it.second.joinToString(" ") }
    /**
     * Taps the first row in which any single text contains the part. It throws
     * NoSuchElementException when none does.
     */
    private fun tapRowWith(list: RecyclerView, part: String) = app.tap(app.rows(list).first { row -> row.second.any { part in it } }.first)

    private fun openRequests(): FragmentRequestsBinding {
        // Taps the requests item of the bottom navigation inside the main menu, then returns the
        // binding of the screen that opens.
        app.tap(menu().requireView().findViewById<View>(R.id.nav_view)!!.findViewById<View>(R.id.requests)!!)
        waitForScreen("requests")
        return (screen() as RequestsFragment).binding
    }

    private fun okDialog() {
        // Only a dialog that is still showing counts, so an earlier dismissed dialog with the same
        // button is not tapped again.
        fun ok() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.ok_button)
        app.waitUntil("a dialog") { ok() != null }
        app.tap(ok()!!)
    }

    /** What the stand-in holds now, read as the app's backend would answer another client. */
    private fun server(path: String, body: String): String {
        // The access token of the account now logged in is fetched inside runBlocking, so the test
        // thread waits for it.
        val token = runBlocking { app.koin<SecurityService>().getToken()!!.rawData!!.access_token }
        // The server URL must end with a slash for this concatenation to form ".../api/v1/<path>".
        val c = URL(app.server.url + "api/v1/" + path).openConnection() as HttpURLConnection
        // Every read is a POST carrying the JSON body, the range in these tests.
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token"); c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("X-Org-Id", StartJobsTest.ORG1)
        // use closes the request stream. inputStream throws on an error status, so a failed call
        // fails the test instead of returning a body.
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.readBytes().decodeToString()
    }

    /**
     * A getter, so the month is taken afresh on each use.
     */
    private val month get() = java.time.YearMonth.now()
    /**
     * Start is the first day of this month at local midnight, and end is the first day of the next
     * month. For a UTC system zone and month M, the JSON is
     * {"start":"<M-01>T00:00:00Z","end":"<M+1-01>T00:00:00Z"}, because Instant prints ISO-8601 in
     * UTC.
     */
    private val range get() = """{"start":"${month.atDay(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()}","end":"${month.plusMonths(1).atDay(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()}"}"""

    @Test
    fun `the month's requests of each kind with their counters, and the month arrows`() {
        val binding = openRequests()
        // The default tab must show six rows before the counters are read.
        app.waitUntil("open shifts") { binding.requests.adapter?.itemCount == 6 }
        // Counters in order: open shifts, calendar-event requests, cancel-shift requests, compared
        // as text.
        assertEquals(listOf("3", "1", "1"), listOf(binding.openShiftsCount, binding.timesheetEventsCount, binding.cancelShiftRequestsCount).map { it.text.toString() })
        // The message is the list of row texts, so a failure shows what was listed.
        assertTrue(rowTexts(binding.requests).toString(), rowTexts(binding.requests).any { it.startsWith("9:00 - 17:00") })

        app.tap(binding.timesheetEvents)
        app.waitUntil("calendar-event requests") { rowTexts(binding.requests).any { "Vacation" in it } }
        app.tap(binding.cancelShiftRequests)
        app.waitUntil("cancel-shift requests") { rowTexts(binding.requests).any { "Bob" in it && "Bakery Central" in it } }

        // The next month has no requests, so the no-data placeholder must become visible.
        app.tap(binding.rightArrow)
        app.waitUntil("an empty next month") { binding.noData.root.visibility == View.VISIBLE }
        // The placeholder covers last month's rows: a touch on one opens nothing.
        val row = binding.requests.children.first { it.hasOnClickListeners() && it.top >= 0 && it.bottom <= binding.requests.height }
        // Window coordinates are needed because the touch is dispatched from the decor view.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        // A down and an up at the row's center form a tap through normal touch dispatch. Whichever
        // view is on top there receives it.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            app.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        }
        app.idle()
        // Still on requests means the touch never reached the row's click listener.
        assertEquals("requests", app.activity.resources.getResourceEntryName(host().navController.currentDestination!!.id))
        app.tap(binding.leftArrow)
        // Back on this month, the placeholder must be gone and the tab's two rows shown again.
        app.waitUntil("this month again") { binding.noData.root.visibility == View.GONE && binding.requests.adapter?.itemCount == 2 }
    }

    @Test
    fun `the calendar dots the days with requests, and picking a day selects it`() {
        val binding = openRequests()
        app.waitUntil("open shifts") { binding.requests.adapter?.itemCount == 6 }
        // Tapping the title opens the month calendar, which lives in the same layout under
        // R.id.list.
        app.tap(binding.title)
        val calendar = binding.root.findViewById<RecyclerView>(R.id.list)!!
        // More than 28 cells means at least a full month of days is bound.
        app.waitUntil("the calendar") { (calendar.adapter?.itemCount ?: 0) > 28 }
        // Only cells that contain a mark view are kept, so other cells do not count as days.
        val days = app.rows(calendar).filter { it.first.findViewById<View>(R.id.mark) != null }
        // A day counts as dotted when its mark has a drawable. The day number is the cell's first
        // text.
        val dotted = days.filter { it.first.findViewById<ImageView>(R.id.mark)!!.drawable != null }.map { it.second.first() }
        assertEquals(listOf("12"), dotted)

        app.tap(days.first { it.second.first() == "14" }.first)
        // The selection is checked in DateService rather than on screen.
        app.waitUntil("day 14 selected") { app.koin<com.calvotor.lite.shared.service.DateService>().selectedDate.dayOfMonth == 14 }
    }

    @Test
    fun `the location and status filters narrow the list`() {
        val binding = openRequests()
        app.waitUntil("open shifts") { binding.requests.adapter?.itemCount == 6 }
        app.tap(binding.selectLocations)
        waitForScreen("requestsSelectLocationsFragment")
        val list = find<RecyclerView>(R.id.list)
        // The location picker lists two locations, read from the last text of each row, in this
        // order.
        app.waitUntil("Ada's locations") { app.rows(list).map { it.second.last() } == listOf("Bakery Central", "Harbour Kiosk") }
        app.tapRow(list, "Harbour Kiosk")
        app.tap(find<View>(R.id.apply))
        waitForScreen("requests")
        val back = (screen() as RequestsFragment).binding
        // With one location chosen, two rows remain and the button's text ends with the count "
        // 1".
        app.waitUntil("the call into Harbour Kiosk only") { back.requests.adapter?.itemCount == 2 && back.selectLocations.text.endsWith(" 1") }

        app.tap(back.filter)
        waitForScreen("requestsSelectStatusFragment")
        val statuses = find<RecyclerView>(R.id.list)
        // The status picker offers three statuses.
        app.waitUntil("the statuses") { app.rows(statuses).size == 3 }
        app.tapRow(statuses, app.activity.getString(R.string.confirmed))
        app.tap(find<View>(R.id.save))
        waitForScreen("requests")
        val filtered = (screen() as RequestsFragment).binding
        // No request is confirmed, so choosing that status leaves the no-data placeholder, with
        // the filter badge showing 1.
        app.waitUntil("no confirmed request") { filtered.noData.root.visibility == View.VISIBLE && filtered.filterCount.text.toString() == "1" }
    }

    @Test
    fun `an open shift's responder is accepted, as the screen shows the exchange`() {
        val binding = openRequests()
        app.waitUntil("open shifts") { binding.requests.adapter?.itemCount == 6 }
        // Opens the first row starting with this shift time. The later exchange test picks the
        // last one instead.
        tapRowWith(binding.requests, "9:00 - 17:00")
        waitForScreen("openShiftInfoFragment")
        // Collects every text on the info screen. Each check below is a substring test, and the
        // failure message lists them all.
        val info = app.texts(screen().requireView())
        listOf("Weekend rush", "Bakery Central", "Baker", "Dough", app.activity.getString(R.string.start_accessibility)).forEach {
            assertTrue("$it in $info", info.any { t -> it in t })
        }
        val pending = find<RecyclerView>(R.id.pending_employees_list)
        app.waitUntil("two responders") { app.rows(pending).size == 2 }
        val bob = app.rows(pending).first { "Baker Bob" in it.second }.first
        // Accept is tapped inside the chosen responder's own row, since both responder rows have
        // the button.
        app.tap(bob.findViewById<View>(R.id.accept)!!)
        okDialog()
        app.waitUntil("Bob confirmed") { find<TextView>(R.id.confirmedEmployee).text == "Baker Bob" }
        // The first check finds the request record by its id, employee and event. The regexes then
        // tie each status to its record: [^}]* cannot cross the end of a JSON object. For example,
        // "f01...CONFIRMED" only matches when both sit in one object.
        val stored = server("mobile/organization/schedule/time-schedule-requests/by-employee-and-in-range", range)
        assertTrue(stored, stored.contains(""""id":"7f000000-0000-4000-8000-000000000f01","employeeId":"9e0a8b7c-0000-4000-8000-00000000e003","eventId":"7e000000-0000-4000-8000-000000000e01"""") &&
            Regex("f01[^}]*\"status\":\"CONFIRMED\"").containsMatchIn(stored) && Regex("f02[^}]*\"status\":\"DISMISSED\"").containsMatchIn(stored))
    }

    @Test
    fun `an employee is assigned to a shift called into Ada's location`() {
        val binding = openRequests()
        app.waitUntil("open shifts") { binding.requests.adapter?.itemCount == 6 }
        // A different shift time picks the shift called into the current account's location.
        tapRowWith(binding.requests, "10:00 - 18:00")
        waitForScreen("openShiftInfoFragment")
        app.tap(find<View>(R.id.assign_employee))
        waitForScreen("requestsAssignEmployeeFragment")
        val list = screen().requireView().findViewById<RecyclerView>(R.id.list)!!
        app.waitUntil("the group of the called location") { rowTexts(list).any { "Front of house" in it } }
        // Picking a group loads that group's employees into the same list, which the next wait
        // depends on.
        tapRowWith(list, "Front of house")
        app.waitUntil("the available employees") { rowTexts(list).any { "Dora" in it } }
        var dora = app.findText("Diaz Dora", list)!!
        // Climbs to the first clickable ancestor. Unlike tapText, it has no stop at the root.
        while (!dora.hasOnClickListeners()) dora = dora.parent as View
        app.tap(dora)
        okDialog()
        // The assignment ends back on the requests list.
        app.waitUntil("back on the list") { screen() is RequestsFragment }
        val after = server("shifts-exchange", range)
        // The exchange record must now carry the assigned employee as manualEmployeeId.
        assertTrue(after, after.contains(""""manualEmployeeId":"9e0a8b7c-0000-4000-8000-00000000e005""""))
    }

    @Test
    fun `a shift on the exchange is called into one more location, then the exchange is cancelled`() {
        val binding = openRequests()
        app.waitUntil("open shifts") { binding.requests.adapter?.itemCount == 6 }
        // The last row with this time is a different open shift from the one the first test
        // opened.
        app.tap(app.rows(binding.requests).last { row -> row.second.any { it.startsWith("9:00 - 17:00") } }.first)
        waitForScreen("openShiftInfoFragment")
        app.tap(find<View>(R.id.addLocationsButton))
        waitForScreen("timeScheduleCreateLocationCallFragment")
        val list = find<RecyclerView>(R.id.list)
        app.waitUntil("the other locations") { app.rows(list).map { it.second.last() } == listOf("Airport Stand", "Harbour Kiosk") }
        app.tapRow(list, "Harbour Kiosk")
        app.tap(find<View>(R.id.apply))
        waitForScreen("openShiftInfoFragment")
        // Split on ", " and compared as a set, so the order in which the called locations are
        // printed does not matter.
        app.waitUntil("both called locations") { find<TextView>(R.id.requestLocations).text.toString().split(", ").toSet() == setOf("Airport Stand", "Harbour Kiosk") }

        app.tap(find<View>(R.id.cancel_shifts_exchange))
        okDialog()
        // After cancelling, the cancel button is hidden.
        app.waitUntil("the exchange cancelled") { find<View>(R.id.cancel_shifts_exchange).visibility == View.GONE }
        val stored = server("shifts-exchange", range)
        // The first regex requires the call's locationIds to hold exactly two ids, each ending in
        // one of the two suffixes, in either order. The second requires DISMISSED to appear before
        // the call's id within one object.
        assertTrue(stored, Regex(""""callId":"7b000000-0000-4000-8000-000000000c02","locationIds":\["[0-9a-f-]*(b03|0002)","[0-9a-f-]*(b03|0002)"]""").containsMatchIn(stored) &&
            Regex(""""status":"DISMISSED"[^}]*"callId":"7b000000-0000-4000-8000-000000000c02"""").containsMatchIn(stored))
    }

    @Test
    fun `a calendar-event request is declined with a comment`() {
        val binding = openRequests()
        app.tap(binding.timesheetEvents)
        app.waitUntil("calendar-event requests") { rowTexts(binding.requests).any { "Vacation" in it } }
        tapRowWith(binding.requests, "Vacation")
        waitForScreen("calendarEventRequestInfoFragment")
        val list = find<RecyclerView>(R.id.list)
        app.waitUntil("the request") { rowTexts(list).any { "Family trip" in it } && rowTexts(list).any { "ticket.txt" in it } }
        val rows = app.rows(list).map { it.first }
        // The comment field lives in one row of the info list, so the rows are searched for it
        // before typing.
        rows.first { it.findViewById<EditText>(R.id.comment) != null }.findViewById<EditText>(R.id.comment)!!.setText("Too many away that week")
        // Decline is tapped only after the comment is set, so the comment is sent with the answer.
        app.tap(rows.first { it.findViewById<View>(R.id.decline) != null }.findViewById<View>(R.id.decline)!!)
        okDialog()
        app.waitUntil("declined") { rowTexts(list).any { "Too many away that week" in it } }
        val stored = server("mobile/organization/time-calendar-requests/by-employee-and-in-range", range)
        // An exact substring: the comment must be directly followed by the DISMISSED status in the
        // stored JSON.
        assertTrue(stored, stored.contains(""""managerComment":"Too many away that week","status":"DISMISSED""""))
    }

    @Test
    fun `a cancel-shift request is confirmed`() {
        val binding = openRequests()
        app.tap(binding.cancelShiftRequests)
        app.waitUntil("cancel-shift requests") { rowTexts(binding.requests).any { "Bob" in it } }
        tapRowWith(binding.requests, "Bakery Central")
        waitForScreen("cancelShiftRequestsFragment")
        val texts = app.texts(screen().requireView())
        // These are whole-text matches against the collected list, not substring checks.
        assertTrue(texts.toString(), app.activity.getString(R.string.end_accessibility) in texts && "Baker Bob" in texts)
        app.tap(find<View>(R.id.confirm))
        okDialog()
        // The confirm button disappears once the request is answered.
        app.waitUntil("confirmed") { find<View>(R.id.confirm).visibility == View.GONE }
        val stored = server("mobile/organization/schedule/time-schedule-requests/cancel-event/by-employee-and-in-range", range)
        assertTrue(stored, stored.contains(""""status":"CONFIRMED""""))
    }

    /** The schedule tab's week, once it shows [text]. */
    private fun week(text: String): RecyclerView {
        // Selects the schedule tab by setting the bottom navigation's selected id, not by a tap.
        app.view().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.schedule
        // Polls until a week row contains the text, then returns the list found anew.
        app.waitUntil("the week with $text") { app.rows(app.week()).any { text in it.second } }
        return app.week()
    }

    /** [email] on this device, looking at the week of Bob's shift on 18 March 2031 (leaving the schedule resets the date). */
    private fun relaunchAs(email: String, password: String) {
        app.relaunchAs(email, password)
        // Pins both the selected date and the middle of the shown week to the fixed day, so the
        // week shows that shift after every relaunch.
        app.koin<DateService>().apply { selectedDate = LocalDateTime(2031, 3, 18, 12, 0); middleDate = selectedDate.date }
    }

    @Test
    fun `what Bob asks for in his week reaches Ada's lists, and her answers reach his week`() {
        // Bob asks to be let off his shift of the 18th, and for a sick leave that day.
        relaunchAs("bob@calvotor.test", "bob-secret")
        // Opens the shift's details from its row in the pinned week.
        app.tapRow(week("Bakery Central"), "Bakery Central")
        waitForScreen("personalShiftInfoFragment")
        // The action button is tapped only after the shift's rows have loaded.
        app.waitUntil("the shift's rows") { app.rows(find(R.id.list)).any { app.activity.getString(R.string.result_of_the_shift) in it.second } }
        app.tap(find<View>(R.id.action_button))
        okDialog()
        screen().requireActivity().onBackPressedDispatcher.onBackPressed()
        // The same form is filled once per type. Each pass starts again from the schedule's week.
        for (type in listOf("Sick leave", "Vacation")) {
            week("Bakery Central")
            app.tap(find<View>(R.id.add_event))
            waitForScreen("calendarEventRequestAddFragment")
            app.tap(find<View>(R.id.selectType))
            waitForScreen("selectCalendarEventTypeFragment")
            // Two event types are offered, and the row named by the loop is picked.
            app.waitUntil("the types") { find<RecyclerView>(R.id.list).adapter?.itemCount == 2 }
            app.tapRow(find(R.id.list), type)
            waitForScreen("calendarEventRequestAddFragment")
            // The form opens on today: the date pickers hand on the day of his shift.
            val day = LocalDate(2031, 3, 18).atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            (screen() as CalendarEventRequestAddFragment).viewModel.apply { selectStartDate(day); selectEndDate(day) }
            // Saving happens after both dates are set on the view model; otherwise the form would
            // keep today.
            app.tap(find<View>(R.id.save))
            okDialog()
            waitForScreen("schedule")
        }

        // Ada's lists of March count them (the open shift is the seed's, with Bob's answer); she declines the sick leave and
        // confirms the vacation and the cancel-shift request.
        relaunchAs(StartJobsTest.ADA, StartJobsTest.ADA_PASSWORD)
        val binding = openRequests()
        // After Bob's requests: one open shift, two calendar-event requests and one cancel-shift
        // request.
        app.waitUntil("Bob's requests counted") {
            listOf(binding.openShiftsCount, binding.timesheetEventsCount, binding.cancelShiftRequestsCount).map { it.text.toString() } == listOf("1", "2", "1")
        }
        // Each type is paired with the button that answers it: the sick leave is declined, the
        // vacation accepted.
        for ((type, answer) in listOf("Sick leave" to R.id.decline, "Vacation" to R.id.accept)) {
            // The binding is read again on each pass because the screen is left and re-entered.
            val requests = (screen() as RequestsFragment).binding
            app.tap(requests.timesheetEvents)
            app.waitUntil("Bob's $type request") { rowTexts(requests.requests).any { type in it } }
            tapRowWith(requests.requests, type)
            waitForScreen("calendarEventRequestInfoFragment")
            val list = find<RecyclerView>(R.id.list)
            app.waitUntil("its answers") { app.rows(list).any { row -> row.first.findViewById<View>(answer) != null } }
            app.tap(app.rows(list).first { it.first.findViewById<View>(answer) != null }.first.findViewById<View>(answer)!!)
            okDialog()
            // Answered once no row shows the button. The safe call treats rows without it as
            // answered.
            app.waitUntil("answered") { app.rows(list).none { row -> row.first.findViewById<View>(answer)?.isShown == true } }
            screen().requireActivity().onBackPressedDispatcher.onBackPressed()
            waitForScreen("requests")
        }
        val back = (screen() as RequestsFragment).binding
        app.tap(back.cancelShiftRequests)
        app.waitUntil("Bob's cancel-shift request") { rowTexts(back.requests).any { "Bob" in it && "Bakery Central" in it } }
        tapRowWith(back.requests, "Bakery Central")
        waitForScreen("cancelShiftRequestsFragment")
        app.tap(find<View>(R.id.confirm))
        okDialog()
        app.waitUntil("confirmed") { find<View>(R.id.confirm).visibility == View.GONE }

        // Bob's week: the sick leave declined, the vacation his calendar event all that day, the shift he is let off open to all.
        relaunchAs("bob@calvotor.test", "bob-secret")
        // The status icon on the sick-leave row of Bob's week.
        val sickLeave = app.row(week("Sick leave"), "Sick leave").findViewById<ImageView>(R.id.status)!!
        // createdFromResId shows which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_requests_status_declned, shadowOf(sickLeave.drawable).createdFromResId)
        assertTrue(app.rows(week("Vacation")).any { "Vacation" in it.second && app.activity.getString(R.string.all_day) in it.second })
        // The shift Bob was let off shows the request button again in his week.
        assertTrue(app.row(week("Bakery Central"), "Bakery Central").findViewById<View>(R.id.request_button)!!.isShown)
    }

    @Test
    fun `the requests tab has a dot while requests are pending`() {
        // The requests item of the main menu's bottom navigation.
        val item = menu().requireView().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)!!.menu.findItem(R.id.requests)
        // The icon with the dot is the selector whose unselected state is #B07CC6.
        fun color() = (DrawableCompat.unwrap<Drawable>(item.icon!!).current as GradientDrawable).color!!.defaultColor
        // Polls until the icon's current state draws this color. An icon that is not a
        // GradientDrawable in that state throws ClassCastException rather than timing out.
        app.waitUntil("the dot") { color() == Color.parseColor("#B07CC6") }
    }
}
