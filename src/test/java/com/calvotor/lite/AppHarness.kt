package com.calvotor.lite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.StartJobsTest.Companion.ADA
import com.calvotor.lite.StartJobsTest.Companion.ADA_PASSWORD
import com.calvotor.lite.StartJobsTest.Companion.ORG1
import com.calvotor.lite.shared.service.OrganizationsService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.view.timeschedule.CalendarEventAddPhotoBottomDialog
import kotlinx.coroutines.runBlocking
import kotlinx.uuid.UUID
import com.google.firebase.provider.FirebaseInitProvider
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.StubServer

/**
 * Runs the app as a user would: the server stand-in in-process on a free loopback port, the app's server
 * setting pointed at it, ContainerActivity launched through the manifest.
 */
class AppHarness(port: Int = 0) {
    val server: StubServer = StubServer().start(port)
    lateinit var controller: ActivityController<ContainerActivity>
    val activity: ContainerActivity get() = controller.get()

    init {
        koin<ISettingsRepository>().url = server.url
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    fun launch(intent: Intent? = null): AppHarness {
        // Android runs the manifest's providers before the first activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.calvotor.lite.firebaseinitprovider")
        controller = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup()
        idle()
        return this
    }

    /** Lets the main thread run what is posted to it, while the app's background work goes on. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A user's tap: the app's safe-click listeners take one click a second, so the clock moves on first. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
        view.performClick()
        idle()
    }

    fun tap(id: Int) = tap(view().findViewById<View>(id)!!)

    fun waitUntil(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (runCatching { condition() }.getOrDefault(false)) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what (on ${destination()}, showing ${texts()})" }
            Thread.sleep(20)
        }
    }

    fun rootHost() = activity.supportFragmentManager.findFragmentById(R.id.root_navigation) as NavHostFragment

    fun destination(): String? = rootHost().navController.currentDestination?.let {
        activity.resources.getResourceEntryName(it.id)
    }

    fun waitForDestination(name: String) = waitUntil("destination $name") { destination() == name }

    /** The fragment on screen in the root navigation host. */
    fun current(): Fragment = rootHost().childFragmentManager.primaryNavigationFragment!!

    fun view(): View = current().requireView()

    /** The main menu's own navigation host, which shows the screens of its tabs and menus. */
    fun menuHost() = current().childFragmentManager.findFragmentById(R.id.main_menu_navigation) as NavHostFragment

    /** The screen that the main menu's host shows now. */
    fun menuScreen(): Fragment = menuHost().childFragmentManager.primaryNavigationFragment!!

    /** The name of the main menu host's destination. */
    fun menuDestination(): String? = menuHost().navController.currentDestination?.let { activity.resources.getResourceEntryName(it.id) }

    /** The week on the schedule tab's screen. */
    fun week(): RecyclerView {
        val host = menuScreen().childFragmentManager.findFragmentById(R.id.schedule_navigation) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.list)!!
    }

    /** The calendar-event forms' attach dialog, while it shows. */
    fun attachDialog() = menuHost().childFragmentManager.fragments.filterIsInstance<CalendarEventAddPhotoBottomDialog>().firstOrNull()?.takeIf { it.view != null }

    /** Picks a file of [bytes] in the attach dialog that [attach] opens, until the add-file screen shows it. */
    fun pickFile(attach: View, bytes: ByteArray) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(attach)
        waitUntil("the attach dialog") { attachDialog() != null }
        tap(attachDialog()!!.requireView().findViewById<View>(R.id.select_file)!!)
        val file = File(activity.cacheDir, "note.jpg").apply { writeBytes(bytes) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil("the file screen") { menuDestination() == "calendarEventAddFileFragment" }
    }

    /** A stored session: [email] logged in with [password], Northwind Bakery chosen. */
    fun logIn(email: String = ADA, password: String = ADA_PASSWORD) {
        runBlocking { koin<SecurityService>().login(email, password) }
        koin<OrganizationsService>().select(UUID(ORG1))
    }

    /** Launches the app and waits for its main menu. */
    fun openMainMenu() = launch().waitForDestination("mainMenuFragment")

    /** Another user on this device: the app is closed, [email] logs in, and the app opens on its main menu again. */
    fun relaunchAs(email: String, password: String) {
        controller.pause().stop().destroy()
        logIn(email, password)
        openMainMenu()
    }

    /** The first view under [root] that shows [text], as a user would look for it. */
    fun findText(text: String, root: View = view()): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(text, root.getChildAt(it)) }
        else -> null
    }

    /** Scrolls [list] row by row, as a user would, and gives each row's texts. */
    fun rows(list: RecyclerView): List<Pair<View, List<String>>> = generateSequence(0) { it + 1 }.takeWhile { it < list.adapter!!.itemCount }.map { position ->
        val row = scrollTo(list, position)
        row to texts(row)
    }.toList()

    /** Scrolls [list] to [position] and gives that row once the list has laid it out. */
    private fun scrollTo(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        repeat(50) {
            // the next frames: the list lays out the rows it scrolled to
            if (holder == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            holder = holder ?: list.findViewHolderForAdapterPosition(position)
        }
        return checkNotNull(holder) { "row $position of ${list.adapter!!.itemCount} not laid out" }.itemView
    }

    /** Taps the row of [list] that shows [text]. */
    fun tapRow(list: RecyclerView, text: String) {
        val row = rows(list).first { text in it.second }.first
        tap(if (row.hasOnClickListeners()) row else findText(text, row)!!)
    }

    fun texts(root: View? = runCatching { view() }.getOrNull()): List<String> = when (root) {
        is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun close() {
        // A test that failed may leave the activity half torn down: the stand-in and Koin go all the same.
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        // The app's sync loop runs while someone is logged in: the session ends with the test, so it stops too.
        runCatching { koin<SecurityService>().clearData() }
        server.stop()
        stopKoin()
    }

    /** The device is online: Robolectric's default network lacks the internet capability that the app checks for. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** The row of [list] that shows [text], as laid out now: rows() scrolls on, and the rows it passed are reused for others. */
    fun row(list: RecyclerView, text: String): View {
        val position = rows(list).indexOfFirst { text in it.second }
        check(position >= 0) { "no row shows $text" }
        return scrollTo(list, position)
    }
}
