/*
 * Checks the personal report reached from the main menu. Each test logs in, opens the main menu,
 * navigates its own host straight to the report and reads the timesheet, marks and confirmations
 * tabs from the fragment shown there. Helpers resolve views against the current menu screen on
 * every call, so after a navigation they read the new screen. Expected totals and dates are
 * formatted with the app's own TargUtils, so the assertions follow its formatting rather than
 * fixed strings.
 */
package com.calvotor.lite

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.TimeRepresentation
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import java.util.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 11: the personal report from the main menu, with its timesheet, marks and confirmations of a date range. */
@RunWith(RobolectricTestRunner::class)
class PersonalReportJobsTest {
    /**
     * A new harness for each test instance, closed in tearDown.
     */
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private fun screen(): Fragment = app.menuScreen()
    /**
     * Waits for both the named destination in the main menu's host and a view on its fragment,
     * since every lookup goes through requireView.
     */
    private fun on(name: String) = app.waitUntil("screen $name") {
        app.menuDestination() == name && screen().view != null
    }
    /**
     * Searches under root, by default the current screen's view; passing another root lets the
     * same lookup search a picker or an empty-state view. A missing view fails at once through !!.
     */
    private fun <T : View> find(id: Int, root: View = screen().requireView()): T = root.findViewById<T>(id)!!
    private fun list() = find<RecyclerView>(R.id.list)
    private fun text(id: Int) = find<TextView>(id).text.toString()

    private fun openReport() {
        app.logIn()
        app.openMainMenu()
        // The account tab's menu entry and the summary's shortcut take this action; the test takes it directly.
        app.menuHost().navController.navigate(R.id.openPersonalReportFragment)
        // The tests start only once the report screen shows and has its view.
        on("personalReports")
    }

    private fun tapTab(id: Int) = app.tap(find<View>(id))

    @Test
    fun `the timesheet of the last week lists each day, with the time and pay worked in total`() {
        openReport()
        // Seven rows are the week's days; waiting also for a non-empty total makes sure the totals
        // are filled before they are compared. 52,200,000 ms is 14 h 30 min, paid 290 EUR in all.
        app.waitUntil("the week's days") { list().adapter?.itemCount == 7 && text(R.id.total_time).isNotEmpty() }
        assertEquals(TargUtils.formatMillisDurationTime(52_200_000, TimeRepresentation.HOURS_AND_MINUTES_STRING), text(R.id.total_time))
        assertEquals(TargUtils.formatSalary(290.0, "EUR"), text(R.id.total_salary))
        assertTrue(app.rows(list()).any { "Vacation" in it.second })
        assertTrue(find<View>(R.id.total_label).isShown)
    }

    /** The user picks the range by typing it in the picker's text input. */
    private fun pickRange(startDaysAgo: Long, endDaysAgo: Long) {
        // Switches the picker from calendar to text input, types both ends and confirms. For
        // example, pickRange(1, 1) types yesterday's date into both fields.
        app.tap(find<View>(R.id.pick_date))
        // The picker is a child fragment of the report screen, found by its tag.
        val picker = screen().childFragmentManager.findFragmentByTag("RangeDatePicker")!!.requireView()
        app.tap(find<View>(com.google.android.material.R.id.mtrl_picker_header_toggle, picker))
        // The formatter also works in UTC, so midnight UTC of the chosen day is written as that
        // same day whatever the default time zone.
        val format = SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun day(daysAgo: Long) = format.format(java.util.Date(LocalDate.now(ZoneOffset.UTC).minusDays(daysAgo).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()))
        find<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_range_start, picker).editText!!.setText(day(startDaysAgo))
        find<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_range_end, picker).editText!!.setText(day(endDaysAgo))
        // Idles before confirming so the typed text is handled before the confirm tap.
        app.idle()
        app.tap(find<View>(com.google.android.material.R.id.confirm_button, picker))
    }

    @Test
    fun `a range without work shows the timesheet's empty state`() {
        openReport()
        app.waitUntil("the week's days") { list().adapter?.itemCount == 7 }
        // Sixty to fifty days ago lies outside the seeded work, so the list and the total label
        // must be hidden and the empty state shown.
        pickRange(60, 50)

        val empty = find<View>(R.id.empty_state)
        app.waitUntil("the empty state") { empty.isShown }
        assertEquals(app.activity.getString(R.string.no_timesheet_data), find<TextView>(R.id.header, empty).text.toString())
        assertFalse(list().isShown)
        assertFalse(find<View>(R.id.total_label).isShown)
    }

    @Test
    fun `marks list each day of the range, with the mark and comment given`() {
        openReport()
        tapTab(R.id.marks)
        app.waitUntil("the marks") { app.rows(list()).any { "Calm and quick at the front desk" in it.second } }
        val rows = app.rows(list())
        // One row per day of the week; exactly one carries the mark 5 with its comment, and the
        // other six show the no_comment text.
        assertEquals(7, rows.size)
        assertTrue(rows.any { "5" in it.second && "Calm and quick at the front desk" in it.second })
        assertEquals(6, rows.count { app.activity.getString(R.string.no_comment) in it.second })
    }

    @Test
    fun `confirmations list by day, and a partly confirmed one opens its details`() {
        openReport()
        tapTab(R.id.confirmations)
        app.waitUntil("the confirmations") { app.rows(list()).any { "Ward round" in it.second } }
        assertTrue(app.rows(list()).any { "Work" in it.second })
        // The tap goes to the parent of the matched text rather than to the text itself.
        app.tap(app.findText("Ward round", list())!!.parent as View)
        on("personalConfirmationDetailFragment")
        assertTrue(text(R.id.time_confirmed).isNotEmpty())
        // The shift the partial confirmation lies in: 08:30 to 16:00 UTC two days ago.
        val day = LocalDate.now(ZoneOffset.UTC).minusDays(2)
        // The bounds are built in UTC and turned into the system default zone's local time, so the
        // expected schedule text holds in any zone.
        fun at(time: String) = kotlinx.datetime.Instant.parse("${day}T${time}:00Z").toLocalDateTime(kotlinx.datetime.TimeZone.currentSystemDefault())
        assertEquals(TargUtils.formatHoursMinutesDuration(at("08:30"), at("16:00")), text(R.id.schedule))
    }

    @Test
    fun `a one-day range lists that day's confirmations`() {
        openReport()
        tapTab(R.id.confirmations)
        app.waitUntil("the confirmations") { app.rows(list()).any { "Ward round" in it.second } }
        pickRange(1, 1)
        // Yesterday alone keeps the Work entry and drops Ward round, which lies two days ago.
        app.waitUntil("yesterday's only") { app.rows(list()).let { rows -> rows.any { "Work" in it.second } && rows.none { "Ward round" in it.second } } }
    }

    @Test
    fun `a worked day of the timesheet opens its intervals and fouls`() {
        openReport()
        app.waitUntil("the week's days") { list().adapter?.itemCount == 7 }
        // Yesterday, 8 hours paid at 20 EUR: two intervals at the front desk and a late coming.
        val (row, texts) = app.rows(list()).first { TargUtils.formatSalary(160.0, "EUR") in it.second }
        app.tap(row)
        on("personalReportInfoFragment")
        // Five detail rows, among them two Front desk intervals and one with the fouls text.
        app.waitUntil("the day's details") { list().adapter?.itemCount == 5 }
        val details = app.rows(list()).map { it.second }
        // The same day, its month written out: "Tue, 15 dec 2026" and "Tue, 15 december 2026".
        assertTrue(text(R.id.date).startsWith(texts.first().substringBeforeLast(" ")))
        assertEquals(2, details.count { "Front desk" in it })
        assertTrue(details.any { app.activity.getString(R.string.fouls) in it })
    }

    @Test
    fun `a tab whose role is missing is not shown`() {
        // Ada's roles without the personal marks
        app.server.store.setPermissions(ADA, ORG1, "A1eAAAAAAAAAAAAAAA==")
        // With that permission value set, the marks tab must be hidden while the timesheet and
        // confirmations tabs stay shown.
        openReport()
        assertFalse(find<View>(R.id.marks).isShown)
        assertTrue(find<View>(R.id.timesheet).isShown)
        assertTrue(find<View>(R.id.confirmations).isShown)
    }
}
