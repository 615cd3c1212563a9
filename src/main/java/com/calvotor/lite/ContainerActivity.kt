/*
 * Hosts the app's navigation graph and routes incoming links and notification taps to redirection
 * work. onCreate picks the start destination from SecurityService's login and organisation state,
 * requests missing permissions, handles the launching intent and gives a FileRepository a
 * permission launcher tied to a flow. onResume launches collectors for role changes, logout and
 * update availability, then triggers an update check. onPause cancels those collectors, so they
 * run only between resume and pause. View and notification intents both end in handleRedirection,
 * which runs redirectionTask on ServiceSchedulers.IO.
 */
package com.calvotor.lite

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.calvotor.lite.common.ServiceSchedulers
import com.calvotor.lite.databinding.ActivityContainerBinding
import com.calvotor.lite.repository.FileRepository
import com.calvotor.lite.shared.repository.IFileRepository
import com.calvotor.lite.shared.service.ClickActionService
import com.calvotor.lite.shared.service.RedirectService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.viewmodel.RolesChangedViewModel
import com.calvotor.lite.shared.viewmodel.UpdateAvailableViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContainerActivity : AppCompatActivity(), KoinComponent {

  private val permissionRequest = 1

  companion object {
    /**
     * Lives in the companion object, so the value is shared by every instance and stays mutable
     * after the activity is gone.
     */
    var statusBarColor = R.color.primary_background
  }

  /**
   * Kept so onPause can cancel them; each onResume overwrites them with new jobs.
   */
  private var rolesChangeCollectJob: Job? = null
  private var logoutCollectJob: Job? = null
  private var updateAvailableCollectJob: Job? = null

  internal val securityService: SecurityService by inject()
  internal val clickActionService: ClickActionService by inject()
  private val redirectionService: RedirectService by inject()
  private val fileRepository: IFileRepository by inject()

  private val rolesChangedViewModel: RolesChangedViewModel by viewModels()
  private val updateAvailableViewModel: UpdateAvailableViewModel by viewModels()

  /**
   * Created on first use and then reused. It cannot be cancelled by the user, so OK is the only
   * way out, and it navigates to the main fragment before closing.
   */
  internal val rolesDialog: AlertDialog by lazy {
    AlertDialog.Builder(this@ContainerActivity)
      .setCancelable(false)
      .setMessage(R.string.your_roles_changed)
      .setPositiveButton(
        R.string.ok,
      ) { d, _ ->
        findNavController(R.id.root_navigation).navigate(R.id.openMainFragment)
        d.cancel()
      }
      .create()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Saved state is ignored; the navigation graph is rebuilt on every start.
    super.onCreate(null)

    ActivityContainerBinding.inflate(layoutInflater).apply {
      setContentView(root)

      val navHost =
        supportFragmentManager.findFragmentById(R.id.root_navigation) as NavHostFragment

      navHost.navController.apply {
        graph =
          navInflater.inflate(R.navigation.root_navigation_graph).apply {
            // For example, a logged-in user with no organisation starts at orgSelectFragment, and
            // a logged-out user starts at startFragment whatever the organisation state.
            setStartDestination(
              if (securityService.loggedIn()) {
                if (securityService.orgSelected()) {
                  R.id.mainMenuFragment
                } else {
                  R.id.orgSelectFragment
                }
              } else {
                R.id.startFragment
              }
            )
          }
      }

      // From API 33 storage reads use media-specific permissions and notifications need a runtime
      // grant; older versions only need external storage reads.
      val perms = when {
        Build.VERSION.SDK_INT >= 33 -> {
          listOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS
          )
        }

        else -> {
          listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
      }

      // Only permissions not yet granted are requested, so no dialog appears when all are granted.
      val notGranted = perms.filter {
        ContextCompat.checkSelfPermission(this@ContainerActivity, it) != PackageManager.PERMISSION_GRANTED
      }
      if (notGranted.isNotEmpty()) {
        ActivityCompat.requestPermissions(
          this@ContainerActivity,
          notGranted.toTypedArray(),
          permissionRequest
        )
      }

      handleIntent(intent)

      (fileRepository as? FileRepository)?.apply {
        // With no replay, a result emitted while nothing collects is dropped; the one extra slot
        // lets tryEmit return without suspending when a collector lags.
        val flow = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        permissionRequester =
          registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            flow.tryEmit(granted)
          }
        permissionGrantedFlow = flow
      }
    }
  }

  override fun onResume() {
    super.onResume()

    rolesChangeCollectJob = lifecycleScope.launch {
      rolesChangedViewModel.rolesChangedCallback
        .collect(RolesChangedCollector(this@ContainerActivity))
    }

    logoutCollectJob = lifecycleScope.launch {
      rolesChangedViewModel.logoutCallback.collect(LogoutCollector(this@ContainerActivity))
    }

    updateAvailableCollectJob = lifecycleScope.launch {
      val updateAvailableCallback = updateAvailableViewModel.updateAvailableCallback
      val flow = UpdateAvailableFlow(updateAvailableCallback)

      flow.collect(UpdateAvailableCollector(this@ContainerActivity))
    }

    // Runs on every resume, after the update collector has been launched.
    updateAvailableViewModel.check()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    handleIntent(intent)
  }

  internal fun handleRedirection(redirectionPath: RedirectService.RedirectionPath) {
    // The task runs on ServiceSchedulers.IO rather than lifecycleScope.
    ServiceSchedulers.IO.launch {
      redirectionTask(redirectionPath, this@ContainerActivity)
    }
  }

  private fun handleIntent(intent: Intent?) {
    if (intent?.action == Intent.ACTION_VIEW) {
      intent.data?.toString()?.let {
        redirectionService.handleInternalUrl(it, this::handleRedirection)
      }
    } else if (intent?.action == "calvotor://notifications/view") {
      // A notification intent without an action extra falls back to the main notification path.
      val action = intent.extras?.getString("action")
        ?: "calvotor://notifications/just-main"

      redirectionService.handlePushNotificationsClick(action, this::handleRedirection)
    }

    // Clearing the action and extra means a later pass over the same intent matches neither branch
    // and does not redirect again.
    intent?.removeExtra("action")
    intent?.action = null
  }

  override fun onPause() {
    super.onPause()

    // Pairs with the launches in onResume, so repeated resume and pause cycles do not pile up
    // duplicate collectors.
    rolesChangeCollectJob?.cancel()
    logoutCollectJob?.cancel()
    updateAvailableCollectJob?.cancel()
  }

  /**
   * Lets other code send a URL through the same redirection path that view intents use.
   */
  fun handleInternalUrl(url: String) {
    redirectionService.handleInternalUrl(url, this::handleRedirection)
  }
}
