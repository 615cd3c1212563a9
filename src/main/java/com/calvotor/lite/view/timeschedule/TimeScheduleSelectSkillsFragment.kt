/*
 * Shows a checkable list of skills and lets the user change which ones are selected, clear them or
 * save them. The view model does the loading, clearing and saving, and it sends its results back
 * through flows. Those flows drive the loader, toasts, the network-error view and the list
 * adapter. Checking a row only flips the flag on that row's model. A new back callback is
 * registered on each resume.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListWithClearButtonBinding
import com.calvotor.lite.databinding.ListItemCheckableEmployeeBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleSelectSkillsViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeScheduleSelectSkillsFragment : BaseFragment() {

    private val viewModel: TimeScheduleSelectSkillsViewModel by viewModels()

    override val binding by viewBinding(FragmentLoadListWithClearButtonBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each event wrapper with a null value is skipped by mapNotNull, so only real values
        // change the UI.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
                ViewUtils.setLoading(binding.swipeContainer, loading)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                activity?.run { ToastMessagesManager.showToast(this, it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each non-null skills emission builds a new adapter, which throws away the previous
            // one.
            viewModel.skillsLoaded.collect { event ->
                event.value?.let { skills ->
                    binding.list.adapter = BindingListAdapter(
                        skills,
                        { parent ->
                            ListItemCheckableEmployeeBinding.inflate(
                                layoutInflater,
                                parent,
                                false,
                            )
                        },
                        { binding, model ->
                        binding.root.setOnSafeClickListener {
                            // The checked state lives on the model rather than the row view, so it
                            // survives scrolling.
                            model.checked = !model.checked
                            binding.checkMark.isChecked = model.checked
                        }
                        // This is set on every bind, so a recycled row shows its own model's state
                        // instead of the one it showed before.
                        binding.checkMark.isChecked = model.checked
                        // A null name is shown as empty text.
                        binding.textValue.text = model.value.name ?: ""
                    })
                }
            }
        }

        binding.toolbarTitle.setText(R.string.skills)
        binding.backButton.setOnSafeClickListener { popBackStack() }
        binding.clearButton.setOnSafeClickListener { viewModel.clearSelected() }

        binding.swipeContainer.setOnRefreshListener { viewModel.load() }

        binding.save.setOnSafeClickListener {
            // Save is called before leaving the screen.
            viewModel.save()
            popBackStack()
        }

        // The first load starts only after every collector above has been launched.
        viewModel.load()
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        // The previous callback is removed first, so repeated resumes don't stack callbacks.
        // Binding to viewLifecycleOwner also removes the callback when the view is destroyed.
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }
        (parentFragment?.parentFragment as? MainMenuFragment)?.run {
            toggleBackButton(true)
            setTopBarVisibility(false)
        }
    }
}
