/*
 * Hosts the main screen's bottom navigation and a shared top bar that child screens control
 * through the public methods. When the view is created, it connects the nav view to the controller
 * of the first NavHostFragment child and hides tabs according to view-model flags. It also swaps
 * the requests icon whenever the view model's requests callback emits, and sends the messaging
 * token if settings ask for it. Back-button behaviour lives in three mutable fields that
 * toggleBackButton writes and the back click listener reads. The update subscription follows the
 * resume/pause cycle.
 */
package com.calvotor.lite.view

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.messaging.FirebaseMessaging
import com.calvotor.lite.R
import com.calvotor.lite.changeStatusBarColor
import com.calvotor.lite.databinding.FragmentMainMenuBinding
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.service.FirebaseTokenService
import com.calvotor.lite.shared.service.ILogService
import com.calvotor.lite.shared.viewmodel.MainViewModel
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainMenuFragment : BaseFragment(), KoinComponent {
  private val firebaseTokenService by inject<FirebaseTokenService>()
  private val settingsRepository by inject<ISettingsRepository>()
  override val binding by viewBinding(FragmentMainMenuBinding::inflate)
  private val viewModel by viewModels<MainViewModel>()
  private val logService by inject<ILogService>()
  /**
   * Destination popped on a back click; when null, a back click only runs backAction.
   */
  private var backNavigation: Int? = null
  private var backAction: () -> Unit = {}
  /**
   * When true, a back click runs backAction and skips the pop.
   */
  private var overrideBackAction = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to the view lifecycle, so collection stops when the view is destroyed. Null values
    // are skipped; true shows the icon with a dot, false the plain one.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.requestsCallback
        .mapNotNull { it.value }
        .collect {
          binding.navView.menu.findItem(R.id.requests)?.icon = ContextCompat.getDrawable(
            view.context, if (it) {
              R.drawable.icon_requests_selector_with_dot
            } else {
              R.drawable.icon_requests_selector
            }
          )
        }
    }
    // Uses the first NavHostFragment among the child fragments. If there is none, navigation setup
    // is skipped and only an error is logged.
    val navController = childFragmentManager.fragments.filterIsInstance<NavHostFragment>()
      .firstOrNull()?.navController
    if (navController != null) {
      binding.navView.setupWithNavController(navController)
      navController.addOnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.summaryFragment) {
          activity?.changeStatusBarColor(R.color.secondary_background)
        } else {
          activity?.changeStatusBarColor(R.color.primary_background)
        }
      }
    } else {
      logService.log(RuntimeException("Failed to setup bottom navigation"))
    }
    // Failed tasks and null results are ignored, so nothing is sent in those cases.
    if (settingsRepository.needToSendFirebaseToken) {
      FirebaseMessaging.getInstance().token.addOnCompleteListener {
        if (it.isSuccessful) {
          it.result?.let { token -> firebaseTokenService.setToken(token) }
        }
      }
    }
    with(binding.navView) {
      // A null tint list lets the selector drawables keep their own colours, including the dot
      // variant set above.
      itemIconTintList = null
      menu.findItem(R.id.requests)?.isVisible = viewModel.requestsAvailable
      menu.findItem(R.id.timeClock)?.isVisible = viewModel.timeClockAvailable
      menu.findItem(R.id.schedule)?.isVisible = viewModel.scheduleAvailable
      // Reselecting the current tab does nothing
      setOnItemReselectedListener {}
    }
    // Opens the tab the view model asks for by simulating a click on its view. This runs after the
    // tab visibility is set.
    viewModel.getMenuItemId()?.let { openMenuItem(it) }
    // Consume all window insets at the container
    ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, _ ->
      WindowInsetsCompat.CONSUMED
    }
    // backAction always runs first; the pop follows only when overrideBackAction is false.
    binding.backButton.setOnSafeClickListener {
      backAction()
      if (!overrideBackAction) {
        backNavigation?.let { popBackStack(it) }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Paired with the unsubscribe in onPause, so updates arrive only while the fragment is
    // resumed.
    viewModel.subscribeUpdates()
  }

  override fun onPause() {
    super.onPause()
    viewModel.unSubscribeUpdates()
  }

  fun openMenuItem(@IdRes item: Int) {
    binding.navView.findViewById<View>(item)!!.performClick()
  }

  fun setTopBarVisibility(isVisible: Boolean) {
    binding.toolbarTitle.isVisible = isVisible
    binding.backButton.isVisible = isVisible
  }

  /**
   * With no extra arguments, enabling the button makes a back click pop to main_menu_navigation.
   * Each call replaces all three back fields, so earlier callbacks are reset to the defaults.
   */
  fun toggleBackButton(
    enabled: Boolean,
    @IdRes backNavigation: Int? = R.id.main_menu_navigation,
    backAction: () -> Unit = {},
    overrideBackAction: Boolean = false
  ) {
    this.backNavigation = backNavigation
    this.backAction = backAction
    this.overrideBackAction = overrideBackAction
    binding.backButton.visibility = if (enabled) View.VISIBLE else View.GONE
  }

  fun toggleBottomNavigationVisibility(visibility: Boolean) {
    binding.navView.visibility = if (visibility) View.VISIBLE else View.GONE
  }

  fun setTitle(title: String) {
    binding.toolbarTitle.text = title
  }

  fun setTitle(title: Int) {
    binding.toolbarTitle.setText(title)
  }

  /**
   * Each call replaces the click listener and shows the view. A null icon keeps whatever image is
   * already set.
   */
  fun setRightAction(@DrawableRes actionIcon: Int? = null, onClick: () -> Unit = {}) = with(binding.action) {
    visibility = View.VISIBLE
    if (actionIcon != null) setImageResource(actionIcon)
    setOnSafeClickListener { onClick.invoke() }
  }

  fun setSecondRightAction(@DrawableRes actionIcon: Int? = null, onClick: () -> Unit = {}) = with(binding.action2) {
    visibility = View.VISIBLE
    if (actionIcon != null) setImageResource(actionIcon)
    setOnSafeClickListener { onClick.invoke() }
  }

  fun setClearAction(onClick: () -> Unit = {}) = binding.clear.safeClickListenerIfVisible(true) { onClick.invoke() }

  /**
   * Hides all three action views and drops their listeners; they stay hidden until a set call
   * shows them again.
   */
  fun removeActions() = with(binding) {
    action.removeAction()
    action2.removeAction()
    clear.removeAction()
  }

  fun setProgress(progress: Boolean) {
    binding.progress.root.visibility = if (progress) View.VISIBLE else View.GONE
  }

  private fun View.removeAction() {
    setOnClickListener(null)
    visibility = View.GONE
  }
}
