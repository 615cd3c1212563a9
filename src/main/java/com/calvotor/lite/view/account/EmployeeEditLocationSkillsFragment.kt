/*
 * Shows a list of skills with check marks, lets the user toggle them, and hands clear, refresh and
 * save actions to the view model. Four coroutines tied to the view lifecycle collect view-model
 * flows for loading, toasts, network errors and the skill list, so collection stops when the view
 * is destroyed. Check state is stored on each skill item, not in the adapter. On each resume the
 * fragment re-registers its back handler and adjusts the menu fragment two levels up.
 */
package com.calvotor.lite.view.account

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
import com.calvotor.lite.shared.viewmodel.account.EmployeeEditLocationSkillsViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class EmployeeEditLocationSkillsFragment : BaseFragment() {
    override val binding by viewBinding(FragmentLoadListWithClearButtonBinding::inflate)
    private val viewModel: EmployeeEditLocationSkillsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // States whose value is null are dropped, so only real true or false values change the
            // loader.
            viewModel.loading.mapNotNull { it.value }.collect { loading ->
                binding.loader.isVisible = loading
                ViewUtils.setLoading(binding.swipeContainer, loading)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                activity?.let { ToastMessagesManager.showToast(it, message) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect { networkIssue ->
                binding.networkError.setup(networkIssue)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the other flows, every state is collected and null values are skipped inside;
            // each non-null list replaces the whole adapter.
            viewModel.skillsLoaded.collect { state ->
                state.value?.let { skills ->
                    binding.list.adapter = BindingListAdapter(
                        items = skills,
                        initBinding = { viewGroup ->
                            ListItemCheckableEmployeeBinding.inflate(
                                layoutInflater,
                                viewGroup,
                                false
                            )
                        },
                        doBind = { listBinding, skill ->
                            listBinding.root.setOnSafeClickListener {
                                // The flag lives on the item object itself, so when a recycled row
                                // is bound again, the line below shows the same choice.
                                skill.checked = !skill.checked
                                listBinding.checkMark.isChecked = skill.checked
                            }
                            listBinding.checkMark.isChecked = skill.checked
                            listBinding.textValue.text = skill.value.name ?: ""
                        }
                    )
                }
            }
        }

        binding.apply {
            toolbarTitle.setText(R.string.skills)
            backButton.setOnSafeClickListener {
                popBackStack()
            }
            clearButton.setOnSafeClickListener {
                viewModel.clearSelected()
            }
            swipeContainer.setOnRefreshListener {
                viewModel.load()
            }
            save.setOnSafeClickListener {
                // Save is only triggered here; the screen pops right after without waiting for any
                // result.
                viewModel.save()
                popBackStack()
            }
        }

        // Runs once per view creation, after the collectors above have been launched.
        viewModel.load()
    }

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        // Drops the handler from a previous resume so repeated resumes do not stack several back
        // callbacks.
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            popBackStack()
        }
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true)
            setTopBarVisibility(false)
        }
    }
}
