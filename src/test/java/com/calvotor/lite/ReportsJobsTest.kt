/*
 * Robolectric tests that drive the reports and papers screens through AppHarness. Each test logs
 * in online, opens the main menu, moves to a screen by a navigation action, and waits until the
 * destination name matches. Assertions read RecyclerView rows only after waitForRows has polled
 * until the list has an adapter and its row texts pass a predicate. This way, data that loads
 * asynchronously has arrived before anything is checked. Beyond rows, the tests check toast text,
 * the shown empty state, and the insert the app makes through the content resolver.
 */
package com.calvotor.lite

import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Reports (access-event journal, day statistics, fouls) and papers (list, details, filter, sort), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportsJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own harness. The
     * harness is closed in tearDown.
     */
    private val app = AppHarness()

    @Before
    fun start() {
        // Runs before each test in this order: online, then logged in, then the main menu. The
        // menu's navigation host must exist before menu() can find its controller.
        app.online()
        app.logIn()
        app.openMainMenu()
    }

    /**
     * Pairs with start: every test closes the harness it opened, even when an assertion fails.
     */
    @After
    fun tearDown() = app.close()

    /**
     * Looks up the controller of the main menu's nested host by its view id. Every navigate call
     * in open goes through it.
     */
    private fun menu() = app.activity.findNavController(R.id.main_menu_navigation)

    private fun screen() = app.menuDestination()

    /**
     * Polls under the label "screen <name>" until the menu's destination name equals the one asked
     * for.
     */
    private fun waitForScreen(name: String) = app.waitUntil("screen $name") { screen() == name }

    /** The account menu and the admin dashboard (their own jobs) open these screens with these actions. */
    private fun open(action: Int, name: String) {
        // Waits after navigating because the destination changes asynchronously. Lookups made
        // straight away could read the screen being left.
        menu().navigate(action)
        waitForScreen(name)
    }

    /**
     * Each safe call turns a missing piece into null: no toast shown yet, no custom view, or no
     * text view with that id.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /**
     * The !! throws when the current screen has no view with this id, which ends the test at the
     * lookup.
     */
    private fun list(id: Int) = app.view().findViewById<RecyclerView>(id)!!

    /**
     * Drops the row views and keeps each row's texts in display order. The result is a list of
     * rows, each a list of strings.
     */
    private fun rowTexts(id: Int) = app.rows(list(id)).map { it.second }

    /**
     * The adapter check comes first so the predicate never judges a list that has not been bound
     * yet.
     */
    private fun waitForRows(id: Int, what: String, condition: (List<List<String>>) -> Boolean) =
        app.waitUntil(what) { list(id).adapter != null && condition(rowTexts(id)) }

    /** Taps what shows [text], or the row around it that takes the click. */
    private fun tapText(text: String) {
        // The !! fails at once when the text is not on screen, rather than tapping nothing.
        var view: android.view.View = app.findText(text)!!
        // Climbs from the text view to the nearest ancestor with a click listener. It stops at the
        // root, whose parent is not a View; in that case the root is tapped even without a
        // listener.
        while (!view.hasOnClickListeners() && view.parent is android.view.View) view = view.parent as android.view.View
        app.tap(view)
    }

    @Test
    fun `the journal lists the day's events in the chosen order and an event opens its details`() {
        open(R.id.openAccountReportsFragment, "accountReportsFragment")
        // Compares only the last text of each row. The default order puts the two events one way
        // round, and a single tap on sort must reverse it.
        waitForRows(R.id.reports, "the day's events") { rows -> rows.map { it.last() } == listOf("Baker Bob", "Locked Carl") }
        app.tap(R.id.sort_button)
        waitForRows(R.id.reports, "newest first") { rows -> rows.map { it.last() } == listOf("Locked Carl", "Baker Bob") }

        app.tapRow(list(R.id.reports), "Baker Bob")
        waitForScreen("accessEventReportFullData")
        // Flattening merges the texts of all rows, so each expected value may sit in any row of
        // the details list.
        waitForRows(R.id.list, "the event's data") { rows -> rows.flatten().containsAll(listOf("Baker Bob", "Bakers", "Baker", "Front door")) }
        // Bob's face was not found fake: its authenticity is confirmed.
        assertTrue(rowTexts(R.id.list).any { it.containsAll(listOf("Face authenticity", "Confirmed")) })
    }

    @Test
    fun `a range without events shows the empty journal`() {
        open(R.id.openAccountReportsFragment, "accountReportsFragment")
        // Two events must be listed first. That way the empty journal below is caused by the new
        // range, not by a list that never loaded.
        waitForRows(R.id.reports, "the day's events") { it.size == 2 }

        // The range picker, typed in: ten to eight days ago.
        app.tap(R.id.pick_date)
        // A depth-first search: it checks each fragment's tag, then descends into that fragment's
        // child manager. It returns the first match, or null when no fragment carries the tag
        // anywhere.
        fun find(fm: FragmentManager): Fragment? =
            fm.fragments.firstNotNullOfOrNull { if (it.tag == "RangeDatePicker") it else find(it.childFragmentManager) }
        val dialog = (find(app.activity.supportFragmentManager) as DialogFragment).requireDialog()
        // The header toggle switches the picker from the calendar to text input, which is what
        // creates the start and end fields filled in below.
        app.tap(dialog.findViewById<android.view.View>(com.google.android.material.R.id.mtrl_picker_header_toggle)!!)
        // Formatted in UTC, so the typed day does not shift with the machine's time zone near
        // midnight.
        val format = SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // 24 × 3600 × 1000 = 86,400,000 ms in a day. Ten days ago is now minus 864,000,000 ms.
        val day = 24 * 3600 * 1000L
        // Pairs each text field with its offset: start 10 days ago and end 8 days ago, a range
        // that stops well before today's events.
        listOf(com.google.android.material.R.id.mtrl_picker_text_input_range_start to 10,
            com.google.android.material.R.id.mtrl_picker_text_input_range_end to 8).forEach { (id, daysAgo) ->
            dialog.findViewById<TextInputLayout>(id)!!.editText!!.setText(format.format(Date(System.currentTimeMillis() - daysAgo * day)))
        }
        // Confirming applies the typed range. Until then the fields only change the dialog.
        app.tap(dialog.findViewById<android.view.View>(com.google.android.material.R.id.confirm_button)!!)

        app.waitUntil("the empty journal") {
            // isShown also requires every ancestor to be visible. The zero item count proves the
            // old rows were removed, not just hidden behind the empty state.
            app.view().findViewById<android.view.View>(R.id.empty_state)!!.isShown && list(R.id.reports).adapter!!.itemCount == 0
        }
        val emptyState = app.view().findViewById<android.view.View>(R.id.empty_state)!!
        // The empty state's header must carry the no_events string exactly.
        assertEquals(app.activity.getString(R.string.no_events), emptyState.findViewById<TextView>(R.id.header)!!.text.toString())
    }

    @Test
    fun `an employee's day statistics open a day's full report`() {
        open(R.id.openAccountReportsFragment, "accountReportsFragment")
        // Switches to the per-employee report. Its employee picker opens the single-choice
        // selection screen awaited below.
        app.tap(R.id.employees)
        app.tap(R.id.selectEmployees)
        waitForScreen("selectEmployeesSingleFragment")
        app.waitUntil("the employees") { list(R.id.list).adapter != null }
        // Typing into the search field filters the list. The wait that follows lets the filtered
        // row appear before it is tapped.
        app.view().findViewById<EditText>(R.id.search_et)!!.setText("Bob")
        app.waitUntil("Bob found") { app.findText("Baker Bob") != null }
        // In single choice, tapping the row is enough: the app returns to the reports screen
        // without an apply button.
        tapText("Baker Bob")
        waitForScreen("accountReportsFragment")
        // The chosen name must show on the reports screen before generating; otherwise the report
        // could be built without the selection.
        app.waitUntil("Bob chosen") { app.findText("Baker Bob") != null }
        app.tap(R.id.generate_report)

        waitForScreen("employeeReportDaysFragment")
        // Exactly one day row is expected for the chosen employee, and it must carry the WORK_DAY
        // label.
        waitForRows(R.id.list, "today's record") { rows -> rows.size == 1 }
        assertTrue(app.activity.getString(R.string.WORK_DAY) in rowTexts(R.id.list)[0])
        // Taps the row by its own first text, so the test does not depend on how that text is
        // formatted.
        app.tapRow(list(R.id.list), rowTexts(R.id.list)[0][0])
        waitForScreen("employeeReportDayFullReportFragment")
        // Four rows in total, one of which names the door.
        waitForRows(R.id.list, "the day's intervals and fouls") { rows -> rows.flatten().containsAll(listOf("Front door")) && rows.size == 4 }
    }

    @Test
    fun `the fouls report lists the chosen employees' fouls`() {
        open(R.id.openAccountReportsFragment, "accountReportsFragment")
        // The fouls report uses the multi-choice selection screen. Unlike the single-choice flow,
        // it needs apply to return.
        app.tap(R.id.fouls)
        app.tap(R.id.selectEmployees)
        waitForScreen("selectEmployeesFragment")
        app.waitUntil("the employees") { list(R.id.list).adapter != null }
        app.view().findViewById<EditText>(R.id.search_et)!!.setText("Bob")
        app.waitUntil("Bob found") { app.findText("Baker Bob") != null }
        tapText("Baker Bob")
        app.tap(R.id.apply)
        waitForScreen("accountReportsFragment")
        app.tap(R.id.generate_report)

        waitForScreen("allFoulsReportFragment")
        // Three rows, with the chosen employee's name somewhere in the first row.
        waitForRows(R.id.list, "Bob's foul") { rows -> rows.size == 3 && "Baker Bob" in rows[0] }
        // The LATE_COME label may be in any row, hence the flatten.
        assertTrue(app.activity.getString(R.string.LATE_COME) in rowTexts(R.id.list).flatten())
    }

    @Test
    fun `the papers list shows computed statuses and finds by name`() {
        open(R.id.papersFragment, "papersFragment")
        // For a name, takes the first row containing it and reads its last text as the status. It
        // throws NoSuchElementException when no row holds the name.
        val status = { name: String -> rowTexts(R.id.list).first { name in it }.last() }
        waitForRows(R.id.list, "the papers") { it.size == 3 }
        assertEquals(app.activity.getString(R.string.paper_status_expiring), status("Baker Bob"))
        assertEquals(app.activity.getString(R.string.paper_status_expired), status("Locked Carl"))
        assertEquals(app.activity.getString(R.string.paper_status_active), status("Lovelace Ada"))

        // Lowercase "carl" must still match "Locked Carl", so the search is checked as
        // case-insensitive.
        app.view().findViewById<EditText>(R.id.search_input)!!.setText("carl")
        waitForRows(R.id.list, "Carl's paper") { rows -> rows.size == 1 && "Locked Carl" in rows[0] }
    }

    @Test
    fun `a paper's details show its employee, group and attachment`() {
        open(R.id.papersFragment, "papersFragment")
        waitForRows(R.id.list, "the papers") { it.size == 3 }
        app.tapRow(list(R.id.list), "Baker Bob")
        waitForScreen("paperOverviewFragment")
        app.waitUntil("the paper") { app.findText("Health certificate") != null && app.findText("Bakers") != null }

        // The files list must hold exactly one text, the attachment's name.
        assertEquals(listOf("health-certificate.txt"), rowTexts(R.id.files).flatten())
    }

    @Test
    fun `a paper's attachment is saved to the downloads`() {
        // Robolectric has no MediaStore provider: the test takes the stream the device's Downloads would give.
        val saved = ByteArrayOutputStream()
        // ShadowContentResolver numbers inserts from 1, so the app's first insert into Downloads
        // gets this URI. Opening it for output writes into saved.
        shadowOf(app.activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        open(R.id.papersFragment, "papersFragment")
        waitForRows(R.id.list, "the papers") { it.size == 3 }
        app.tapRow(list(R.id.list), "Baker Bob")
        waitForScreen("paperOverviewFragment")
        waitForRows(R.id.files, "the attachment") { it.size == 1 }
        // The count is taken before the tap, so the wait below sees a new toast rather than an
        // earlier one.
        val shown = ShadowToast.shownToastCount()
        app.tapRow(list(R.id.files), "health-certificate.txt")
        app.waitUntil("the message") { ShadowToast.shownToastCount() > shown }
        // The saved message is the file_saved_to_downloads format with the file name substituted.
        assertEquals(app.activity.getString(R.string.file_saved_to_downloads).format("health-certificate.txt"), toast())
        assertEquals("Health certificate of Bob, valid.", saved.toString())
        // single() also asserts that exactly one insert happened, so no duplicate entry is created
        // in Downloads.
        val values = shadowOf(app.activity.contentResolver).insertStatements.single().contentValues
        assertEquals("health-certificate.txt", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun `the papers sort by status and filter by status`() {
        open(R.id.papersFragment, "papersFragment")
        // Reads the first text of each row, the employee's name.
        val names = { rowTexts(R.id.list).map { it.first() } }
        // The default order is alphabetical by that name.
        waitForRows(R.id.list, "the papers by name") { names() == listOf("Baker Bob", "Locked Carl", "Lovelace Ada") }
        app.tap(R.id.sort_button)
        waitForScreen("papersSortFragment")
        app.tap(R.id.sortByStatus)
        // Going back from the sort screen is what returns to the list with the new order.
        app.activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen("papersFragment")
        // Worked example from the statuses asserted in the other test: active, then expired, then
        // expiring.
        waitForRows(R.id.list, "the papers by status") { names() == listOf("Lovelace Ada", "Locked Carl", "Baker Bob") }

        app.tap(R.id.filter_button)
        waitForScreen("papersFilterFragment")
        // The first chip of the statuses group opens the status picker.
        app.tap(app.view().findViewById<ChipGroup>(R.id.statuses_list)!!.getChildAt(0))
        waitForScreen("papersFilterStatusFragment")
        // Picks the expired status, and save returns to the filter screen with it held.
        app.tapRow(list(R.id.list), app.activity.getString(R.string.paper_status_expired))
        app.tap(R.id.save_button)
        waitForScreen("papersFilterFragment")
        app.tap(R.id.back_button)
        waitForScreen("papersFragment")
        waitForRows(R.id.list, "the expired paper") { names() == listOf("Locked Carl") }
        // The badge counts one active filter after a single status is chosen.
        assertEquals("1", app.view().findViewById<TextView>(R.id.filter_count)!!.text.toString())
    }
}
