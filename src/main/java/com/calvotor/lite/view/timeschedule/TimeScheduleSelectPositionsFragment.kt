/*
 * Shows a checkable list of positions from TimeScheduleSelectPositionViewModel and passes user
 * actions back to it. onViewCreated starts collectors for loading state, toast messages, network
 * errors and the loaded positions, then wires the buttons and starts the first load. Checked flags
 * are stored on the list models rather than in the row views. onResume registers the back handler
 * again and adjusts the hosting main menu each time the fragment is shown.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListWithClearButtonBinding
import com.calvotor.lite.databinding.ListItemCheckableEmployeeBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleSelectPositionViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeScheduleSelectPositionsFragment : BaseFragment() {
    override val binding: FragmentLoadListWithClearButtonBinding by viewBinding(FragmentLoadListWithClearButtonBinding::inflate)
    private val viewModel: TimeScheduleSelectPositionViewModel by viewModels()
    /**
     * Kept so onResume can remove the previous registration before adding a new one, instead of
     * stacking another callback on every resume.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Coroutines in the view lifecycle scope are cancelled when the view is destroyed, so
        // collectors never touch a binding from a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wrappers whose value is null are skipped, so only real values reach the UI.
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.loader.isVisible = loading
                ViewUtils.setLoading(binding.swipeContainer, loading)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                activity?.let { act ->
                    ToastMessagesManager.showToast(act, it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.positionsLoaded.mapNotNull { it.value }.collect {
                // A new adapter is built for each emitted list.
                binding.list.adapter = BindingListAdapter(it, { parent ->
                    ListItemCheckableEmployeeBinding.inflate(layoutInflater, parent, false)
                }, { itemBinding, model ->
                    itemBinding.root.setOnSafeClickListener {
                        // The flag is toggled on the model and mirrored on the checkbox, so a
                        // rebound row still shows it through the assignment below.
                        model.checked = !model.checked
                        itemBinding.checkMark.isChecked = model.checked
                    }

                    itemBinding.checkMark.isChecked = model.checked
                    // A null name is shown as empty text.
                    itemBinding.textValue.text = model.value.name ?: ""
                })
            }
        }

        binding.toolbarTitle.setText(R.string.positions)

        binding.backButton.setOnSafeClickListener {
            popBackStack()
        }

        binding.clearButton.setOnSafeClickListener {
            viewModel.clearSelected()
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }

        // save runs before the pop, while this fragment's view model is still in use.
        binding.save.setOnSafeClickListener {
            viewModel.save()
            popBackStack()
        }

        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Scoped to viewLifecycleOwner, so the callback is also removed when the view is
        // destroyed.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }

        // The main menu hosts this fragment two levels up
        ((parentFragment?.parentFragment) as? MainMenuFragment)?.apply {
            toggleBackButton(true)
            setTopBarVisibility(false)
        }
    }
}
