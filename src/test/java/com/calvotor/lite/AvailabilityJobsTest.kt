/*
 * Drives the availability screens end to end through AppHarness against the stub server. Each test
 * logs in as the default user, opens the main menu and navigates to the availability list, then
 * taps views as a user would. Availabilities are seeded and read back through the administrative
 * API looked up in Koin, so the tests can check what the screens saved. Today's row is found by
 * its position in the month list. Times are compared through the app's own TargUtils formatting,
 * so the expected text follows the system time zone and the app's format.
 */
package com.calvotor.lite

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.api.administration.TimeAvailabilityEventAdministrativeApi
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.timeAvailability.EmployeeTimeAvailabilityType
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEventInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.todayIn
import kotlinx.uuid.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 15: availability list and calendar, add and edit, a day's details and delete. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityJobsTest {
    /**
     * A new harness for each test instance: its constructor starts the stub server and writes the
     * server's url into the settings repository taken from Koin's global context.
     */
    private val app = AppHarness()
    private val tz = TimeZone.currentSystemDefault()
    /**
     * Computed once when the test object is built: every seeded time, expected row and stored()
     * range derives from this date.
     */
    private val today = Clock.System.todayIn(tz)
    /**
     * A getter, so the API is looked up in Koin on each use rather than held.
     */
    private val api get() = app.koin<TimeAvailabilityEventAdministrativeApi>()

    @Before
    fun openAvailability() {
        // The session and organization are stored before launch, so the app is expected to open
        // straight onto its main menu.
        app.logIn()
        app.openMainMenu()
        // The account tab's menu item opens it so (the account tab is another issue's).
        app.activity.findNavController(R.id.main_menu_navigation).navigate(R.id.openAccountAvailabilityFragment)
        // 28 is the fewest days a month has, so once that many rows exist the month's days have
        // loaded and today's row can be indexed. The elvis binds tighter than the comparison, so a
        // missing adapter counts as 0 rows.
        app.waitUntil("the days of the month") { list().adapter?.itemCount ?: 0 >= 28 }
    }

    @After
    fun tearDown() = app.close()

    /**
     * The resource entry name of the main menu host's destination, for example
     * "availabilityAddFragment", or null before it has one.
     */
    private fun screen() = app.menuDestination()

    /**
     * The search runs over the whole main menu view, so it returns the first view with this id
     * among the nested screens now shown.
     */
    private fun list() = app.view().findViewById<RecyclerView>(R.id.list)!!
    private fun <T : View> find(id: Int) = app.view().findViewById<T>(id)!!
    /**
     * The latest toast's text, read from its custom view; null when no toast has shown or it has
     * no such text view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()
    /**
     * Rows run in day order from the 1st, so on the 15th index 14 is today. Only the row's texts
     * are kept, and rows() scrolls the whole list on each call.
     */
    private fun todayRow() = app.rows(list())[today.dayOfMonth - 1].second
    /**
     * hours(9, 12) formats today 09:00 to 12:00 in tz as the app renders a range, so the result
     * can be searched for in a row's texts.
     */
    private fun hours(from: Int, to: Int) =
        TargUtils.formatTimeRange(today.atTime(from, 0).toInstant(tz), today.atTime(to, 0).toInstant(tz))

    /** The picker's rows take their taps on the item around the name. */
    private fun tapItem(name: String) = app.tap(generateSequence<View>(app.findText(name)) { it.parent as? View }.first { it.id == R.id.item })

    /**
     * Reads every availability from today's midnight to tomorrow's midnight, taking the flow's
     * first emission.
     */
    private fun stored() = runBlocking {
        api.getAllTimeAvailabilities(InstantRangeRequest(today.atTime(0, 0).toInstant(tz),
            today.plus(1, DateTimeUnit.DAY).atTime(0, 0).toInstant(tz))).first()
    }

    @Test
    fun `own days, then another employee's picked through the picker, and the month calendar`() {
        // Bob's entry is created on the server before any screen asks for it, so the own list must
        // not show it.
        runBlocking {
            api.createTimeAvailability(TimeAvailabilityEventInput().apply {
                employeeId = UUID(BOB_EMPLOYEE)
                type = EmployeeTimeAvailabilityType.UNAVAILABLE_TO_WORK
                start = today.atTime(9, 0).toInstant(tz)
                end = today.atTime(12, 0).toInstant(tz)
            }).first()
        }
        // drop(2) skips the row's two leading texts; with nothing stored for Ada, only the "not
        // set" label may remain.
        assertEquals(listOf(app.activity.getString(R.string.availability_not_set)), todayRow().drop(2))
        assertTrue(app.findText(app.activity.getString(R.string.accessibility))!!.isShown)

        app.tap(R.id.all_availabilities)
        app.tap(R.id.select_employees)
        // The picker first lists groups: tapping "Bakers" opens its members, and Bob is picked
        // from there.
        app.waitUntil("the picker's groups") { screen() == "selectEmployeesSingleFragment" && app.rows(list()).any { "Bakers" in it.second } }
        tapItem("Bakers")
        app.waitUntil("the group's employees") { app.findText("Baker Bob") != null }
        tapItem("Baker Bob")
        // The 9 to 12 range in today's row shows the list now holds Bob's days, not Ada's.
        app.waitUntil("Bob's availability") { screen() == "accountAvailabilityFragment" && hours(9, 12) in todayRow() }
        assertEquals("Baker Bob", find<TextView>(R.id.select_employees).text.toString())

        app.tap(R.id.arrow)
        val arrow = find<View>(R.id.left_arrow)
        // The month grid is located two levels above the left arrow, since other lists on the
        // screen share the id.
        val grid = (arrow.parent.parent as View).findViewById<RecyclerView>(R.id.list)!!
        // 7 + 28: the grid holds seven leading cells before the days and at least 28 day cells.
        app.waitUntil("the calendar") { arrow.isShown && (grid.adapter?.itemCount ?: 0) >= 7 + 28 }
        val days = app.rows(grid)
        // drop(7) skips the leading cells; the cell whose only text is today's day number is
        // today.
        val cell = days.drop(7).first { it.second == listOf(today.dayOfMonth.toString()) }.first
        assert(cell.findViewById<android.widget.ImageView>(R.id.mark)!!.drawable != null) { "today carries Bob's mark" }
        // Picking a day closes the calendar, which the next wait checks through the arrow.
        app.tap(cell)
        app.waitUntil("the calendar to close") { !arrow.isShown }
    }

    @Test
    fun `an availability is added with its times and kind, and an overlapping one is refused`() {
        app.tap(R.id.add_availability)
        app.waitUntil("the add screen") { screen() == "availabilityAddFragment" }
        // With all day on, the saved entry shows in today's row as 8:00 to 17:00.
        app.tap(R.id.all_day_value)
        // The "do not prefer to work" choice is stored with the UNAVAILABLE_TO_WORK type, as the
        // next assertions check.
        app.tap(R.id.do_not_prefer_to_work)
        find<EditText>(R.id.comment).setText("dentist")
        app.tap(R.id.save)
        app.waitUntil("the list again") { screen() == "accountAvailabilityFragment" && hours(8, 17) in todayRow() }
        val saved = stored().single()
        assertEquals(EmployeeTimeAvailabilityType.UNAVAILABLE_TO_WORK, saved.type)
        assertEquals("dentist", saved.description)

        app.tap(R.id.add_availability)
        app.waitUntil("the add screen") { screen() == "availabilityAddFragment" }
        // Saved with the form's defaults for today, this entry overlaps the all-day one, so a
        // toast refuses it.
        app.tap(R.id.save)
        app.waitUntil("the refusal") { toast() == app.activity.getString(R.string.probably_intersects_with_another) }
        // A refused save stays on the add screen and leaves the server with the single earlier
        // entry.
        assertEquals("availabilityAddFragment", screen())
        assertEquals(1, stored().size)
    }

    @Test
    fun `a day's details open from its row, edit one availability and delete the other`() {
        runBlocking {
            // Two of Ada's entries today, 8 to 10 and 14 to 16, created before her list reloads.
            for ((from, to) in listOf(8 to 10, 14 to 16)) api.createTimeAvailability(TimeAvailabilityEventInput().apply {
                employeeId = UUID(ADA_EMPLOYEE)
                type = EmployeeTimeAvailabilityType.PREFER_TO_WORK
                start = today.atTime(from, 0).toInstant(tz)
                end = today.atTime(to, 0).toInstant(tz)
            }).first()
        }
        // Another tab and back: the days load again.
        app.tap(R.id.all_availabilities)
        app.tap(R.id.my_availability)
        // The later entry appearing means both have loaded.
        app.waitUntil("both in today's row") { hours(14, 16) in todayRow() }
        // Today's row as laid out now (rows() scrolls on, and the list reuses the views it scrolled past).
        list().scrollToPosition(today.dayOfMonth - 1)
        app.waitUntil("today's row on screen") { list().findViewHolderForAdapterPosition(today.dayOfMonth - 1) != null }
        // The row's itemView takes the tap that opens the day's details.
        app.tap(list().findViewHolderForAdapterPosition(today.dayOfMonth - 1)!!.itemView)
        // The details list one row per availability of the day, here 2.
        app.waitUntil("the day's details") { screen() == "availabilityInfoFragment" && app.rows(list()).size == 2 }

        // The first row is the 8:00 entry, as the start time on the edit form then confirms.
        app.tap(app.rows(list())[0].first.findViewById<View>(R.id.edit)!!)
        app.waitUntil("the edit screen") { screen() == "availabilityAddFragment" }
        assertEquals(TargUtils.formatTime(today.atTime(8, 0)), find<TextView>(R.id.timeStartValue).text.toString())
        // Saving with no change returns to the details.
        app.tap(R.id.save)
        app.waitUntil("the details again") { screen() == "availabilityInfoFragment" }

        // The row is chosen by its 14 to 16 range, so the 8 to 10 entry is the one that must
        // survive.
        app.tap(app.rows(list()).first { hours(14, 16) in it.second }.first.findViewById<View>(R.id.delete)!!)
        app.waitUntil("the confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        app.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button)!!)
        // Both the server and the details list must drop to one entry.
        app.waitUntil("one left") { stored().size == 1 && app.rows(list()).size == 1 }
        assertEquals(today.atTime(8, 0).toInstant(tz), stored().single().start)
    }

    companion object {
        /**
         * Employee ids used to seed availabilities for Ada and for Bob.
         */
        const val ADA_EMPLOYEE = "9e0a8b7c-0000-4000-8000-00000000e001"
        const val BOB_EMPLOYEE = "9e0a8b7c-0000-4000-8000-00000000e003"
    }
}
