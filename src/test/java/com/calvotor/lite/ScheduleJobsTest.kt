/*
 * Drives the personal schedule tab end to end through AppHarness. Before each test the user is
 * logged in and online, DateService is fixed to one midweek day, and setup waits until the week
 * list shows the user's own shift. Each test dismisses the schedule-changed dialog at some point.
 * Tests then tap rows or buttons and wait for a named destination, dialog or toast. stored() reads
 * the server's state back through the app's own personal-schedule API to check what a request
 * changed. Every wait goes through app.waitUntil, so each step's screen must be in place before
 * the next step looks at it.
 */
package com.calvotor.lite

import android.Manifest
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi
import com.calvotor.lite.shared.network.dto.personal.TimeSchedulePersonalDataRequest
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.common.FileUtils
import com.calvotor.lite.shared.viewmodel.timeschedule.DialogNavigationHelper
import com.calvotor.lite.view.timeschedule.CalendarEventTakePhotoFragment
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The personal schedule: the week of 2031-03-09 in the stand-in's seed holds Ada's shift, open shifts and events. */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {
    /**
     * JUnit creates a fresh test instance for each test, so every test gets its own harness, and
     * tearDown closes it.
     */
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    @Before
    fun openSchedule() {
        app.logIn()
        // Both dates are set before the tab opens, so its first load already fetches the week
        // around this day; middleDate takes the same day as selectedDate.
        app.koin<DateService>().apply { selectedDate = LocalDateTime(2031, 3, 12, 12, 0); middleDate = selectedDate.date }
        app.online()
        app.openMainMenu()
        app.view().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.schedule
        // Setup returns only once the own shift's row is in the week, so every test starts from a
        // loaded week.
        app.waitUntil("the week") { rows().any { "Bakery Central" in it.second } }
    }

    private fun screen(): Fragment = app.menuScreen()

    private fun screenName() = app.menuDestination()

    private fun week() = app.week()

    /**
     * Each row comes as a pair of the row view and its texts; tests match on the texts and use the
     * view for taps.
     */
    private fun rows() = app.rows(week())
    private fun list(): RecyclerView = screen().requireView().findViewById(R.id.list)!!
    /**
     * Returns the latest dialog only while it still shows, so a dismissed dialog reads as null.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /**
     * Gives the title text of the showing dialog, or null when no dialog shows.
     */
    private fun dialogTitle() = dialog()?.findViewById<TextView>(R.id.title)!!?.text?.toString()
    private fun string(id: Int) = app.activity.getString(id)

    private fun ok(title: Int) {
        // Waiting for the exact title first makes the OK tap land on that dialog and not on an
        // earlier one still open.
        app.waitUntil("the dialog ${string(title)}") { dialogTitle() == string(title) }
        app.tap(dialog()!!.findViewById<View>(R.id.ok_button)!!)
    }

    /** The "your schedule changed" dialog comes with the first load; its OK marks the shift seen. */
    private fun confirmChanges() = ok(R.string.your_schedule_changed)

    /**
     * Taps a button inside the week row whose texts contain the given text.
     */
    private fun tapRowButton(text: String, id: Int) = app.tap(app.row(week(), text).findViewById<View>(id)!!)

    private fun tapRow(list: RecyclerView, text: String) {
        val row = app.row(list, text)
        // Some rows take the click themselves and others leave it to a child, so the tap goes to
        // the row when it has a listener and otherwise to the view showing the text.
        app.tap(if (row.hasOnClickListeners()) row else app.findText(text, row)!!)
    }

    @Test
    fun `schedule home shows both tabs, the month with dots, and a picked day reloads the week`() {
        confirmChanges()
        val home = screen().requireView()
        assertTrue(home.findViewById<View>(R.id.personalFragment)!!.isShown)
        assertTrue(home.findViewById<View>(R.id.administrationFragment)!!.isShown)
        assertEquals("March", home.findViewById<TextView>(R.id.title)!!.text.toString())

        app.tap(home.findViewById<View>(R.id.title)!!)
        // The month view that the title tap opens is taken as the home layout's last child.
        val month = (home as android.view.ViewGroup).getChildAt(home.childCount - 1)
        val grid = month.findViewById<RecyclerView>(R.id.list)!!
        // More than seven items and a bound 10th show that the grid holds real days before the dot
        // is checked.
        app.waitUntil("the month") { grid.adapter?.itemCount ?: 0 > 7 && app.rows(grid).any { "10" in it.second } }
        val tenth = app.row(grid, "10")
        // A day with entries carries a mark drawable, and a null drawable would mean no dot.
        assertTrue(tenth.findViewById<ImageView>(R.id.mark)!!.drawable != null)
        // March 2031 starts on a Saturday: its last day needs a sixth week.
        assertTrue(app.rows(grid).any { "31" in it.second })

        // Sunday the 16th starts the next week.
        tapRow(grid, "16")
        // The next week lacks the own shift, which tells its reload apart from the week still on
        // screen.
        app.waitUntil("the next week") { rows().isNotEmpty() && rows().none { "Bakery Central" in it.second } }
        // Picking a day is also expected to close the month view.
        assertFalse(month.isShown)
    }

    @Test
    fun `the week shows shifts, events, requests with status and grouped open shifts, and OK marks shifts seen`() {
        // The texts of all rows are flattened, so these checks do not depend on which row holds
        // which text.
        val texts = rows().flatMap { it.second }
        assertTrue(texts.containsAll(listOf("Vacation", "Sick leave", "Harbour Kiosk", "OPEN SHIFTS")))
        // Open shifts are grouped into one row headed by their count, and the seed yields a group
        // of two.
        assertTrue(texts.any { it.startsWith("Shifts: 2 | ") })
        // A request shows its status as an icon; an event has none.
        assertTrue(app.row(week(), "Sick leave").findViewById<View>(R.id.status)!!.isShown)
        assertFalse(app.row(week(), "Vacation").findViewById<View>(R.id.status)!!.isShown)
        // Each row is as tall as its content: back at the top, the week shows more than one at once.
        val weekList = week().apply { scrollToPosition(0) }
        app.idle()
        // Every visible row must be shorter than the list, because a row filling the list's height
        // would leave a single child on screen.
        assertTrue(weekList.childCount > 1 && (0 until weekList.childCount).all { weekList.getChildAt(it).height < weekList.height })
        confirmChanges()
        // Polls the server until the first event that carries an employee id reports
        // seenByEmployee.
        app.waitUntil("the shift seen") { stored().timeScheduleEvents.first { it.employeeId != null }.seenByEmployee }
    }

    /** The week as the stand-in holds it now, asked through the app's own API. */
    private fun stored() = runBlocking {
        // The request spans many years, so every seeded item falls inside it. Taking the flow's
        // first value gives the server's current state on each call.
        app.koin<TimeScheduleEventsPersonalApi>().loadPersonalSchedule(TimeSchedulePersonalDataRequest(
            Instant.parse("2020-01-01T00:00:00Z"), Instant.parse("2040-01-01T00:00:00Z"))).first()
    }

    @Test
    fun `an open shift is taken from its row and from its group`() {
        confirmChanges()
        // Requesting from the row sends one employee request. After the refresh, that row shows
        // the pending hand icon.
        tapRowButton("Harbour Kiosk", R.id.request_button)
        ok(R.string.request_for_open_shift_sent)
        assertEquals(1, stored().scheduleEmployeeRequests.size)
        app.waitUntil("the pending hand") { app.row(week(), "Harbour Kiosk").findViewById<View>(R.id.hand)!!.isShown }

        // Tapping the group row opens the group screen with its two open shifts, and the first one
        // is requested from there.
        tapRow(week(), rows().flatMap { it.second }.first { it.startsWith("Shifts: 2 | ") })
        app.waitUntil("the group") { screenName() == "timeSchedulePersonalGroupFragment" && list().adapter?.itemCount == 2 }
        app.tap(app.rows(list())[0].first.findViewById<View>(R.id.request_button)!!)
        ok(R.string.request_for_open_shift_sent)
    }

    @Test
    fun `shift info asks to be let off an own shift and withdraws it, and an open shift is requested there`() {
        confirmChanges()
        tapRow(week(), "Bakery Central")
        app.waitUntil("shift info") { screenName() == "personalShiftInfoFragment" }
        app.waitUntil("the result rows") { app.rows(list()).any { string(R.string.result_of_the_shift) in it.second } }
        // The same action button first sends a cancel request and, pressed again, withdraws it.
        // The server count goes from 1 to 0.
        app.tap(screen().requireView().findViewById<View>(R.id.action_button)!!)
        ok(R.string.cancel_shift_request_was_send)
        assertEquals(1, stored().scheduleCancelRequests.size)
        app.tap(screen().requireView().findViewById<View>(R.id.action_button)!!)
        ok(R.string.cancel_shift_request_was_cancelled)
        assertTrue(stored().scheduleCancelRequests.isEmpty())

        // Back returns to the week, where an open shift's info offers a request through the same
        // action button.
        screen().requireActivity().onBackPressedDispatcher.onBackPressed()
        app.waitUntil("the week") { rows().any { "Harbour Kiosk" in it.second } }
        tapRow(week(), "Harbour Kiosk")
        app.waitUntil("open shift info") { screenName() == "personalShiftInfoFragment" }
        app.tap(screen().requireView().findViewById<View>(R.id.action_button)!!)
        ok(R.string.request_for_open_shift_sent)
    }

    @Test
    fun `a pending calendar-event request is withdrawn from its info`() {
        confirmChanges()
        // The pending request's row opens event info.
        tapRow(week(), "Sick leave")
        app.waitUntil("event info") { screenName() == "calendarEventInfoFragment" }
        app.waitUntil("the info rows") { app.rows(list()).any { string(R.string.common_info) in it.second } }
        // The action withdraws the request, and the app returns to the main menu and its schedule
        // tab.
        app.tap(screen().requireView().findViewById<View>(R.id.action_button)!!)
        app.waitForDestination("mainMenuFragment")
        app.waitUntil("the week") { screenName() == "schedule" }
        // No calendar request is left on the server once the withdrawal has landed.
        assertTrue(stored().timeCalendarRequests.isEmpty())
    }

    @Test
    fun `the stand-in refuses an open shift in the past`() {
        confirmChanges()
        // Moves the selected date into the past. The date changes outside the UI, so the view
        // model's load is called directly.
        app.koin<DateService>().selectedDate = LocalDateTime(2021, 3, 10, 12, 0)
        // The personal week sits in a nav host nested inside the schedule screen, so the fragment
        // is reached through two child fragment managers.
        val personal = (screen().childFragmentManager.findFragmentById(R.id.schedule_navigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment
        personal.viewModel.load()
        // The past week shows the own shift but not the current week's event, which proves that
        // the reload happened.
        app.waitUntil("the past week") { rows().any { "Bakery Central" in it.second } && rows().none { "Vacation" in it.second } }
        // Requesting a shift in the past is refused with a toast whose text view carries the
        // refusal message.
        tapRowButton("Bakery Central", R.id.request_button)
        app.waitUntil("the refusal") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)!!?.text?.toString() ==
                string(R.string.cannot_request_shift_in_the_past)
        }
    }

    /** The calendar-event request form, with Vacation picked. */
    private fun openVacationForm() {
        // Opens the form from the add button. The type is then picked on its own screen, which
        // lists two types and returns to the form.
        confirmChanges()
        app.tap(screen().requireView().findViewById<View>(R.id.add_event)!!)
        app.waitUntil("the request form") { screenName() == "calendarEventRequestAddFragment" }
        app.tap(screen().requireView().findViewById<View>(R.id.selectType)!!)
        app.waitUntil("the types") { screenName() == "selectCalendarEventTypeFragment" && list().adapter?.itemCount == 2 }
        tapRow(list(), "Vacation")
        app.waitUntil("the form again") { screenName() == "calendarEventRequestAddFragment" }
    }

    /** Accepts the attachment screen, sees it listed in the form, sends the request and finds it stored with one file. */
    private fun acceptAndSendOneFile() {
        // Accept returns to the form, whose file counter must then read one.
        app.tap(screen().requireView().findViewById<View>(R.id.accept)!!)
        app.waitUntil("the listed file") {
            screenName() == "calendarEventRequestAddFragment" &&
                screen().requireView().findViewById<TextView>(R.id.files_count)!!.text.toString() == "Files: 1"
        }

        app.tap(screen().requireView().findViewById<View>(R.id.save)!!)
        ok(R.string.calendar_request_sent)
        app.waitUntil("the schedule") { screenName() == "schedule" }
        // single fails unless exactly one stored request carries the type id of the picked type.
        val sent = stored().timeCalendarRequests.single { it.typeId.toString() == "7c000000-0000-4000-8000-000000000001" }
        assertEquals(1, sent.data?.size)
    }

    @Test
    fun `a calendar-event request with an attached file is sent, then the form closes and confirms`() {
        openVacationForm()
        // The form opens all day, as its view model does; switched off, the request keeps the times shown (8:00 - 17:00).
        val allDay = screen().requireView().findViewById<CompoundButton>(R.id.allDayValue)!!
        // One tap turns the all-day switch off, so the sent start and end keep their hours.
        assertTrue(allDay.isChecked)
        app.tap(allDay)

        app.pickFile(screen().requireView().findViewById(R.id.attach)!!, byteArrayOf(1, 2, 3))
        acceptAndSendOneFile()
        val sent = stored().timeCalendarRequests.single { it.typeId.toString() == "7c000000-0000-4000-8000-000000000001" }
        // Both instants are converted to local time in the system zone, and their hours must be 8
        // and 17.
        assertEquals(listOf(8, 17), listOf(sent.start!!, sent.end!!).map { it.toLocalDateTime(TimeZone.currentSystemDefault()).hour })
    }

    @Test
    fun `a photo taken from the attach dialog is listed in the request form and sent with it`() {
        openVacationForm()
        // Granting the camera permission up front lets the photo screen go to the camera without a
        // permission prompt.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.tap(screen().requireView().findViewById<View>(R.id.attach)!!)
        app.waitUntil("the attach dialog") { app.attachDialog() != null }
        app.tap(app.attachDialog()!!.requireView().findViewById<View>(R.id.take_photo)!!)
        // CameraX has answered (it finds no camera here) once the screen's loading is gone: only then may the screen close.
        app.waitUntil("the camera's answer") {
            screenName() == "calendarEventTakePhotoFragment" && screen().requireView().findViewById<View>(R.id.progress)!!.visibility == View.GONE
        }

        // CameraX cannot capture under Robolectric: the screen gets the picture as its capture callback hands it on.
        val camera = screen() as CalendarEventTakePhotoFragment
        val photo = File(FileUtils.getTempDirectory(app.activity), "captured").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        camera.viewModel.save(photo.path, DialogNavigationHelper.newImageName("jpg"), "image/jpeg")
        // After the save, the nav action moves on to the add-file screen, where the photo is
        // accepted and sent like a picked file.
        app.activity.findNavController(R.id.main_menu_navigation).navigate(R.id.addFileCalendarEventAction)
        app.waitUntil("the photo screen") { screenName() == "calendarEventAddFileFragment" }
        acceptAndSendOneFile()
    }

    @Test
    fun `a request's file shows in its info, its preview opens and the download saves its bytes`() {
        // Robolectric has no MediaStore provider: the test takes the stream the device's Downloads would give.
        val saved = ByteArrayOutputStream()
        // Registers the stream under the first Downloads item URI, the URI the app's first insert
        // is expected to get back.
        shadowOf(app.activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        confirmChanges()
        tapRow(week(), "Sick leave")
        app.waitUntil("event info") { screenName() == "calendarEventInfoFragment" }
        app.waitUntil("the file row") { app.rows(list()).any { "dentist-note.txt" in it.second } }
        // The file row is itself a RecyclerView, so the tap goes through that inner list.
        app.tapRow(app.row(list(), "dentist-note.txt") as RecyclerView, "dentist-note.txt")
        app.waitUntil("the preview") { screenName() == "calendarEventFilePreviewFragment" }
        app.tap(screen().requireView().findViewById<View>(R.id.download_file)!!)
        // The download copies the file's bytes into the registered stream, and equal text means
        // all of them arrived.
        app.waitUntil("the saved file") { saved.toString() == "Appointment at 8:30." }
        // Exactly one MediaStore insert happened, and it is named after the file.
        assertEquals("dentist-note.txt", shadowOf(app.activity.contentResolver).insertStatements.single()
            .contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }
}
