/*
 * Drives the time clock screen under Robolectric through AppHarness, with a local test server
 * whose TimeClockRoutes store shows what the app sent. Each test logs in and opens the clock with
 * openTimeClock, starts or switches work with pick, and then polls screen or server state with
 * waitUntil instead of sleeping. The offline test stops the server, checks the events queued in
 * AccessEventService, restarts the server on the same port and runs SyncService by hand. The photo
 * test feeds a generated JPEG to PhotoIdentificationViewModel in place of a camera capture.
 * tearDown closes the harness after each test.
 */
package com.calvotor.lite

import android.Manifest
import androidx.lifecycle.ViewModelProvider
import com.calvotor.lite.common.BitmapUtils
import com.calvotor.lite.shared.viewmodel.timeclock.PhotoIdentificationViewModel
import com.calvotor.lite.view.timeclock.PhotoIdentificationFragment
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import com.calvotor.lite.shared.service.LocationService
import com.calvotor.lite.shared.service.SyncService
import com.calvotor.lite.shared.service.personal.AccessEventFileService
import com.calvotor.lite.shared.service.personal.AccessEventService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.TimeClockRoutes
import stub.server.str
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Duration
import java.time.Instant
import java.net.URI

/** Issue 9: the time clock — clocking in, switching and out offline, the sync, my intervals. */
@RunWith(RobolectricTestRunner::class)
class TimeClockJobsTest {
    /**
     * JUnit 4 makes a new instance for each test, so every test gets its own harness, which
     * tearDown closes.
     */
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    /**
     * The !! fails the test at once when the id is not in the current screen's view.
     */
    private fun view(id: Int): View = app.view().findViewById(id)!!

    /**
     * Reads the text of the most recent toast from its R.id.text view; the result is null when no
     * toast has been shown.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    private fun list(id: Int): RecyclerView = app.view().findViewById(id)!!

    private fun openTimeClock(locationOn: Boolean = false) {
        app.logIn()
        // Set before the menu is opened; every test here keeps the default, off.
        app.koin<LocationService>().enabled(locationOn)
        app.openMainMenu()
        app.tap(R.id.timeClock)
        // The clock has loaded when the start view shows no error line.
        app.waitUntil("the start button") { view(R.id.start_end_work_btn).isShown && view(R.id.error_message).visibility == View.GONE }
    }

    /** Taps [button], picks [reason] in the reason list and waits for the clock to show it running. */
    private fun pick(button: Int, reason: String) {
        app.tap(button)
        // Polls until some row's texts include the reason, which means the list has loaded.
        app.waitUntil("the reason list") { app.rows(list(R.id.events_list)).any { reason in it.second } }
        // The loaded list shows no error panel.
        listOf(R.string.access_denied, R.string.connection_failed).forEach { assertFalse(app.findText(app.activity.getString(it), view(R.id.network_error))!!.isShown) }
        app.tapRow(list(R.id.events_list), reason)
        // The reason must be in the last clock row, so a switch adds its new interval at the end;
        // the order check in the offline test relies on this.
        app.waitUntil("the clock running $reason") {
            view(R.id.finish_event).isShown && rowsOfClock().lastOrNull()?.contains(reason) == true
        }
    }

    /**
     * Gives each row's texts; the first text is the reason name, which the offline test compares.
     */
    private fun rowsOfClock() = app.rows(list(R.id.events_list)).map { it.second }

    /**
     * Key of the employee in the server's photo map, used by the photo test.
     */
    private val ADA_EMPLOYEE = "9e0a8b7c-0000-4000-8000-00000000e001"

    /**
     * Events still waiting to be sent; the list is empty once the sync marks them sent.
     */
    private fun pending() = app.koin<AccessEventService>().findAllForSync()

    @Test
    fun `with the stand-in stopped the clock switches and stops from the database, and the sync sends it later`() {
        openTimeClock()
        pick(R.id.start_end_work_btn, "Office work")
        // Waits until the start reaches the server, so the server holds exactly one event before
        // the app goes offline.
        app.waitUntil("the start at the stand-in") { TimeClockRoutes.of(app.server.store).events.size == 1 }
        // The port is kept so the server can restart at the same address the app already uses.
        val port = URI(app.server.url).port
        app.server.stop()

        pick(R.id.switch_event, "Lunch")
        pick(R.id.switch_event, "Business trip")
        assertEquals(listOf("Office work", "Lunch", "Business trip"), rowsOfClock().map { it.first() })
        app.tap(R.id.finish_event)
        app.waitUntil("the start button again") { view(R.id.start_end_work_btn).isShown }
        app.waitUntil("the toast") { toast() == app.activity.getString(R.string.work_ended) }
        // Five events wait in the database: out of each reason, into the next two.
        assertEquals(5, pending().size)

        // The stand-in is back. Pulled down before the sync, the clock keeps the stop saved offline over the
        // stand-in's older start.
        app.server.start(port)
        // Simulates a pull-down. Setting isRefreshing shows the spinner but does not call the
        // listener, so the private mListener field is read by reflection and onRefresh is called
        // directly.
        val swipe = view(R.id.swipe_container) as SwipeRefreshLayout
        swipe.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The screen clears the spinner when the reload ends.
        app.waitUntil("the reload") { !swipe.isRefreshing }
        // The start button is still shown, so the stop saved offline outweighs the running start
        // the server returns.
        assertTrue(view(R.id.start_end_work_btn).isShown)

        // The sync sends them in one batch and marks them sent.
        app.koin<SyncService>().startSync()
        app.waitUntil("the events sent") { pending().isEmpty() }
        // The one start sent before going offline plus the five queued events gives 1 + 5 = 6.
        assertEquals(6, TimeClockRoutes.of(app.server.store).events.size)
    }

    @Test
    fun `a note on the running interval of a project's task is saved, sent and shown as sent`() {
        openTimeClock()
        app.tap(R.id.start_end_work_btn)
        app.waitUntil("the project") { app.rows(list(R.id.projects_list)).any { "Warehouse move" in it.second } }
        // The project row's view; its task list is looked up inside it.
        val project = app.row(list(R.id.projects_list), "Warehouse move")
        app.tap(project.findViewById<View>(R.id.open_project_btn)!!)
        app.tapRow(project.findViewById(R.id.tasks)!!, "Packing")
        app.waitUntil("the clock running the task") { view(R.id.finish_event).isShown && rowsOfClock().lastOrNull()?.contains("Packing") == true }
        app.view().findViewById<EditText>(R.id.note_edit_text)!!.setText("Forklift check")
        app.tap(R.id.send_note)
        app.waitUntil("the note's toast") { toast() == app.activity.getString(R.string.note_saved) }
        val stored = TimeClockRoutes.of(app.server.store).data.values
        // The note arrives as a data entry of type NOTES carrying the typed text.
        app.waitUntil("the note at the stand-in") { stored.any { it.type == "NOTES" && it.note == "Forklift check" } }
        // note_sent gets a text once the note is sent, which marks the note as sent on screen.
        app.waitUntil("the note's time") { (view(R.id.note_sent) as TextView).text.isNotEmpty() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a photo that identifies the employee saves the events with it and sends it`() {
        app.server.store.setPermissions(ADA, ORG1, "A9+QUAAAAGCwL4BxAA==") // her roles plus photo identification
        val timeClock = TimeClockRoutes.of(app.server.store)
        // Reference photo for the employee, a picture of one solid colour; the capture at the
        // photo step uses a slightly different solid colour.
        timeClock.photos[ADA_EMPLOYEE] = jpeg(0xCC2020)
        // The camera permission is granted on the Robolectric application before the clock opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.online()
        openTimeClock()
        app.tap(R.id.start_end_work_btn)
        app.waitUntil("the reason list") { app.rows(list(R.id.events_list)).any { "Office work" in it.second } }
        app.tapRow(list(R.id.events_list), "Office work")
        app.waitUntil("the photo screen") { app.view().findViewById<View>(R.id.take_photo) != null }
        // Nothing is sent before the identification, because the events wait for the photo.
        assertEquals(0, timeClock.events.size)

        // CameraX finds no camera to capture from under Robolectric: the picture it would deliver goes on from here.
        val screen = app.menuScreen() as PhotoIdentificationFragment
        // The view model comes from the fragment's ViewModelProvider, so it is the same instance
        // the screen observes. The success callback hands its path to identify, the rotation is 0
        // and the failure callback does nothing.
        BitmapUtils.makePhoto(app.activity, jpeg(0xC81E28), 0, { ViewModelProvider(screen)[PhotoIdentificationViewModel::class.java].identify(it.path) }, {})
        app.waitUntil("the match") { app.findText(app.activity.getString(R.string.photoverification_successed)) != null }
        app.waitUntil("the events and the photo at the stand-in") {
            // Both must arrive: the single event and a PHOTO data entry with bytes.
            timeClock.events.size == 1 && timeClock.data.values.any { it.type == "PHOTO" && it.bytes != null }
        }
        // Once sent, the photo is no longer waiting for the next sync.
        app.waitUntil("the photo marked sent") { app.koin<AccessEventFileService>().findAllForSync().isEmpty() }
    }

    private fun jpeg(rgb: Int): ByteArray {
        // Builds a 32x32 picture filled with one RGB colour and encodes it as JPEG with ImageIO on
        // the JVM, without Android.
        val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 32) for (y in 0 until 32) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    @Test
    fun `my intervals show today's intervals of the stand-in, the running one counted once`() {
        openTimeClock()
        pick(R.id.start_end_work_btn, "Office work")
        // Waits for the server to hold the event before its time is moved back.
        app.waitUntil("the event stored by the stand-in") { TimeClockRoutes.of(app.server.store).events.size == 1 }
        // Started two hours ago.
        TimeClockRoutes.of(app.server.store).events.replaceAll { _, e ->
            JsonObject(e + ("dateTime" to JsonPrimitive(Instant.parse(e.str("dateTime")!!).minus(Duration.ofHours(2)).toString())))
        }
        app.tap(R.id.timeClockMyFragment)
        // Exactly one interval is expected: the running one, not listed twice.
        app.waitUntil("my intervals") { (view(R.id.intervals_list) as RecyclerView).adapter?.itemCount == 1 }
        assertEquals("Office work", app.rows(list(R.id.intervals_list)).single().second.first())
        assertFalse(view(R.id.no_data).isShown)
        val header = view(R.id.workingTime) as TextView
        // Moving the start two hours back makes the header begin with "2 "; the header text serves
        // as the failure message.
        assertTrue(header.text.toString(), header.text.startsWith("2 "))
        // The live counter beside the header must start with the same text, so the running
        // interval is not added on top of the header's total.
        app.waitUntil("the counter equal to the header") { (header.parent as View).findViewById<TextView>(R.id.time_clock)!!.text.startsWith(header.text) }
    }
}
