/*
 * Shows request statuses as a checkable list and lets the user toggle, clear and save a status
 * filter. The adapter reads the view model's statuses, and taps flip each item's checked flag in
 * place. Any non-null value from the view model's update flow redraws the whole list. Save calls
 * the view model and leaves the screen, while the clear action exists only between resume and
 * pause.
 */
package com.calvotor.lite.view.requests

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentListWithButtonWithoutLoaderBinding
import com.calvotor.lite.databinding.ListItemCheckableEmployeeBinding
import com.calvotor.lite.shared.model.items.CheckedItem
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.viewmodel.administration.requests.RequestsSelectStatusViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RequestsSelectStatusFragment : MainMenuTitleFragment() {
    override val title = R.string.filter
    override val binding by viewBinding(FragmentListWithButtonWithoutLoaderBinding::inflate)
    private val viewModel by viewModels<RequestsSelectStatusViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Redraw the list whenever the view model reports a change
        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are filtered out, and collection is tied to the view lifecycle, so it
            // stops before the binding becomes invalid.
            viewModel.updateCallback.mapNotNull { it.value }.collect {
                binding.list.adapter?.notifyDataSetChanged()
            }
        }

        binding.save.setOnSafeClickListener {
            viewModel.save()
            popBackStack()
        }

        binding.list.adapter = BindingListAdapter(
            viewModel.statuses,
            { parent ->
                ListItemCheckableEmployeeBinding.inflate(layoutInflater, parent, false)
            },
            { itemBinding: ListItemCheckableEmployeeBinding, model: CheckedItem<RequestStatus> ->
                itemBinding.root.setOnSafeClickListener {
                    // Toggling the model item itself keeps the choice in viewModel.statuses, so it
                    // survives row recycling and reaches save.
                    model.checked = !model.checked
                    itemBinding.checkMark.isChecked = model.checked
                }
                // Set on every bind, because a recycled row may still show the previous item's
                // state.
                itemBinding.checkMark.isChecked = model.checked
                itemBinding.textValue.text = model.value.text
            }
        )
    }

    override fun onResume() {
        super.onResume()
        mainMenuFragment().apply {
            setTopBarVisibility(true)
            toggleBackButton(true)
            // The action is registered here and removed in onPause, so the shared main menu holds
            // it only while this screen is in front.
            setClearAction {
                viewModel.clearAll()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mainMenuFragment().removeActions()
    }
}
