/*
 * Robolectric UI tests drive the administrator's weekly schedule against a stub server, mostly by
 * tapping views and waiting for screens by their navigation destination name. The @Before step
 * logs in, pins the selected date, goes online, opens the main menu and picks the schedule tab,
 * then waits for the admin week to show the seeded shift. Helpers find the current week through
 * the schedule's nested NavHostFragment and flatten its RecyclerView rows into texts for matching.
 * After UI actions, tests read the stub server's store to check what the app sent; a few tests
 * also add records to it before acting.
 */
package com.calvotor.lite

import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.AdminScheduleRoutes
import stub.server.str
import java.io.ByteArrayOutputStream

/** The admin schedule: Ada administers Northwind Bakery; the week of 2031-03-09 holds Bob's unpublished shift, open shifts and a group. */
@RunWith(RobolectricTestRunner::class)
class AdminScheduleJobsTest {
    /**
     * JUnit 4 builds a new instance of the test class for each test method, so each test gets its
     * own harness, which tearDown closes.
     */
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    @Before
    fun openAdminWeek() {
        app.logIn()
        // The date is set before the schedule screen opens, so that screen can start on the seeded
        // week instead of the week of the real clock.
        app.koin<DateService>().selectedDate = LocalDateTime(2031, 3, 12, 12, 0)
        app.online()
        app.openMainMenu()
        // Setting selectedItemId selects the menu item the same way a tap on it would, including
        // the navigation that follows.
        app.view().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.schedule
        // Waiting for the seeded row, not just for the fragment, keeps tests from starting while
        // the week is still loading.
        adminWeek { rows -> rows.any { "Baker Bob" in it } }
    }

    /** Back on the schedule, the admin tab as a user picks it, until its week shows what [shown] wants. */
    private fun adminWeek(shown: (List<String>) -> Boolean) {
        app.waitUntil("the schedule") { screenName() == "schedule" }
        // The tab is tapped only when needed, so the same helper serves both the setup and tests
        // that return from other screens already on the admin tab.
        if (weekFragment() !is TimeScheduleAdministrativeFragment) app.tap(screen().requireView().findViewById<View>(R.id.administrationFragment)!!)
        app.waitUntil("the admin week") {
            // Reading rows can throw while views are missing (weekFragment()!!, requireView,
            // findViewById!!); runCatching turns that into false so waitUntil keeps polling.
            weekFragment() is TimeScheduleAdministrativeFragment && runCatching { shown(texts()) }.getOrDefault(false)
        }
    }

    private fun screen(): Fragment = app.menuScreen()
    private fun screenName() = app.menuDestination()
    /**
     * The week sits two levels down: the menu screen's NavHostFragment at schedule_navigation
     * hosts it as the primary navigation fragment; the result is null until that host exists.
     */
    private fun weekFragment() = (screen().childFragmentManager.findFragmentById(R.id.schedule_navigation) as? NavHostFragment)
        ?.childFragmentManager?.primaryNavigationFragment
    private fun week(): View = weekFragment()!!.requireView()
    private fun rows() = app.rows(week().findViewById<RecyclerView>(R.id.list)!!)
    /**
     * Texts of all rows are joined into one list, so row boundaries are lost and a check only asks
     * whether any text anywhere matches.
     */
    private fun texts() = rows().flatMap { it.second }
    private fun string(id: Int, vararg args: Any) = app.activity.getString(id, *args)
    /**
     * The toast text is read from R.id.text inside its view, giving null when there is no toast or
     * no such view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()
    /**
     * Only a dialog still showing is returned, so an earlier dismissed dialog can never satisfy
     * ok().
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Taps the week's first row whose texts [match], scrolled back into view (the rows' views are reused while scrolling). */
    private fun tapWeekRow(after: Int = 0, match: (List<String>) -> Boolean) {
        val list = week().findViewById<RecyclerView>(R.id.list)!!
        // Rows before index after are skipped; for example, with after = 3 and "+" rows at 1 and
        // 4, index is 4.
        val index = rows().withIndex().indexOfFirst { (i, row) -> i >= after && match(row.second) }
        // Scrolling comes first because findViewHolderForAdapterPosition gives null for positions
        // that have no bound holder.
        list.scrollToPosition(index)
        app.waitUntil("row $index") { list.findViewHolderForAdapterPosition(index) != null }
        // The holder is looked up again after the wait rather than kept, since holders are rebound
        // while scrolling.
        app.tap(list.findViewHolderForAdapterPosition(index)!!.itemView)
    }

    /**
     * The stub server's state as AdminScheduleRoutes sees it, read after UI actions to check what
     * was sent.
     */
    private fun stored() = AdminScheduleRoutes.of(app.server.store)
    private fun list() = screen().requireView().findViewById<RecyclerView>(R.id.list)!!

    private fun ok(title: String) {
        // Waiting on the exact title makes the tap land on the intended confirmation, not on some
        // other dialog that is showing.
        app.waitUntil("the dialog $title") { dialog()?.findViewById<TextView>(R.id.title)?.text?.toString() == title }
        app.tap(dialog()!!.findViewById<View>(R.id.ok_button)!!)
    }

    @Test
    fun `the week shows shifts, open-shift groups with responders, events, publish count and locations`() {
        val all = texts()
        assertTrue(all.toString(), all.any { "Baker Bob" in it })
        // A group of open shifts shows as "<shifts>: <count> |"; the count of 2 checks that two
        // identical shifts were merged into one row.
        assertTrue(all.toString(), all.any { it.startsWith(string(R.string.shifts) + ": 2 |") })
        assertTrue(all.toString(), all.any { "${string(R.string.responded)}: 1" in it })
        assertTrue(all.toString(), all.any { "Vacation" in it })
        // The unpublished count goes into the string as the text "1", not as a number.
        assertEquals(string(R.string.publish_shifts, "1"), week().findViewById<TextView>(R.id.publish_button)!!.text.toString())
        // The counter reads as the label, a space, then the number of selected locations, 2 in the
        // seeded week.
        assertEquals(string(R.string.select_locations_counter) + " 2", week().findViewById<TextView>(R.id.select_locations)!!.text.toString())
    }

    @Test
    fun `publishing the week publishes Bob's shift`() {
        app.tap(week().findViewById<View>(R.id.publish_button)!!)
        // Hidden means anything but VISIBLE, so either INVISIBLE or GONE passes.
        app.waitUntil("the publish button hidden") { week().findViewById<View>(R.id.publish_button)!!.visibility != View.VISIBLE }
    }

    @Test
    fun `deleting a shift from its info screen after the confirmation`() {
        tapWeekRow { texts -> texts.any { "Baker Bob" in it } }
        app.waitUntil("the shift info") { screenName() == "administrativeShiftInfoFragment" }
        app.tap(app.view().findViewById<View>(R.id.action2)!!)
        // The shift is deleted only after the dialog titled delete_shift is confirmed.
        ok(string(R.string.delete_shift))
        // Requiring Vacation as well as Bob's absence tells a reloaded week apart from one that is
        // still empty mid-load.
        adminWeek { rows -> rows.any { "Vacation" in it } && rows.none { "Baker Bob" in it } }
    }

    @Test
    fun `adding an open shift needs a location, then it is created on that day`() {
        // A row whose only text is "+" is an add cell; the first one in row order is used.
        tapWeekRow { it == listOf("+") }
        app.waitUntil("the add-shift form") { screenName() == "timeScheduleAdministrativeAddShiftFragment" }
        // The first submit has no location and must be refused with the location_is_required
        // toast.
        app.tap(R.id.action_button)
        app.waitUntil("the validation error") { toast() == string(R.string.location_is_required) }
        app.tap(R.id.selectedLocation)
        app.waitUntil("the locations") { screenName() == "selectLocationForShiftFragment" && app.findText("Bakery Central") != null }
        app.tapRow(screen().requireView().findViewById(R.id.list)!!, "Bakery Central")
        app.waitUntil("the form again") { screenName() == "timeScheduleAdministrativeAddShiftFragment" && app.findText("Bakery Central") != null }
        app.tap(R.id.action_button)
        ok(string(R.string.shift_created))
        // Nothing sets the times, so the row that is expected shows the form's default range.
        adminWeek { rows -> rows.any { it.startsWith("8:00 - 17:00") } }
    }

    @Test
    fun `a shift the administrator gives Ada at her location and publishes shows in her own week`() {
        tapWeekRow { it == listOf("+") }
        app.waitUntil("the add-shift form") { screenName() == "timeScheduleAdministrativeAddShiftFragment" }
        // Switching to normalShift brings up the employee picker inside R.id.schedule, which is
        // searched within there.
        app.tap(R.id.normalShift)
        app.tap(screen().requireView().findViewById<View>(R.id.schedule)!!.findViewById<View>(R.id.selectEmployee)!!)
        app.waitUntil("the employees") { screenName() == "selectEmployeesSingleFragment" && app.texts(list()).isNotEmpty() }
        // The search text filters the list later, so the next step waits for the filtered
        // contents.
        screen().requireView().findViewById<EditText>(R.id.search_et)!!.setText("Ada")
        app.waitUntil("Ada in the list") { app.texts(list()).any { "Ada" in it } }
        // The employee is picked by tapping the row's R.id.item child, not the row view itself.
        app.tap(app.row(list(), "Lovelace Ada").findViewById(R.id.item)!!)
        app.waitUntil("the form again") { screenName() == "timeScheduleAdministrativeAddShiftFragment" }
        app.tap(R.id.selectedLocation)
        app.waitUntil("Ada's location") { screenName() == "selectLocationForShiftFragment" && app.findText("Bakery Central") != null }
        app.tapRow(list(), "Bakery Central")
        app.waitUntil("the form again") { screenName() == "timeScheduleAdministrativeAddShiftFragment" && app.findText("Bakery Central") != null }
        app.tap(R.id.action_button)
        ok(string(R.string.shift_created))
        adminWeek { rows -> rows.any { it.startsWith("8:00 - 17:00") } }
        // The shift is published before the personal tab is opened, and that tab is expected to
        // list it.
        app.tap(week().findViewById<View>(R.id.publish_button)!!)
        app.waitUntil("the publish button hidden") { week().findViewById<View>(R.id.publish_button)!!.visibility != View.VISIBLE }
        app.tap(screen().requireView().findViewById<View>(R.id.personalFragment)!!)
        // Requiring a non-admin fragment means the admin week's own 8:00 - 17:00 row cannot
        // satisfy the wait.
        app.waitUntil("Ada's week with the shift") { weekFragment() !is TimeScheduleAdministrativeFragment && texts().any { it.startsWith("8:00 - 17:00") } }
    }

    @Test
    fun `a group of identical open shifts opens as its members`() {
        // The group row starts with the count and its start time, 13:00.
        tapWeekRow { texts -> texts.any { it.startsWith(string(R.string.shifts) + ": 2 | 13:00") } }
        app.waitUntil("the group's two shifts") {
            // The group screen lists its members as separate rows; exactly two 13:00 - 17:00 rows
            // are required.
            screenName() == "timeScheduleAdministrativeGroupFragment" &&
                runCatching { app.rows(screen().requireView().findViewById(R.id.list)!!).count { row -> row.second.any { it.startsWith("13:00 - 17:00") } } == 2 }.getOrDefault(false)
        }
    }

    @Test
    fun `assigning the responder of an open shift gives it to him`() {
        tapWeekRow { texts -> texts.any { "${string(R.string.responded)}: 1" in it } }
        app.waitUntil("the shift info") { screenName() == "administrativeShiftInfoFragment" }
        // The responders of the open shift are listed on the assign screen, where Bob is picked
        // and applied.
        app.tap(R.id.selectEmployees)
        app.waitUntil("the responders") { screenName() == "assignEmployeeFragment" && app.findText("Baker Bob") != null }
        app.tapRow(screen().requireView().findViewById(R.id.list)!!, "Baker Bob")
        app.tap(R.id.apply)
        app.waitUntil("the shift info again") { screenName() == "administrativeShiftInfoFragment" }
        // Going back to the week, the responded counter must disappear once the shift has an
        // employee.
        app.activity.onBackPressedDispatcher.onBackPressed()
        adminWeek { rows -> rows.none { "${string(R.string.responded)}: 1" in it } }
    }

    @Test
    fun `a responder of two open shifts is given the one whose responders are opened`() {
        // Bob has also answered the open shift of the 14th, after the one of the 11th.
        stored().requests += buildJsonObject {
            put("id", "4e000000-0000-4000-8000-000000000009")
            put("employeeId", BOB)
            // The added request points at LATER_OPEN_SHIFT, so Bob becomes a responder of both
            // open shifts.
            put("eventId", LATER_OPEN_SHIFT)
            put("start", "2031-03-14T13:00:00Z")
            put("end", "2031-03-14T17:00:00Z")
            put("status", "PENDING")
        }
        // The first matching row in row order is tapped, and the assertions below expect that to
        // be OPEN_SHIFT.
        tapWeekRow { texts -> texts.any { "${string(R.string.responded)}: 1" in it } }
        app.waitUntil("the shift info") { screenName() == "administrativeShiftInfoFragment" }
        app.tap(R.id.selectEmployees)
        app.waitUntil("the responders") { screenName() == "assignEmployeeFragment" && app.findText("Baker Bob") != null }
        app.tapRow(list(), "Baker Bob")
        app.tap(R.id.apply)
        app.waitUntil("the shift info again") { screenName() == "administrativeShiftInfoFragment" }
        // Only OPEN_SHIFT gets Bob's id; LATER_OPEN_SHIFT keeps a null employeeId, so assigning
        // answers a single request.
        assertEquals(BOB, stored().events.single { it.str("id") == OPEN_SHIFT }.str("employeeId"))
        assertEquals(null, stored().events.single { it.str("id") == LATER_OPEN_SHIFT }.str("employeeId"))
    }

    /** The filters' [chips] add button, [item] picked on the [picker] screen, saved with [save]: the filter shows [chip]. */
    private fun filterBy(chips: Int, picker: String, item: String, save: Int, chip: String = item) {
        app.tap(week().findViewById<View>(R.id.filter)!!)
        app.waitUntil("the filters") { screenName() == "timeScheduleFiltersFragment" }
        val group = app.view().findViewById<ViewGroup>(chips)!!
        // The add button is the chip group's last child, after any chips already shown.
        app.tap(group.getChildAt(group.childCount - 1))
        app.waitUntil("the choice") { screenName() == picker && app.rows(screen().requireView().findViewById(R.id.list)!!).any { item in it.second } }
        app.tapRow(screen().requireView().findViewById(R.id.list)!!, item)
        app.tap(save)
        // chip defaults to item; labels show with a prefix, so the label test passes "Area -
        // Bakehouse".
        app.waitUntil("the chosen $item") { screenName() == "timeScheduleFiltersFragment" && app.findText(chip) != null }
        // The filters are left with the back button; callers then wait for the reloaded week
        // through adminWeek.
        app.tap(R.id.back_button)
    }

    @Test
    fun `filtering the week by a position reloads it with that position's shifts only`() {
        // With the Head baker filter, Bob's shift and the open shift with a responder must vanish
        // while the 13:00 group stays.
        filterBy(R.id.listPositions, "timeScheduleSelectPositionsFragment", "Head baker", R.id.save)
        adminWeek { rows ->
            rows.none { "Baker Bob" in it } && rows.none { "${string(R.string.responded)}: 1" in it } && rows.any { it.startsWith(string(R.string.shifts) + ": 2 | 13:00") }
        }
    }

    @Test
    fun `filtering the week by a label of the organisation keeps the shift that carries it`() {
        filterBy(R.id.list_labels, "timeScheduleSelectLabelsFragment", "Bakehouse", R.id.apply, "Area - Bakehouse")
        // The Bakehouse label keeps Bob's shift and drops the two-shift group.
        adminWeek { rows -> rows.any { "Baker Bob" in it } && rows.none { it.startsWith(string(R.string.shifts) + ": 2 |") } }
    }

    @Test
    fun `picking a location counts it and reloads the week with that location's shifts`() {
        app.tap(week().findViewById<View>(R.id.select_locations)!!)
        app.waitUntil("Ada's locations") { screenName() == "timeScheduleSelectLocationsFragment" && app.findText("Harbour Kiosk") != null }
        app.tapRow(list(), "Bakery Central")
        app.tap(R.id.apply)
        adminWeek { rows -> rows.none { "Baker Bob" in it } && rows.any { it.startsWith(string(R.string.shifts) + ": 2 | 13:00") } }
        // After apply the counter reads 1, where the seeded week showed 2.
        assertEquals(string(R.string.select_locations_counter) + " 1", week().findViewById<TextView>(R.id.select_locations)!!.text.toString())
    }

    @Test
    fun `an open shift goes on the shifts exchange of another location, and the call is cancelled`() {
        tapWeekRow { texts -> texts.any { "${string(R.string.responded)}: 1" in it } }
        app.waitUntil("the shift info") { screenName() == "administrativeShiftInfoFragment" }
        // blue_button opens the other locations for the shifts exchange; the shift's own location
        // is not among them.
        app.tap(R.id.blue_button)
        app.waitUntil("the other locations") { screenName() == "timeScheduleCreateLocationCallFragment" && app.findText("Airport Stand") != null }
        assertEquals(null, app.findText("Harbour Kiosk")) // the shift's own
        app.tapRow(list(), "Airport Stand")
        app.tap(R.id.apply)
        app.waitUntil("the cancel button") { app.view().findViewById<TextView>(R.id.red_button)?.text?.toString() == string(R.string.cancel_shifts_exchange) }
        val call = stored().calls.last()
        // The stored call is checked for the event id, the location ids as a JSON array printed by
        // toString, and PENDING status.
        assertEquals(listOf(OPEN_SHIFT, "[\"$AIRPORT_STAND\"]", "PENDING"), listOf(call.str("timeScheduleEventId"), call["locationIds"].toString(), call.str("status")))
        app.tap(R.id.red_button)
        // The call is cancelled only after the confirmation titled shift_is_on_the_exchange.
        ok(string(R.string.shift_is_on_the_exchange))
        app.waitUntil("the call dismissed") {
            // Both the stored status and the button label must change, so the server and the
            // screen agree.
            stored().calls.last().str("status") == "DISMISSED" && app.view().findViewById<TextView>(R.id.blue_button)!!.text.toString() == string(R.string.to_shifts_exchange)
        }
    }

    /**
     * The calendar-event fields live in calendar_event_view; lookups go through it because ids
     * such as selectEmployee also occur in the schedule section.
     */
    private fun form() = app.view().findViewById<View>(R.id.calendar_event_view)!!

    /** The add-shift form of Bob's week row in calendar-event mode, with Sick leave and Bob picked. */
    private fun sickLeaveFormForBob() {
        // Starting the search at Bob's row index picks the first add cell at or after his row.
        tapWeekRow(after = rows().indexOfFirst { row -> row.second.any { "Baker Bob" in it } }) { it == listOf("+") }
        app.waitUntil("the add-shift form") { screenName() == "timeScheduleAdministrativeAddShiftFragment" }
        app.tap(R.id.calendarEvent)
        app.tap(form().findViewById<View>(R.id.type_title)!!)
        app.waitUntil("the types") { screenName() == "selectCalendarEventTypeFragment" && app.rows(list()).any { "Sick leave" in it.second } }
        app.tapRow(list(), "Sick leave")
        app.waitUntil("the form again") { screenName() == "timeScheduleAdministrativeAddShiftFragment" }
        app.tap(form().findViewById<View>(R.id.selectEmployee)!!)
        app.waitUntil("the employees") { screenName() == "selectEmployeesSingleFragment" && app.texts(list()).isNotEmpty() }
        screen().requireView().findViewById<EditText>(R.id.search_et)!!.setText("Bob")
        app.waitUntil("Bob in the list") { app.texts(list()).any { "Bob" in it } }
        app.tap(app.row(list(), "Baker Bob").findViewById(R.id.item)!!)
        // The name is searched only inside the form, so the employee list cannot match it.
        app.waitUntil("Bob chosen") { screenName() == "timeScheduleAdministrativeAddShiftFragment" && app.findText("Baker Bob", form()) != null }
    }

    @Test
    fun `a calendar event for Bob that moves his intersecting shift to the open shifts`() {
        sickLeaveFormForBob()
        // This toggle asks for Bob's shift that overlaps the event to become an open shift.
        app.tap(form().findViewById<View>(R.id.moveIntersectingToOpenValue)!!)
        app.tap(R.id.action_button)
        adminWeek { rows -> rows.any { "Sick leave" in it } }
        // A null employeeId on BOB_SHIFT shows that it became an open shift.
        assertEquals(null, stored().events.single { it.str("id") == BOB_SHIFT }.str("employeeId"))
        // The newest stored calendar event must carry the Sick leave type id.
        assertEquals(SICK_LEAVE, stored().calendarEvents.last().str("typeId"))
    }

    /** Attaches a picked file of [bytes] from the calendar-event form's attach dialog, until the form lists [count] files. */
    private fun attach(bytes: ByteArray, count: Int) {
        app.pickFile(form().findViewById(R.id.attach)!!, bytes)
        // accept confirms the attach dialog after the file is picked.
        app.tap(screen().requireView().findViewById<View>(R.id.accept)!!)
        filesListed(count)
    }

    private fun filesListed(count: Int) = app.waitUntil("$count files in the form") {
        // With no adapter itemCount is null, which never equals count, so the wait goes on.
        screenName() == "timeScheduleAdministrativeAddShiftFragment" && form().findViewById<RecyclerView>(R.id.files_list)!!.adapter?.itemCount == count
    }

    /** The info screen of the week's Sick leave, once it lists the file [name]. */
    private fun sickLeaveInfo(name: String) {
        tapWeekRow { row -> row.any { "Sick leave" in it } }
        // The wait ends only once the info list shows a row containing the file name.
        app.waitUntil("the event's file") { screenName() == "calendarEventInfoFragment" && app.rows(list()).any { name in it.second } }
    }

    @Test
    fun `a calendar event's file opens from its info, then the event is edited with its files changed and deleted`() {
        val saved = ByteArrayOutputStream()
        // Registering an output stream for the first Downloads content URI makes the download
        // write into saved, where its bytes can be checked.
        shadowOf(app.activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        sickLeaveFormForBob()
        attach(byteArrayOf(1, 2, 3), 1)
        app.tap(R.id.action_button)
        adminWeek { rows -> rows.any { "Sick leave" in it } }
        val id = stored().calendarEvents.last().str("id")
        // The event's data array holds one object per file, with name and fileId.
        val first = stored().calendarEvents.last()["data"]!!.jsonArray.single().jsonObject
        sickLeaveInfo(first.str("name")!!)
        // The row matched by name is itself a RecyclerView of files, so tapRow is run on it.
        app.tapRow(app.row(list(), first.str("name")!!) as RecyclerView, first.str("name")!!)
        app.waitUntil("the preview") { screenName() == "calendarEventFilePreviewFragment" }
        app.tap(screen().requireView().findViewById<View>(R.id.download)!!)
        // The downloaded bytes must equal the attached ones exactly.
        app.waitUntil("the file's bytes") { saved.toByteArray().contentEquals(byteArrayOf(1, 2, 3)) }

        app.tap(screen().requireView().findViewById<View>(R.id.back)!!)
        app.waitUntil("the info") { screenName() == "calendarEventInfoFragment" }
        // The info screen's action opens the edit form, which must list the existing file.
        app.tap(R.id.action)
        filesListed(1)
        form().findViewById<EditText>(R.id.comment)!!.setText("Fever, see the note")
        // The trash button of the only file row removes it, leaving zero files.
        app.tap(app.rows(form().findViewById(R.id.files_list)!!).single().first.findViewById(R.id.trash)!!)
        filesListed(0)
        attach(byteArrayOf(4, 5, 6), 1)
        app.tap(R.id.action_button)
        adminWeek { rows -> rows.any { "Sick leave" in it } }
        val edited = stored().calendarEvents.single { it.str("id") == id }
        val second = edited["data"]!!.jsonArray.single().jsonObject
        assertEquals("Fever, see the note", edited.str("description"))
        // A different fileId shows that the new file was uploaded rather than the old one kept.
        assertTrue(second.str("fileId") != first.str("fileId"))
        sickLeaveInfo(second.str("name")!!)
        // The nested file list holds one row, so the removed file is not shown.
        assertEquals(1, app.rows(app.row(list(), second.str("name")!!) as RecyclerView).size)

        // action2 deletes the event after the delete_calendar_event confirmation.
        app.tap(R.id.action2)
        ok(string(R.string.delete_calendar_event))
        adminWeek { rows -> rows.none { "Sick leave" in it } }
        assertTrue(stored().calendarEvents.none { it.str("id") == id })
    }

    /**
     * Ids of records in the stub store, used to find events, employees and locations in its JSON.
     */
    private companion object {
        const val OPEN_SHIFT = "4c000000-0000-4000-8000-000000000002"
        const val BOB_SHIFT = "4d000000-0000-4000-8000-000000000001"
        const val LATER_OPEN_SHIFT = "4d000000-0000-4000-8000-000000000002"
        const val BOB = "9e0a8b7c-0000-4000-8000-00000000e003"
        const val AIRPORT_STAND = "7a000000-0000-4000-8000-000000000b03"
        const val SICK_LEAVE = "7c000000-0000-4000-8000-000000000002"
    }
}
