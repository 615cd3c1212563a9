/*
 * Shows a list of shifts, lets the user pick one, and closes the screen after the pick. On view
 * creation it sets up the parent menu's back button, then starts four coroutines on the view's
 * lifecycle scope. Each coroutine collects one view model flow and skips null values: loading
 * state drives the spinner and the swipe indicator, messages become toasts, network errors go to
 * an error view, and loaded shifts rebuild the list adapter. Loading is requested once when the
 * view is created and again on each swipe refresh.
 */
package com.calvotor.lite.view.timeschedule

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentLoadListBinding
import com.calvotor.lite.databinding.ListItemShiftSelectBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.SelectShiftViewModel
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.MainMenuTitleFragment
import com.calvotor.lite.view.common.BindingListAdapter
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class SelectShiftFragment : MainMenuTitleFragment() {
    override val title: Int = R.string.shift
    override val binding: FragmentLoadListBinding by viewBinding(FragmentLoadListBinding::inflate)

    private val viewModel: SelectShiftViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            toggleBackButton(true, null, {
                activity?.findNavController(R.id.main_menu_navigation)?.popBackStack()
            }, true)
        }

        // Collection is tied to viewLifecycleOwner, so it is cancelled when the view is destroyed
        // and the binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading
                .mapNotNull { it.value }
                .collect {
                    binding.loader.visibility = if (it) View.VISIBLE else View.GONE
                    ViewUtils.setLoading(binding.swipeContainer, it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageCallback
                .mapNotNull { it.value }
                .collect { message ->
                    activity?.let {
                        ToastMessagesManager.showToast(it, message)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkErrorCallback
                .mapNotNull { it.value }
                .collect {
                    binding.networkError.setup(it)
                }
        }

        // Each emission replaces the adapter with a new one built from the whole list, so the
        // check marks follow the latest emitted selection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shiftsLoaded
                .mapNotNull { it.value }
                .collect { list ->
                    binding.list.adapter = BindingListAdapter(
                        items = list,
                        initBinding = { parent ->
                            ListItemShiftSelectBinding.inflate(layoutInflater, parent, false)
                        },
                        doBind = { b, e ->
                            b.header.text = e.value.name
                            b.check.visibility = if (e.selected) View.VISIBLE else View.GONE
                            e.value.color?.let { color ->
                                b.color.setImageResource(R.drawable.ic_baseline_circle_24)
                                // A shift with a colour gets a filled circle tinted with that
                                // colour, parsed through parseColorSafely.
                                b.color.setColorFilter(ResourceUtils.parseColorSafely(color))
                            } ?: run {
                                // With no colour, the filter is cleared so a tint set by an
                                // earlier bind of the same view does not stay.
                                b.color.setImageResource(R.drawable.ic_outline_circle_24)
                                b.color.clearColorFilter()
                            }
                            b.root.setOnSafeClickListener {
                                // onClick runs before popBackStack, so the choice is passed to the
                                // item before the screen is left.
                                e.onClick()
                                popBackStack()
                            }
                        }
                    )
                }
        }

        // Pulling to refresh calls load again; the swipe indicator is then driven by the loading
        // flow above.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // Runs on every view creation, including a return to this fragment from the back stack.
        viewModel.load()
    }
}
