/*
 * Shows the availability entries for one date from AvailabilityInfoViewModel as a list, with edit
 * and delete actions on each row. onViewCreated starts five collectors that turn view-model events
 * into toasts, a progress indicator, navigation to the add screen, a list rebuild and a
 * confirmation dialog. It then sets the date text and builds the list. Deletion goes through the
 * view model: a row's delete click leads to deleteDialogCallback, confirming calls
 * deleteAvailability, and availabilityDeletedCallback rebuilds the list.
 */
package com.calvotor.lite.view.availability

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentAvailabilityInfoBinding
import com.calvotor.lite.databinding.ListItemAvailabilityActionBinding
import com.calvotor.lite.shared.viewmodel.account.AvailabilityInfoViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AvailabilityInfoFragment : MainMenuTitleFragment() {
    override val title: Int
        get() = R.string.detailed_information

    internal val viewModel: AvailabilityInfoViewModel by viewModels()

    override val binding by viewBinding(FragmentAvailabilityInfoBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed;
        // mapNotNull drops events whose value is null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.progress.root.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.editAvailabilityCallback.mapNotNull { it.value }.collect {
                // Uses the activity's main_menu_navigation controller, and the event's value is
                // ignored.
                activity?.findNavController(R.id.main_menu_navigation)
                    ?.navigate(R.id.openTimeAvailabilityAdd)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.availabilityDeletedCallback.mapNotNull { it.value }.collect {
                // The list is rebuilt from getItems rather than patched, so deleting the last
                // entry makes createAdapter leave the screen.
                createAdapter()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deleteDialogCallback.mapNotNull { it.value }.collect {
                // deleteAvailability takes no argument, so the entry to delete must already be
                // held by the view model.
                showDialog(it, { viewModel.deleteAvailability() })
            }
        }

        binding.date.text = viewModel.readableDate

        createAdapter()
    }

    private fun createAdapter() {
        val items = viewModel.getItems()
        // With no entries the screen closes instead of showing an empty list, both on first
        // display and after a deletion.
        if (items.isEmpty()) {
            popBackStack()
            return
        }
        binding.list.adapter = BindingListAdapter(
            items,
            { ListItemAvailabilityActionBinding.inflate(layoutInflater, it, false) },
            { binding, model ->
                with(binding) {
                    info.text = model.additionalInfo
                    // preferToWork picks both the icon and the text colour: ic_can_work with green
                    // when true, ic_can_not_work with red otherwise.
                    ViewUtils.setDrawableStart(
                        info,
                        if (model.preferToWork) R.drawable.ic_can_work else R.drawable.ic_can_not_work
                    )
                    info.setTextColor(
                        resources.getColor(
                            if (model.preferToWork) R.color.secondary_green else R.color.red_unavailable,
                            null
                        )
                    )

                    // Row clicks only notify the model; the results come back through the
                    // view-model callbacks collected above.
                    edit.setOnSafeClickListener { model.editClicked() }
                    delete.setOnSafeClickListener {
                        model.deleteClicked()
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        (this.parentFragment?.parentFragment as? MainMenuFragment)?.run {
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
            toggleBackButton(true)
        }
    }
}
