/*
 * Shows a birthday overview screen. The fragment asks its view model to load on view creation and
 * on swipe-to-refresh, then mirrors four view-model streams into the UI: loading drives the
 * spinner and loader, network errors go to the error view, messages become toasts, and loaded data
 * fills the today and upcoming lists. Each collector runs in the view lifecycle scope, so
 * collection stops when the view is destroyed.
 */
package com.calvotor.lite.view.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentOverviewBirthdaysBinding
import com.calvotor.lite.shared.viewmodel.administration.OverviewBirthdaysViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OverviewBirthdaysFragment : MainMenuTitleFragment() {
    override val binding by viewBinding(FragmentOverviewBirthdaysBinding::inflate)
    override val title = R.string.birthday

    private val viewModel by viewModels<OverviewBirthdaysViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull drops emissions whose wrapped value is null, so only real loading states
            // reach the views.
            viewModel.loading.mapNotNull { it.value }.collect {
                with(ViewUtils) {
                    setLoading(binding.swipeContainer, it)
                }
                binding.loader.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                // If the fragment is detached and activity is null, the message is silently
                // dropped.
                activity?.let { context -> ToastMessagesManager.showToast(context, it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataLoaded.mapNotNull { it.value }.collect { data ->
                with(ViewUtils) {
                    binding.todayList.applyEmployeeInfoList(data.today)
                }
                // The list and its header are hidden together, so an empty section leaves no stray
                // heading.
                binding.todayList.visibility = if (data.today.isEmpty()) View.GONE else View.VISIBLE
                binding.today.visibility = if (data.today.isEmpty()) View.GONE else View.VISIBLE

                with(ViewUtils) {
                    binding.upcomingEvents.applyEmployeeInfoWithDate(data.upcoming)
                }
                binding.upcomingEvents.visibility = if (data.upcoming.isEmpty()) View.GONE else View.VISIBLE
                binding.upcoming.visibility = if (data.upcoming.isEmpty()) View.GONE else View.VISIBLE

                // For example, one birthday today and none upcoming shows the today section, hides
                // the upcoming one, and keeps the placeholder hidden.
                binding.placeHolder.root.isVisible = data.today.isEmpty() && data.upcoming.isEmpty()
            }
        }
        binding.placeHolder.header.text = getString(R.string.no_employees)
        binding.placeHolder.subHeader.text = getString(R.string.no_birthdays)
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // This runs on every view creation, so a recreated view reloads its data.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
