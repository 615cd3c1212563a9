/*
 * Shows the papers list screen and wires it to a PapersViewModel, which owns loading, searching,
 * filtering and the paper data. When the view is created, four coroutines tied to the view
 * lifecycle collect the view model's loading, network-error, message and paper streams and update
 * the UI. Refresh, search, filter and sort controls send user actions back to the view model or
 * open other destinations. Tapping a row calls that paper's click before navigating to the
 * overview. Each resume sets up the enclosing main menu's bars.
 */
package com.calvotor.lite.view.papers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentPapersBinding
import com.calvotor.lite.databinding.ListItemPaperBinding
import com.calvotor.lite.shared.network.dto.administration.PaperStatus
import com.calvotor.lite.shared.viewmodel.administration.papers.PapersViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PapersFragment : MainMenuTitleFragment() {
    override val title: Int = R.string.papers
    /**
     * The binding is inflated from FragmentPapersBinding through the shared viewBinding delegate,
     * and the title and navigation setup below read views from it.
     */
    override val binding by viewBinding(FragmentPapersBinding::inflate)
    private val viewModel by viewModels<PapersViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // Emissions whose value is null are dropped by mapNotNull, so only real values
                // reach the UI. One loading flag drives both the swipe spinner and the separate
                // loader view.
                viewModel.loading.mapNotNull { it.value }.collect { loading ->
                    ViewUtils.setLoading(binding.swipeContainer, loading)
                    binding.loader.isVisible = loading
                }
            }
            launch {
                viewModel.networkErrorCallback.mapNotNull { it.value }.collect { networkIssue ->
                    binding.networkError.setup(networkIssue)
                }
            }
            launch {
                viewModel.messageCallback.mapNotNull { it.value }.collect {
                    // The toast is shown only while the fragment has an activity. A message that
                    // arrives while it is detached is skipped.
                    activity?.let { act -> ToastMessagesManager.showToast(act, it) }
                }
            }
            launch {
                // Each non-null list builds a new adapter rather than updating the old one, so
                // search, filter and refresh results replace the whole list. An empty list shows
                // the not-found text.
                viewModel.papersLoaded.mapNotNull { it.value }.collect { papers ->
                    binding.employeeNotFoundText.isVisible = papers.isEmpty()
                    binding.list.adapter = BindingListAdapter(
                        papers,
                        { ListItemPaperBinding.inflate(layoutInflater, it, false) },
                        { b, paper ->
                            b.header.text = paper.header
                            b.subHeader.text = paper.subHeader

                            b.root.setOnSafeClickListener {
                                // The paper's click runs before navigation starts, so whatever it
                                // does happens before the overview destination opens.
                                paper.click()
                                activity?.findNavController(R.id.main_menu_navigation)
                                    ?.navigate(R.id.openPaperOverviewFragment)
                            }
                            b.status.apply {
                                text = paper.status?.readableName
                                // EXPIRING shows orange and EXPIRED shows red. Any other status,
                                // including null, falls to green, and a null status also leaves
                                // the text empty.
                                setTextColor(ContextCompat.getColor(b.root.context, when(paper.status) {
                                    PaperStatus.EXPIRING -> R.color.secondary_orange
                                    PaperStatus.EXPIRED -> R.color.secondary_red
                                    else -> R.color.secondary_green
                                }))
                            }
                        }
                    )
                }
            }
        }

        binding.swipeContainer.setOnRefreshListener { viewModel.load() }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            // The search gets the full field text after every edit, not just the changed
            // characters.
            override fun afterTextChanged(s: Editable?) = viewModel.search(s.toString())
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.filterButton.setOnSafeClickListener {
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openPapersFilter)
        }

        binding.sortButton.setOnSafeClickListener {
            activity?.findNavController(R.id.main_menu_navigation)?.navigate(R.id.openPapersSort)
        }

        // The selected filter count is read once when the view is created and is not observed. The
        // badge stays hidden at zero, and with 2 filters it shows "2".
        binding.filterCount.apply {
            val selectedCount = viewModel.selectedFiltersCount()
            isVisible = selectedCount > 0
            text = selectedCount.toString()
        }

        // This is the initial load. Swipe-to-refresh calls the same method.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()

        (parentFragment?.parentFragment as? MainMenuFragment)?.run {
            setTopBarVisibility(true)
            toggleBackButton(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
