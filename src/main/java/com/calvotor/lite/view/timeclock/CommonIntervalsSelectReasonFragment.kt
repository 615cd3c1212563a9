/*
 * Shows a pickable list of reasons, with further reasons grouped under expandable projects, and
 * closes the screen once one is tapped. The view model supplies loading, network-error, message
 * and data flows; each is collected on the view lifecycle and drives one part of the layout. Every
 * data emission rebuilds both adapters. The fragment requests a load when its view is created and
 * again on pull-to-refresh. On resume it sets up back handling and the top bar of an enclosing
 * main menu.
 */
package com.calvotor.lite.view.timeclock

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentTimeclockEventSelectBinding
import com.calvotor.lite.databinding.ListItemProjectBinding
import com.calvotor.lite.databinding.ListItemShiftSelectBinding
import com.calvotor.lite.shared.model.items.ReasonListItem
import com.calvotor.lite.shared.viewmodel.timeclock.CommonIntervalsSelectReasonViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class CommonIntervalsSelectReasonFragment : BaseFragment() {
    override val binding: FragmentTimeclockEventSelectBinding by viewBinding(FragmentTimeclockEventSelectBinding::inflate)
    private val viewModel: CommonIntervalsSelectReasonViewModel by viewModels()
    /**
     * Kept so onResume can remove the earlier registration before adding a new one, since onResume
     * may run many times per view.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions whose wrapped value is null are dropped; each true or false shows or hides
            // both the swipe indicator and the loader view.
            viewModel.loading.mapNotNull { it.value }.collect {
                ViewUtils.setLoading(binding.swipeContainer, it)
                binding.loader.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback.mapNotNull { it.value }.collect {
                binding.networkError.setup(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect {
                activity?.let { a -> ToastMessagesManager.showToast(a, it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataLoaded.mapNotNull { it.value }.collect {
                // Each emission replaces the adapter rather than updating it, so a refresh
                // rebuilds the list from the new reasons.
                binding.eventsList.createReasonsAdapter(it.reasons)

                binding.reasonsTitle.isVisible = it.reasons.isNotEmpty()
                // The tasks title is hidden when there are no projects, mirroring how the reasons
                // title follows the plain reason list.
                binding.tasksTitle.isGone = it.projects.isEmpty()

                binding.projectsList.adapter =
                    BindingListAdapter(
                        it.projects,
                        { parent ->
                            ListItemProjectBinding.inflate(
                                layoutInflater,
                                parent,
                                false
                            )
                        },
                        { p, d ->
                            p.openProjectBtn.setOnSafeClickListener {
                                // The open flag lives on the item, so a row keeps its expanded
                                // state when it scrolls out of view and is bound again.
                                d.toggleOpen()
                                p.tasks.visibility = if (d.isOpened) View.VISIBLE else View.GONE
                                ViewUtils.setExpandArrow(p.openProjectBtn, d.isOpened)
                            }
                            // Applied on every bind, not only on click, so a recycled row takes
                            // the expanded state of its new item rather than the last one.
                            p.tasks.visibility = if (d.isOpened) View.VISIBLE else View.GONE
                            ViewUtils.setExpandArrow(p.openProjectBtn, d.isOpened)
                            p.reasonName.text = d.project?.name

                            // Task rows use the same binder as the top list, so tapping one also
                            // selects it and closes the screen.
                            p.tasks.createReasonsAdapter(d.items)
                        })

            }
        }

        binding.swipeContainer.setOnRefreshListener { viewModel.load() }

        viewModel.load()
    }

    /**
     * An extension on RecyclerView so the main list and each project's nested list bind rows the
     * same way; layoutInflater and viewModel resolve to the fragment's.
     */
    fun RecyclerView.createReasonsAdapter(list: List<ReasonListItem>) {
        adapter =
            BindingListAdapter(
                list,
                { parent ->
                    ListItemShiftSelectBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                },
                { p, d ->
                    p.header.text = d.reason.name
                    p.color.setImageResource(R.drawable.ic_ellipse_16)
                    val clr = ResourceUtils.parseColorSafely(d.reason.color, "#55D653")
                    p.color.setColorFilter(clr)

                    // Only rows the view model reports as selected show the check mark.
                    p.check.isVisible = viewModel.isSelected(d.reason)

                    // Rows inside a project are indented; others are set back to zero because a
                    // recycled view may still carry the indent.
                    p.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart =
                            if (d.isInProject) this@createReasonsAdapter.resources.getDimension(R.dimen.list_item_task_in_project_margin_start)
                                .toInt() else 0
                    }


                    p.root.setOnSafeClickListener {
                        // The click is passed on before popBackStack, so the selection is recorded
                        // before the screen closes.
                        d.reasonClicked()
                        popBackStack()
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps only one back callback active; the new one is tied to the view
        // lifecycle.
        backCallback?.remove()
        backCallback = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { popBackStack() }

        // Top-bar changes apply only when the fragment sits two levels below a MainMenuFragment.
        val parent = parentFragment?.parentFragment
        if (parent is MainMenuFragment) {
            parent.toggleBackButton(true, R.id.main_menu_navigation)
            parent.setTopBarVisibility(true)
            parent.toggleBottomNavigationVisibility(false)
        }
    }
}
