/*
 * Shows a checkable list of paper statuses from PapersFilterStatusViewModel and lets the user
 * toggle them, then clear them, save them or leave. The fragment collects statusesLoaded, skips
 * null values, and builds a new adapter on each emission. Taps change the model objects the
 * adapter was given. load() is called last, after the collector and click listeners are set up.
 */
package com.calvotor.lite.view.papers

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentPapersFilterAddWithoutNetworkBinding
import com.calvotor.lite.databinding.ListItemCheckableEmployeeBinding
import com.calvotor.lite.shared.viewmodel.administration.papers.PapersFilterStatusViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PapersFilterStatusFragment : BaseFragment() {
    override val binding by viewBinding(FragmentPapersFilterAddWithoutNetworkBinding::inflate)
    private val viewModel by viewModels<PapersFilterStatusViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .statusesLoaded
                .mapNotNull { it.value }
                .collect { statuses ->
                    binding.list.adapter = BindingListAdapter(
                        items = statuses,
                        initBinding = { parent ->
                            ListItemCheckableEmployeeBinding.inflate(
                                layoutInflater,
                                parent,
                                false
                            )
                        },
                        doBind = { binding, model ->
                            binding.root.setOnSafeClickListener {
                                // The flag is flipped on the model itself, not only on the
                                // checkbox, so a later rebind restores the same state.
                                model.checked = !model.checked
                                binding.checkMark.isChecked = model.checked
                            }
                            binding.checkMark.isChecked = model.checked
                            binding.textValue.text = model.value.readableName
                        }
                    )
                }
        }

        binding.backButton.setOnSafeClickListener { popBackStack() }
        binding.toolbarTitle.text = getString(R.string.statuses)

        binding.clearButton.setOnSafeClickListener { viewModel.clearAll() }
        binding.saveButton.setOnSafeClickListener {
            // Saving runs before popBackStack so the view model is asked to save while this screen
            // is still attached.
            viewModel.save()
            popBackStack()
        }

        viewModel.load()
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        // The old callback is removed first so that resuming several times does not stack up back
        // handlers.
        backCallback?.remove()
        // Passing this ties the callback to the fragment's lifecycle, so a system back press pops
        // this screen only while the fragment is active.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this) { popBackStack() }
        // The grandparent fragment is cast safely, so the top bar and bottom navigation are hidden
        // only when it is a MainMenuFragment; otherwise nothing happens.
        with(parentFragment?.parentFragment as? MainMenuFragment) {
            this?.setTopBarVisibility(false)
            this?.toggleBottomNavigationVisibility(false)
        }
    }
}
