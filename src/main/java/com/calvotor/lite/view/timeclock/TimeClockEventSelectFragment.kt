/*
 * Shows a screen where the user picks a time clock reason, either standalone or grouped under an
 * expandable project. onViewCreated launches collectors for the view model's loaded data and exit
 * signal, then calls loadEvents. Loaded data is rendered into two lists, and tapping a reason
 * sends it to selectEvent. When the exit signal arrives the fragment pops the back stack. onResume
 * re-registers the back handler and sets up the enclosing MainMenuFragment's chrome.
 */
package com.calvotor.lite.view.timeclock

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentTimeclockEventSelectBinding
import com.calvotor.lite.databinding.ListItemProjectBinding
import com.calvotor.lite.databinding.ListItemReasonSelectBinding
import com.calvotor.lite.shared.model.items.ReasonListItem
import com.calvotor.lite.shared.viewmodel.timeclock.TimeClockEventSelectViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeClockEventSelectFragment : BaseFragment() {
    override val binding: FragmentTimeclockEventSelectBinding by viewBinding {
        FragmentTimeclockEventSelectBinding.inflate(
            it
        )
    }

    private val viewModel: TimeClockEventSelectViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions whose value is null are skipped. Each non-null emission replaces both
            // adapters, so the lists are rebuilt from scratch.
            viewModel.dataLoaded.mapNotNull { it.value }.collect { eventData ->
                binding.eventsList.createReasonsAdapter(eventData.reasons)

                // Each section title hides when its list is empty; for example, with no projects
                // the tasks title is gone.
                binding.reasonsTitle.isGone = eventData.reasons.isEmpty()
                binding.tasksTitle.isGone = eventData.projects.isEmpty()

                binding.projectsList.adapter =
                    BindingListAdapter(eventData.projects, { parent ->
                        ListItemProjectBinding.inflate(layoutInflater, parent, false)
                    }, { bind, model ->
                        bind.openProjectBtn.setOnSafeClickListener {
                            // toggleOpen flips the model's state first, so the visibility and
                            // arrow below read the new isOpened value.
                            model.toggleOpen()
                            bind.tasks.isVisible = model.isOpened
                            ViewUtils.setExpandArrow(bind.openProjectBtn, model.isOpened)
                        }
                        // Re-syncing on every bind lets a recycled row show the open state of the
                        // project it now displays, not the previous one.
                        bind.tasks.isVisible = model.isOpened
                        ViewUtils.setExpandArrow(bind.openProjectBtn, model.isOpened)
                        bind.reasonName.text = model.project?.name
                        bind.tasks.createReasonsAdapter(model.items)
                    })
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.exitCallback.mapNotNull { it.value }.collect {
                popBackStack()
            }
        }

        // The refresh gesture only stops the spinner; it triggers no reload.
        binding.swipeContainer.setOnRefreshListener {
            binding.swipeContainer.isRefreshing = false
        }

        viewModel.loadEvents()
    }

    private fun RecyclerView.createReasonsAdapter(reasons: List<ReasonListItem>) {
        adapter = BindingListAdapter(reasons, { parent ->
            ListItemReasonSelectBinding.inflate(layoutInflater, parent, false)
        }, { bind, model ->
            bind.reasonName.text = model.reason.name
            // A fixed fallback color is used when the reason's color cannot be parsed.
            bind.currentReasonImage.setColorFilter(
                ResourceUtils.parseColorSafely(
                    model.reason.color,
                    "#55D653"
                )
            )
            bind.root.run {
                // Items belonging to a project are indented
                val marginTp = if (model.isInProject) {
                    this@createReasonsAdapter.resources.getDimension(R.dimen.list_item_task_in_project_margin_start)
                        .toInt()
                } else {
                    // An explicit 0 keeps a recycled row from holding an indent left over from an
                    // earlier bind.
                    0
                }
                val mp = layoutParams as ViewGroup.MarginLayoutParams
                mp.marginStart = marginTp
                // Assigning layoutParams back makes the view request a layout, so the new margin
                // takes effect.
                layoutParams = mp

                setOnSafeClickListener {
                    viewModel.selectEvent(model.reason)
                }
            }
        })
    }

    /**
     * Kept so each onResume can remove the earlier callback before adding a new one, preventing
     * callbacks from stacking up.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Binding the callback to viewLifecycleOwner also removes it when the view is destroyed.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }

        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            // Runs only when the grandparent fragment is a MainMenuFragment; otherwise the safe
            // cast yields null and this setup is skipped.
            toggleBackButton(true, R.id.main_menu_navigation)
            setTopBarVisibility(true)
            setTitle(viewModel.loadTitle())
            toggleBottomNavigationVisibility(false)
        }
    }
}
