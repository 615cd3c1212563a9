package com.calvotor.lite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ADA_PASSWORD
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import com.calvotor.lite.shared.network.api.personal.TimeScheduleEventsPersonalApi
import com.calvotor.lite.shared.network.dto.personal.TimeSchedulePersonalDataRequest
import com.calvotor.lite.shared.service.DateService
import com.calvotor.lite.shared.service.OrganizationsService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.view.timeschedule.CalendarEventAddPhotoBottomDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.uuid.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The personal schedule: the week of 2031-03-09 in the stand-in's seed holds Ada's shift, open shifts and events. */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    @Before
    fun openSchedule() {
        runBlocking { app.koin<SecurityService>().login(ADA, ADA_PASSWORD) }
        app.koin<OrganizationsService>().select(UUID(ORG1))
        app.koin<DateService>().selectedDate = LocalDateTime(2031, 3, 12, 12, 0)
        app.online()
        app.launch().waitForDestination("mainMenuFragment")
        app.view().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.schedule
        app.waitUntil("the week") { rows().any { "Main Street" in it.second } }
    }

    private fun screen(): Fragment =
        (app.current().childFragmentManager.findFragmentById(R.id.main_menu_navigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun screenName() = app.activity.resources.getResourceEntryName(
        (app.current().childFragmentManager.findFragmentById(R.id.main_menu_navigation) as NavHostFragment).navController.currentDestination!!.id)

    private fun week(): RecyclerView {
        val host = screen().childFragmentManager.findFragmentById(R.id.schedule_navigation) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.list)!!
    }

    private fun rows() = app.rows(week())
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun dialogTitle() = dialog()?.findViewById<TextView>(R.id.title)!!?.text?.toString()
    private fun string(id: Int) = app.activity.getString(id)

    private fun ok(title: Int) {
        app.waitUntil("the dialog ${string(title)}") { dialogTitle() == string(title) }
        app.tap(dialog()!!.findViewById<View>(R.id.ok_button)!!)
    }

    /** The "your schedule changed" dialog comes with the first load; its OK marks the shift seen. */
    private fun confirmChanges() = ok(R.string.your_schedule_changed)

    private fun tapRowButton(text: String, id: Int) {
        val row = rows().first { text in it.second }.first
        app.tap(row.findViewById<View>(id)!!)
    }

    @Test
    fun `the stand-in refuses an open shift in the past`() {
        confirmChanges()
        app.koin<DateService>().selectedDate = LocalDateTime(2021, 3, 10, 12, 0)
        val personal = (screen().childFragmentManager.findFragmentById(R.id.schedule_navigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as com.calvotor.lite.view.timeschedule.TimeSchedulePersonalFragment
        personal.viewModel.load()
        app.waitUntil("the past week") { rows().any { "Main Street" in it.second } && rows().none { "Vacation" in it.second } }
        tapRowButton("Main Street", R.id.request_button)
        app.waitUntil("the refusal") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)!!?.text?.toString() ==
                string(R.string.cannot_request_shift_in_the_past)
        }
    }
}
