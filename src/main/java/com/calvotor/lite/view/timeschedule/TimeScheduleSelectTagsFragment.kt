/*
 * Shows a checkable list of tags loaded by a view model, with a refreshable loader, toast messages
 * and a network-error view. onViewCreated starts four collectors on the view model's flows, wires
 * the buttons and then calls load(). Each tag emission builds a fresh adapter. Tapping a row flips
 * the checked flag on that tag's model object. Save calls the view model's save() and leaves the
 * screen.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListWithClearButtonBinding
import com.calvotor.lite.databinding.ListItemCheckableEmployeeBinding
import com.calvotor.lite.shared.viewmodel.TimeScheduleSelectTagsViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeScheduleSelectTagsFragment : MainMenuTitleFragment() {

    private val viewModel: TimeScheduleSelectTagsViewModel by viewModels()

    override val binding: FragmentLoadListWithClearButtonBinding by viewBinding(
        FragmentLoadListWithClearButtonBinding::inflate
    )

    override val title: Int = R.string.tags

    /**
     * Runs on every resume, so returning here always shows the back button and hides the main
     * menu's top bar.
     */
    override fun onResume() {
        super.onResume()
        mainMenuFragment().apply {
            toggleBackButton(true)
            setTopBarVisibility(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels these collectors when the view is destroyed, so they
        // never touch a binding that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull skips emissions whose wrapped value is null, so only real loading states
            // change the loader.
            viewModel.loading
                .mapNotNull { it.value }
                .collect { isLoading ->
                    binding.loader.isVisible = isLoading
                    with(ViewUtils) {
                        binding.swipeContainer.setLoading(isLoading)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { message ->
                    activity?.let { ToastMessagesManager.showToast(it, message) }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { it.value }
                .collect { binding.networkError.setup(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each non-null emission replaces the whole adapter instead of updating the one
            // already set.
            viewModel.tagsLoaded.collect {
                it.value?.let { tags ->
                    binding.list.adapter = BindingListAdapter(
                        tags,
                        { parent ->
                            ListItemCheckableEmployeeBinding.inflate(layoutInflater, parent, false)
                        },
                        { itemBinding, model ->
                        itemBinding.root.setOnSafeClickListener {
                            // Flips the model itself, for example false to true, so the choice
                            // survives the row being rebound and can reach save().
                            model.checked = !model.checked
                            itemBinding.checkMark.isChecked = model.checked
                        }
                        // Sets the checkbox from the model on every bind, so a reused row never
                        // shows the previous tag's state.
                        itemBinding.checkMark.isChecked = model.checked
                        itemBinding.textValue.text = model.value.tag
                    })
                }
            }
        }
        binding.toolbarTitle.setText(R.string.tags)
        binding.backButton.setOnSafeClickListener { popBackStack() }
        binding.clearButton.setOnSafeClickListener {
            viewModel.clearSelected()
        }
        binding.swipeContainer.setOnRefreshListener { viewModel.load() }
        binding.save.setOnSafeClickListener {
            // save() is called before the fragment pops itself off the back stack.
            viewModel.save()
            popBackStack()
        }
        // Runs on every view creation, including when the fragment comes back from the back stack.
        viewModel.load()
    }
}
