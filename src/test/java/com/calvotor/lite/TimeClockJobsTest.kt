package com.calvotor.lite

import android.Manifest
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ADA_PASSWORD
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import com.calvotor.lite.shared.service.LocationService
import com.calvotor.lite.shared.service.OrganizationsService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SyncService
import com.calvotor.lite.shared.service.personal.AccessEventService
import kotlinx.coroutines.runBlocking
import kotlinx.uuid.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.TimeClockRoutes
import java.net.URI

/** Issue 9: the time clock — clocking in, switching and out offline, the sync, my intervals. */
@RunWith(RobolectricTestRunner::class)
class TimeClockJobsTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private fun view(id: Int): View = app.view().findViewById(id)!!

    private fun openTimeClock(locationOn: Boolean = false) {
        runBlocking { app.koin<SecurityService>().login(ADA, ADA_PASSWORD) }
        app.koin<OrganizationsService>().select(UUID(ORG1))
        app.koin<LocationService>().enabled(locationOn)
        app.launch().waitForDestination("mainMenuFragment")
        app.tap(R.id.timeClock)
        app.waitUntil("the start button") { view(R.id.start_end_work_btn).isShown && view(R.id.start_end_work_btn).isEnabled }
    }

    /** Taps [button], picks [reason] in the reason list and waits for the clock to show it running. */
    private fun pick(button: Int, reason: String) {
        app.tap(button)
        app.waitUntil("the reason list") { app.findText(reason) != null }
        app.tapRow(app.view().findViewById<RecyclerView>(R.id.events_list), reason)
        app.waitUntil("the clock running $reason") {
            view(R.id.finish_event).isShown && rowsOfClock().lastOrNull()?.contains(reason) == true
        }
    }

    private fun rowsOfClock() = app.rows(app.view().findViewById(R.id.events_list)).map { it.second }

    private fun pending() = app.koin<AccessEventService>().findAllForSync()

    @Test
    fun `with the stand-in stopped the clock starts, switches and stops from the database`() {
        openTimeClock()
        val port = URI(app.server.url).port
        app.server.stop()

        pick(R.id.start_end_work_btn, "Office work")
        pick(R.id.switch_event, "Lunch")
        assertEquals(listOf("Office work", "Lunch"), rowsOfClock().map { it.first() })
        app.tap(R.id.finish_event)
        app.waitUntil("the start button again") { view(R.id.start_end_work_btn).isShown }
        assertEquals(app.activity.getString(R.string.work_ended), ShadowToast.getTextOfLatestToast())
        // Four events wait in the database: in and out of each reason.
        assertEquals(4, pending().size)

        // The stand-in is back: the sync sends them in one batch and marks them sent.
        app.server.start(port)
        app.koin<SyncService>().startSync()
        app.waitUntil("the events sent") { pending().isEmpty() }
        assertEquals(4, TimeClockRoutes.of(app.server.store).events.size)
    }

    @Test
    fun `a note on the running interval is saved, sent and shown as sent`() {
        openTimeClock()
        pick(R.id.start_end_work_btn, "Office work")
        app.view().findViewById<EditText>(R.id.note_edit_text)!!.setText("Forklift check")
        app.tap(R.id.send_note)
        app.waitUntil("the note's toast") { ShadowToast.getTextOfLatestToast() == app.activity.getString(R.string.note_saved) }
        val stored = TimeClockRoutes.of(app.server.store).data.values
        app.waitUntil("the note at the stand-in") { stored.any { it.type == "NOTES" && it.note == "Forklift check" } }
        app.waitUntil("the note's time") { (view(R.id.note_sent) as TextView).text.isNotEmpty() }
    }

    @Test
    fun `with the location turned off on the device the event is saved without it and the location step is switched off`() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        openTimeClock(locationOn = true)
        pick(R.id.start_end_work_btn, "Office work")
        assertEquals(app.activity.getString(R.string.you_disabled_location_adding), ShadowToast.getTextOfLatestToast())
        assertEquals(false, app.koin<LocationService>().enabled)
        app.waitUntil("the event at the stand-in") { TimeClockRoutes.of(app.server.store).events.size == 1 }
        assertEquals(null, TimeClockRoutes.of(app.server.store).events.values.single()["latitude"]?.let { it.toString() }?.takeIf { it != "null" })
    }

    @Test
    fun `my intervals show today's intervals of the stand-in`() {
        openTimeClock()
        pick(R.id.start_end_work_btn, "Office work")
        app.waitUntil("the event stored by the stand-in") { TimeClockRoutes.of(app.server.store).events.size == 1 }
        app.tap(R.id.timeClockMyFragment)
        app.waitUntil("my intervals") { (view(R.id.intervals_list) as RecyclerView).adapter?.itemCount == 1 }
        assertEquals("Office work", app.rows(app.view().findViewById(R.id.intervals_list)).single().second.first())
    }
}
