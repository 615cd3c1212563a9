/*
 * Shows administrative shift group items as a list. On view creation it starts two collectors on
 * the view lifecycle scope and then asks the view model to load the groups. The first collector
 * mirrors the loading state onto the loader and the swipe container. The second replaces the list
 * adapter each time group items arrive. onResume sets up the main menu's top bar, back button and
 * bottom navigation for this screen.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemScheduleAdminBinding
import com.calvotor.lite.shared.model.items.TimeScheduleEventDataItem
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleAdministrativeViewModel
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class TimeScheduleAdministrativeGroupFragment : MainMenuTitleFragment() {
    override val title = R.string.shift_group

    override val binding by viewBinding(FragmentLoadListBinding::inflate)
    private val viewModel by viewModels<TimeScheduleAdministrativeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                // mapNotNull skips emissions whose wrapped value is null, so the loader changes
                // only on an actual true or false.
                viewModel.loading.mapNotNull { it.value }.collect { loading ->
                    binding.loader.isVisible = loading
                    with(ViewUtils) {
                        binding.swipeContainer.setLoading(loading)
                    }
                }
            }
            launch {
                // Null entries are dropped before binding, and each emission builds a new adapter
                // rather than updating the existing one.
                viewModel.groupItemsLoaded.mapNotNull { it.value }.collect { items ->
                    setupList(items.filterNotNull())
                }
            }
        }

        with(binding.swipeContainer) {
            // The swipe container stays on screen for its loading display, but the user cannot
            // start a pull-to-refresh.
            isEnabled = false
        }

        // Its results reach the two collectors launched above.
        viewModel.loadGroupItems()
    }

    private fun setupList(groupedItems: List<TimeScheduleEventDataItem>) {
        // The inflater comes from the list's own context, so item views inflate with that
        // context's theme.
        val inflater = LayoutInflater.from(binding.list.context)

        binding.list.adapter = BindingListAdapter(
            items = groupedItems,
            initBinding = { parent ->
                ListItemScheduleAdminBinding.inflate(inflater, parent, false)
            },
            doBind = { binding, item ->
                with(ViewUtils) {
                    // The fragment's navigate is passed as the callback the bound shift item uses
                    // to open another screen.
                    binding.applyAdminShift(item, ::navigate)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen reapplies the back button
        // and hidden bottom navigation.
        with(mainMenuFragment()) {
            toggleBackButton(true)
            setTopBarVisibility(true)
            toggleBottomNavigationVisibility(false)
        }
    }
}
