/*
 * Exercises the summary tab through AppHarness. It covers the switch between the personal and
 * admin dashboards, their counters for today and yesterday, the settings that hide widgets, and
 * the widget screens opened from them. Helpers name the current destination of a given nav graph
 * by resource entry name, read list rows as lists of texts, and pick the people in each row from
 * PEOPLE. Every test runs online and logged in against the harness's seeded server. One test edits
 * the server for birthdays, and another stops it to force a failed load.
 */
package com.calvotor.lite

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 16: the summary tab — the switcher, the personal and admin dashboards, the widgets' settings and screens. */
@RunWith(RobolectricTestRunner::class)
class SummaryJobsTest {
    private val app = AppHarness()

    @Before
    fun start() {
        app.online()
        app.logIn()
    }

    @After
    fun tearDown() = app.close()

    private fun launch() = app.openMainMenu()

    /**
     * Names the current destination by its id's resource entry name, or gives null when there is
     * none. The main menu and the summary pages use different graphs, so the graph is passed in.
     */
    private fun name(nav: Int) = app.activity.findNavController(nav).currentDestination?.let { app.activity.resources.getResourceEntryName(it.id) }

    /**
     * Widget and settings screens are destinations of the main menu graph, so that graph is
     * watched.
     */
    private fun waitForScreen(name: String) = app.waitUntil("screen $name") { name(R.id.main_menu_navigation) == name }

    /**
     * Looks the view up on the current screen. The type T comes from the call site, and a missing
     * view fails on !!.
     */
    private fun <T : View> view(id: Int): T = app.view().findViewById(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun rows(id: Int) = app.rows(view(id)).map { it.second }

    /** The people each row names. */
    private fun names(rows: List<List<String>>) = rows.map { row -> row.first { it in PEOPLE } }

    /**
     * The adapter check keeps the condition from running on a list that has nothing bound yet.
     */
    private fun waitForRows(id: Int, what: String, condition: (List<List<String>>) -> Boolean) =
        app.waitUntil(what) { view<RecyclerView>(id).adapter != null && condition(rows(id)) }

    /** The admin dashboard of the summary tab, loaded for today. */
    private fun adminDashboard() {
        launch()
        app.waitUntil("the switcher") { view<View>(R.id.switcher).isShown }
        app.tap(R.id.administrationFragment)
        app.waitUntil("the admin dashboard") { name(R.id.summary_navigation) == "administrationFragment" }
        // Three employees in all with one at work marks today's data as loaded.
        app.waitUntil("today's counters") { text(R.id.allEmployeesValue) == "3" && text(R.id.value_at_work) == "1" }
    }

    /** The dashboard a day back, and a widget opened from it. */
    private fun yesterdayWidget(button: Int, screen: String) {
        adminDashboard()
        // The left arrow moves the dashboard one day back, and one latecomer marks yesterday's
        // data as loaded.
        app.tap(R.id.left_arrow)
        app.waitUntil("yesterday's counters") { text(R.id.value_latecomers) == "1" }
        app.tap(button)
        waitForScreen(screen)
    }

    @Test
    fun `the summary tab of a user with both pages opens the personal page and switches to the admin one`() {
        launch()
        // A user with both pages lands on the personal one, with the switcher visible.
        app.waitUntil("the personal dashboard") { name(R.id.summary_navigation) == "personalFragment" && view<View>(R.id.switcher).isShown }
        app.tap(R.id.administrationFragment)
        app.waitUntil("the admin dashboard") { name(R.id.summary_navigation) == "administrationFragment" }
        app.tap(R.id.personalFragment)
        app.waitUntil("the personal dashboard again") { name(R.id.summary_navigation) == "personalFragment" }
    }

    @Test
    fun `the personal dashboard shows the next shift and unread messages, and its settings hide the shifts`() {
        launch()
        // The personal page lists exactly one upcoming shift.
        waitForRows(R.id.shifts_rv, "the next shift") { rows -> rows.size == 1 }
        waitForRows(R.id.messages_rv, "the unread message") { rows -> rows.any { "Oven repair" in it } }
        app.tap(R.id.settings_btn)
        waitForScreen("personalOverviewSettingsFragment")
        // Toggling the shifts option and saving must hide that widget once the summary is back.
        app.tap(R.id.show_shifts)
        app.tap(R.id.save)
        waitForScreen("summaryFragment")
        app.waitUntil("the dashboard without shifts") { view<View>(R.id.messages_widget).isShown && !view<View>(R.id.shifts_widget).isShown }
    }

    @Test
    fun `the admin dashboard counts today's and yesterday's employees and fouls`() {
        adminDashboard()
        // Today has two employees without a shift and none absent.
        assertEquals("2", text(R.id.no_shifts_value))
        assertEquals("0", text(R.id.value_absent))
        app.tap(R.id.left_arrow)
        // Yesterday's seed holds one case of each kind, so every one of these counters reads 1.
        app.waitUntil("yesterday's counters") {
            listOf(R.id.no_shifts_value, R.id.value_latecomers, R.id.value_absent, R.id.early_leave_value, R.id.value_photo_verification, R.id.value_gps)
                .all { text(it) == "1" }
        }
        // Going forward again brings back today's values.
        app.tap(R.id.right_arrow)
        app.waitUntil("today's counters again") { text(R.id.no_shifts_value) == "2" && text(R.id.value_latecomers) == "0" }
    }

    @Test
    fun `the widget settings hide the fouls widget`() {
        adminDashboard()
        assertTrue(view<View>(R.id.fouls_container).isShown)
        app.tap(R.id.settings_btn)
        waitForScreen("overviewSettingsFragment")
        app.tap(R.id.fouls)
        app.tap(R.id.save)
        waitForScreen("summaryFragment")
        app.waitUntil("the dashboard without fouls") { view<View>(R.id.work_container).isShown && !view<View>(R.id.fouls_container).isShown }
    }

    @Test
    fun `employees at work and without a shift`() {
        adminDashboard()
        app.tap(R.id.show_work)
        waitForScreen("onTheWorkFragment")
        // Names are compared in list order, and the one at work must also show the place, read
        // from the same row.
        waitForRows(R.id.at_work_container, "who is at work") { rows -> names(rows) == listOf("Baker Bob") && "Front door" in rows[0] }
        // The two employees without a shift, in the order the list shows them.
        waitForRows(R.id.no_shifts_container, "who has no shift") { rows -> names(rows) == listOf("Locked Carl", "Lovelace Ada") }
        assertEquals("2", text(R.id.no_shifts_value))
    }

    @Test
    fun `yesterday's fouls list the absent, late and early-leaving employees`() {
        yesterdayWidget(R.id.show_fouls, "foulsFragment")
        waitForRows(R.id.absentList, "the absent") { rows -> names(rows) == listOf("Baker Bob") }
        waitForRows(R.id.early_leave_list, "the early leaving") { rows -> names(rows) == listOf("Lovelace Ada") }
        // The first two lists folded, the third one has the room to show.
        app.tap(R.id.absentArrow)
        app.tap(R.id.earlyLeaveArrow)
        waitForRows(R.id.late_come_list, "the late") { rows -> names(rows) == listOf("Lovelace Ada") }
    }

    @Test
    fun `yesterday's access errors list the photo and location fouls, and the photo foul opens its details`() {
        yesterdayWidget(R.id.show_errors, "accessErrorsFragment")
        waitForRows(R.id.list, "the access errors") { rows -> names(rows) == listOf("Locked Carl", "Lovelace Ada") }
        app.tapRow(view(R.id.list), "Lovelace Ada")
        waitForScreen("photoVerificationFoulInfoFragment")
        waitForRows(R.id.list, "the foul's details") { rows -> rows.flatten().contains("Lovelace Ada") }
    }

    @Test
    fun `birthdays of today and of the coming days`() {
        // Birthdays are set relative to today in UTC: one falls today and one five days ahead, in
        // past years.
        val today = LocalDate.now(ZoneOffset.UTC)
        // Map plus a pair yields a new map with dateOfBirth added or replaced, which is wrapped
        // back into a JsonObject on the stored employee.
        fun born(id: String, date: LocalDate) = app.server.store.employees.first { it.id == id }.let {
            it.fields = JsonObject(it.fields + ("dateOfBirth" to JsonPrimitive(date.toString())))
        }
        born(BOB, today.minusYears(30))
        born(CARL, today.plusDays(5).minusYears(40))
        adminDashboard()
        // The counters must show one birthday today and one upcoming.
        app.waitUntil("the birthday counters") { text(R.id.today_value) == "1" && text(R.id.upcoming_value) == "1" }
        app.tap(R.id.show_birthdays)
        waitForScreen("overviewBirthdaysFragment")
        waitForRows(R.id.today_list, "today's birthday") { rows -> names(rows) == listOf("Baker Bob") }
        waitForRows(R.id.upcoming_events, "the coming birthday") { rows -> names(rows) == listOf("Locked Carl") }
    }

    @Test
    fun `today's calendar events`() {
        adminDashboard()
        assertEquals("1", text(R.id.event_value))
        app.tap(R.id.show_events)
        waitForScreen("overviewCalendarEventsFragment")
        // There is exactly one event row, and it holds both the person and the event type.
        waitForRows(R.id.list, "the vacation") { rows -> rows.single().containsAll(listOf("Locked Carl", "Vacation")) }
    }

    @Test
    fun `a failed load shows the network error`() {
        adminDashboard()
        // Stopping the server after the dashboard has loaded makes the next screen's load fail,
        // which must show the network error view.
        app.server.stop()
        app.tap(R.id.show_work)
        waitForScreen("onTheWorkFragment")
        app.waitUntil("the network error") { view<View>(R.id.network_error).isShown }
    }

    companion object {
        /**
         * Employee ids in the server's store, used here to set birthdays.
         */
        const val BOB = "9e0a8b7c-0000-4000-8000-00000000e003"
        const val CARL = "9e0a8b7c-0000-4000-8000-00000000e004"
        /**
         * Display names as the rows show them.
         */
        val PEOPLE = setOf("Lovelace Ada", "Baker Bob", "Locked Carl")
    }
}
