/*
 * Lists skills for a shift, lets the user pick one and then returns to the previous screen. On
 * view creation it turns on the parent menu's back button and starts four collectors, one each for
 * the view model's loading state, toast messages, network errors and skill list. Tapping a row
 * runs that row's own click handler and then pops back. Skills load once when the view is created
 * and again on each swipe refresh.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemSkillSelectBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.SelectSkillForShiftViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SelectSkillForShiftFragment : MainMenuTitleFragment() {

    override val title = R.string.skill

    override val binding by viewBinding(FragmentLoadListBinding::inflate)

    private val viewModel by viewModels<SelectSkillForShiftViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true, null, { activity?.findNavController(R.id.main_menu_navigation)?.popBackStack() }, true)
        }

        // The collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                // mapNotNull drops emissions whose wrapped value is null, so only emissions that
                // carry a value reach the UI.
                viewModel.loading.mapNotNull { it.value }.collect { loading ->
                    binding.loader.visibility = if (loading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    ViewUtils.setLoading(binding.swipeContainer, loading)
                }
            }
            launch {
                viewModel.messageCallback.mapNotNull { it.value }.collect { message ->
                    activity?.let {
                        ToastMessagesManager.showToast(it, message)
                    }
                }
            }
            launch {
                viewModel.networkErrorCallback.mapNotNull { it.value }.collect { issue ->
                    binding.networkError.setup(issue)
                }
            }
            launch {
                // Each emission builds a new adapter over the whole list and replaces the previous
                // one.
                viewModel.skillsLoaded.mapNotNull { it.value }.collect { skillVMs ->
                    binding.list.adapter = BindingListAdapter(skillVMs,
                        initBinding = {
                            ListItemSkillSelectBinding.inflate(
                                layoutInflater,
                                it,
                                false
                            )
                        },
                        doBind = { b, vm ->
                            b.check.visibility = if (vm.selected) View.VISIBLE else View.GONE
                            b.name.text = vm.value
                            b.root.setOnSafeClickListener {
                                // The row's handler runs first, so the selection is passed on
                                // before this screen is popped.
                                vm.onClick()
                                popBackStack()
                            }
                        }
                    )
                }
            }
        }

        binding.swipeContainer.setOnRefreshListener { viewModel.load() }
        // This is the first load; the refresh listener above makes the same call.
        viewModel.load()
    }
}
