/*
 * Tests the time clock's common intervals for another employee, Bob, against the stub server's
 * seeded data. Each test opens Bob's week through the employee picker, then works the week list,
 * an interval's details and the add and edit screens. The server's interval store is read directly
 * through IntervalsRoutes to check what the app saved, and once to add an interval before the app
 * posts its own. Rows are found by their texts. Because rows() scrolls and the lists recycle
 * views, row() scrolls back to a single position and waits for its holder before a view in it is
 * used.
 */
package com.calvotor.lite

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.calvotor.lite.shared.model.items.CommonIntervalDayItem
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.timeclock.TimeClockCommonIntervalsFragment
import com.calvotor.lite.view.timeclock.TimeClockMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.IntervalsRoutes
import stub.server.StoredInterval
import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import java.time.ZoneId

/** Issue 10: employees' intervals — the week and the month, an interval's details, adding and editing manual ones. */
@RunWith(RobolectricTestRunner::class)
class IntervalsJobsTest {
    /**
     * A new harness per test; permissions for Ada may be changed on its server before login.
     */
    private val app = AppHarness()
    /**
     * Store keys of the seeded "Office work" interval, which is automatic, and the manual
     * "Business trip" one, as the tests use them.
     */
    private val auto = "7c3e0000-0000-4000-8000-0000000f0001"
    private val manual = "7c3e0000-0000-4000-8000-0000000f0002"
    /**
     * Bob's employee id, given to the interval added straight into the store.
     */
    private val bob = "9e0a8b7c-0000-4000-8000-00000000e003"

    @After
    fun tearDown() = app.close()

    /**
     * The menu host's current screen, unlike app.view(), which is the whole main menu with every
     * nested host.
     */
    private fun screen(): View = app.menuScreen().requireView()
    private fun waitForScreen(name: String) = app.waitUntil("screen $name") {
        app.menuDestination() == name
    }
    /**
     * The nested time clock host's current fragment; the cast throws while another tab shows, so
     * waits that call it go through runCatching.
     */
    private fun intervalsTab() = (app.menuScreen().childFragmentManager
        .findFragmentById(R.id.time_clock_navigation) as NavHostFragment).childFragmentManager.primaryNavigationFragment as TimeClockCommonIntervalsFragment
    private fun days() = intervalsTab().binding.list
    /**
     * The server's live map of intervals: reading it shows what the app saved, and writing to it
     * changes what the server holds.
     */
    private fun stored() = IntervalsRoutes.of(app.server.store).intervals
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.text)?.text?.toString()

    /** Logs in (with [mask] if given), opens the time clock's common intervals and picks Bob. */
    private fun openBobsIntervals(mask: String? = null) {
        // Applied to the server's permissions before login, so the session starts with that mask.
        mask?.let { app.server.store.setPermissions(ADA, ORG1, it) }
        app.online()
        app.logIn()
        app.openMainMenu()
        app.tap(R.id.timeClock)
        // The switcher that opens the common intervals shows only once the time clock's screen has
        // laid it out.
        app.waitUntil("the switcher") { screen().findViewById<View>(R.id.commonIntervalsFragment)?.isShown == true }
        app.tap(screen().findViewById<View>(R.id.commonIntervalsFragment)!!)
        app.waitUntil("the intervals tab") { runCatching { intervalsTab().binding.selectEmployees.isShown }.getOrDefault(false) }
        app.tap(intervalsTab().binding.selectEmployees)
        waitForScreen("selectEmployeesSingleFragment")
        app.waitUntil("the employees") { app.texts(screen().findViewById(R.id.list)!!).isNotEmpty() }
        // Typing in the search field narrows the list until Bob's name appears.
        screen().findViewById<EditText>(R.id.search_et)!!.setText("Bob")
        app.waitUntil("Bob in the list") { app.texts(screen().findViewById(R.id.list)!!).any { "Bob" in it } }
        val list = screen().findViewById<RecyclerView>(R.id.list)!!
        // The tap goes to the row's item view, which takes the selection.
        app.tap(app.rows(list).first { r -> r.second.any { "Bob" in it } }.first.findViewById(R.id.item)!!)
        waitForScreen("timeClock")
        // A week is seven day rows; the picker returns to the time clock showing Bob's.
        app.waitUntil("Bob's week") { runCatching { days().adapter?.itemCount == 7 }.getOrDefault(false) }
    }

    /** Row [i] of [list], scrolled to (rows() leaves rows recycled). */
    private fun row(list: RecyclerView, i: Int): View {
        // Scrolls to one position and waits until it is laid out, so the returned view shows that
        // row and not a recycled one.
        list.scrollToPosition(i)
        app.waitUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The row of yesterday, with Bob's seeded intervals. */
    private fun yesterday() = row(days(), app.rows(days()).indexOfFirst { r -> r.second.any { "Office work" in it } })

    /**
     * Opens an interval from the nested list inside yesterday's day row.
     */
    private fun tapInterval(name: String) {
        val intervals = yesterday().findViewById<RecyclerView>(R.id.intervals)!!
        app.tapRow(intervals, name)
        waitForScreen("commonIntervalsInfoFragment")
    }

    @Test
    fun `an employee's week shows the intervals of each day and the month marks the days with intervals`() {
        openBobsIntervals()
        // Yesterday's row shows both seeded intervals and the contour of the office one.
        assertTrue(app.texts(yesterday()).containsAll(listOf("Office work", "Business trip", "Front door")))
        // Only one day of the week holds the office interval.
        assertEquals(1, app.rows(days()).count { r -> r.second.any { "Office work" in it } })

        // The month: one day with a dot, yesterday.
        app.tap(main().binding.title)
        // Retried through runCatching because the grid is not found until the calendar is built.
        app.waitUntil("the month's dots") { runCatching { monthDots() == 1 }.getOrDefault(false) }
    }

    /**
     * The menu host's screen, cast to the time clock's main fragment so its binding can be used.
     */
    private fun main() = app.menuScreen() as TimeClockMainFragment

    /** The month calendar laid over the time clock. */
    private fun month(): RecyclerView = generateSequence(listOf(main().requireView())) { level ->
        level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null }
    }.flatten().filterIsInstance<RecyclerView>().first { it.layoutManager is GridLayoutManager }

    /** Cells of the month calendar that carry a dot. */
    private fun monthDots() = (0 until month().adapter!!.itemCount).count { row(month(), it).findViewById<ImageView>(R.id.mark)?.drawable != null }

    @Test
    fun `an auto interval is turned off and on, a manual one deleted`() {
        // Turning the interval off and on again is checked on the server's store, not only on
        // screen.
        openBobsIntervals()
        tapInterval("Office work")
        // On an active automatic interval the action button turns it off.
        app.tap(screen().findViewById<View>(R.id.action_button)!!)
        app.waitUntil("the interval off") { stored()[auto]!!.active.not() }
        waitForScreen("timeClock")
        app.waitUntil("the list again") { runCatching { days().adapter?.itemCount == 7 }.getOrDefault(false) }
        tapInterval("Office work")
        // The status view shows once the interval is off.
        app.waitUntil("the status off") { screen().findViewById<View>(R.id.status)!!.isShown }
        app.tap(screen().findViewById<View>(R.id.action_button)!!)
        app.waitUntil("the interval on") { stored()[auto]!!.active }

        waitForScreen("timeClock")
        app.waitUntil("the list again") { runCatching { days().adapter?.itemCount == 7 }.getOrDefault(false) }
        tapInterval("Business trip")
        // On the manual interval the second action deletes it, and the wait checks that its key
        // has left the store.
        app.tap(app.view().findViewById<View>(R.id.action2)!!)
        app.waitUntil("the manual interval deleted") { manual !in stored() }
    }

    /** Opens the add screen of yesterday, picks the contour and Lunch, and saves. */
    private fun addLunchYesterday() {
        // The add button of yesterday's row opens the form for that day. The contour and reason
        // pickers each return to the form before save.
        app.tap(yesterday().findViewById<View>(R.id.add)!!)
        waitForScreen("addIntervalFragment")
        app.tap(screen().findViewById<View>(R.id.selectContourType)!!)
        waitForScreen("selectContourFragment")
        app.waitUntil("the contours") { app.rows(screen().findViewById(R.id.list)!!).any { r -> r.second.any { "Front door" in it } } }
        app.tapRow(screen().findViewById(R.id.list)!!, "Front door")
        waitForScreen("addIntervalFragment")
        app.tap(screen().findViewById<View>(R.id.selectReasonType)!!)
        waitForScreen("commonIntervalsSelectReasonFragment")
        app.waitUntil("the reasons") { app.rows(screen().findViewById(R.id.events_list)!!).any { r -> r.second.any { "Lunch" in it } } }
        app.tapRow(screen().findViewById(R.id.events_list)!!, "Lunch")
        waitForScreen("addIntervalFragment")
        app.tap(screen().findViewById<View>(R.id.save)!!)
    }

    /**
     * The Lunch reason's id, searched for in the stored fields' text.
     */
    private val lunch = "7c3e0000-0000-4000-8000-0000000c0002"

    @Test
    fun `a manual interval is added with its contour and reason`() {
        openBobsIntervals()
        addLunchYesterday()
        // Fields are JSON, so the id is matched inside its text form; the manual flag must be set
        // as well.
        app.waitUntil("the interval stored") { stored().values.any { it.manual && it.fields["timeTrackingReasonId"].toString().contains(lunch) } }
        val added = stored().values.first { it.fields["timeTrackingReasonId"].toString().contains(lunch) }
        val day = LocalDate.now(ZoneId.systemDefault()).minusDays(1)
        // The form's default start, 08:00 yesterday in the system zone, is what is expected to be
        // saved.
        assertEquals(day.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant(), added.start)
        // The stored contour id must end in this part for the contour picked.
        assertTrue(added.fields["timeTrackingContourId"].toString().contains("0000000000c1"))
        waitForScreen("timeClock")
    }

    @Test
    fun `an interval overlapping another is refused`() {
        openBobsIntervals()
        val day = LocalDate.now(ZoneId.systemDefault()).minusDays(1)
        fun at(h: Int, m: Int) = day.atTime(h, m).atZone(ZoneId.systemDefault()).toInstant()
        // An active 08:30 to 08:45 interval for Bob, put straight into the store, that the Lunch
        // interval starting at 08:00 will overlap.
        stored()["overlap"] = StoredInterval("overlap", bob, true, at(8, 30), at(8, 45), true, JsonObject(emptyMap()))
        addLunchYesterday()
        app.waitUntil("the overlap message") { toast() == app.activity.getString(R.string.interval_intersects__with_another) }
        // Three intervals: the two seeded ones and the inserted one, none added by the refused
        // save.
        assertEquals(3, stored().size)
        // A refused save keeps the add form open.
        waitForScreen("addIntervalFragment")
    }

    @Test
    fun `a manual interval is edited`() {
        openBobsIntervals()
        tapInterval("Business trip")
        // On the manual interval the first action opens its edit form.
        app.tap(app.view().findViewById<View>(R.id.action)!!)
        waitForScreen("editIntervalFragment")
        app.tap(screen().findViewById<View>(R.id.internal)!!)
        app.tap(screen().findViewById<View>(R.id.save)!!)
        // The interval type is switched to internal, and the stored fields must now say so.
        app.waitUntil("the interval changed") { stored()[manual]!!.fields["intervalType"].toString().contains("INTERNAL") }
        waitForScreen("timeClock")
    }

    /** Each day row of the week: whether its add button shows, by the day's date. */
    private fun addButtons(): Map<LocalDate, Boolean> {
        // The week adapter's items give each row's date without reading it from the screen.
        @Suppress("UNCHECKED_CAST")
        val items = (days().adapter as BindingListAdapter<CommonIntervalDayItem, *>).items
        // Each date goes from the item's instant through epoch milliseconds to a local date in the
        // system zone. Each row is scrolled to before its add button is read, since recycled rows
        // can't be trusted.
        return items.indices.associate { i ->
            java.time.Instant.ofEpochMilli(items[i].date.toEpochMilliseconds()).atZone(ZoneId.systemDefault()).toLocalDate() to
                (row(days(), i).findViewById<View>(R.id.add)!!.visibility == View.VISIBLE)
        }
    }

    @Test
    fun `without past-write only days from yesterday on take intervals`() {
        // The mask is set on the server before login and used as the test gives it.
        openBobsIntervals(mask = "A1+QUAAAAGCwLoBxAA==") // her roles without TIME_TRACKING_INTERVAL_PAST_WRITE
        val yesterday = LocalDate.now(ZoneId.systemDefault()).minusDays(1)
        // Days before yesterday must hide the add button, and yesterday and later must show it;
        // the date is the failure message.
        addButtons().forEach { (day, shown) -> assertEquals(day.toString(), day >= yesterday, shown) }
    }
}
