/*
 * Shows a list of locations to pick for a shift, driven by flows from
 * SelectLocationForShiftViewModel. When the view is created, it wires the host menu's back button,
 * starts four collectors for loading state, toast messages, network errors and the loaded
 * locations, and then calls load. Swipe-to-refresh calls load again. Each flow emission is
 * unwrapped through its value, and null values are dropped before they reach the views. Tapping a
 * row runs that row's click action and then pops back.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemShiftSelectBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.SelectLocationForShiftViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SelectLocationForShiftFragment: MainMenuTitleFragment() {

    override val title: Int = R.string.locations

    override val binding: FragmentLoadListBinding by viewBinding(FragmentLoadListBinding::inflate)

    private val viewModel: SelectLocationForShiftViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true, null, {
                activity?.findNavController(R.id.main_menu_navigation)?.popBackStack()
            }, true)
        }

        // These collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed, even if the fragment instance lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect {
                binding.loader.isVisible = it
                ViewUtils.setLoading(binding.swipeContainer, it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                activity?.let { a ->
                    ToastMessagesManager.showToast(a, it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.locationsLoaded.mapNotNull { it.value }.collect {
                // Each emission builds a new adapter from the whole list and replaces the one
                // already set on the list.
                binding.list.adapter = BindingListAdapter(
                    items = it,
                    initBinding = { parent -> ListItemShiftSelectBinding.inflate(layoutInflater, parent, false) },
                    doBind = { binding, model ->
                        binding.check.isVisible = model.selected
                        binding.header.text = model.value.name ?: ""
                        binding.color.setImageResource(R.drawable.ic_building)
                        binding.root.setOnSafeClickListener {
                            // The click action runs before popBackStack, so the choice reaches the
                            // model before this screen is left.
                            model.onClick.invoke()
                            popBackStack()
                        }
                    }
                )
            }
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }

        // This is the initial load, and the refresh listener above repeats the same call.
        viewModel.load()
    }
}
