/*
 * Shows the profile screen: it reflects the view model's loading, message and deletion flows in
 * the UI, fills a view pager whose pages are picked from a row of chips, and shows the stored
 * email and name. All three flow collectors are tied to the view's lifecycle, and the back button
 * pops the root navigation stack.
 */
package com.calvotor.lite.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.calvotor.lite.R
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentProfileBinding
import com.calvotor.lite.databinding.FragmentProfileMenuChipBinding
import com.calvotor.lite.shared.viewmodel.ProfileViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ProfileFragment : BaseFragment() {

    override val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::inflate)

    private val viewModel by viewModels<ProfileViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view lifecycle scope cancels these collectors when the view is destroyed, so
        // they never touch a binding whose view is gone.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // Emissions whose wrapped value is null are dropped, so only real loading states
            // toggle the loader and the swipe spinner.
            viewModel.loading.mapNotNull { it.value }.collect { b: Boolean ->
                binding.loader.visibility = if (b) View.VISIBLE else View.GONE
                ViewUtils.setLoading(binding.swipeContainer, b)
            }
        }
        scope.launch {
            viewModel.messageCallback.mapNotNull { it.value }.collect { s: String ->
                activity?.let {
                    ToastMessagesManager.showToast(it, s)
                }
            }
        }
        scope.launch {
            // Any non-null emission, whatever its value, sends the user to the start screen.
            viewModel.deletedCallback.mapNotNull { it.value }.collect {
                activity?.findNavController(R.id.root_navigation)?.navigate(R.id.openStartFragment)
            }
        }
        with (binding) {
            // With no host activity, the adapter and chip menu are skipped, leaving the pager
            // empty.
            activity?.let {
                viewPager.adapter = ProfileAdapter(it, viewModel)
                viewPager.isNestedScrollingEnabled = false
                // A chip's position in menuItems is used directly as the pager page index.
                applyMenu(selectChips, viewModel.menuItems) {
                    binding.viewPager.currentItem = it
                }
            }
            email.text = viewModel.email
            name.text = viewModel.name
            backButton.setOnSafeClickListener {
                activity?.findNavController(R.id.root_navigation)?.popBackStack()
            }
            // A pull-to-refresh only hides the spinner again; nothing is reloaded here.
            swipeContainer.setOnRefreshListener {
                ViewUtils.setLoading(swipeContainer, false)
            }
        }
    }


    private fun applyMenu(
        chipGroup: ChipGroup,
        menuItems: List<String?>,
        onSelected: (Int) -> Unit
    ) {
        // Clearing first keeps repeated calls from stacking duplicate chips.
        chipGroup.removeAllViews()
        var currentSelected: Chip? = null
        val inflater = LayoutInflater.from(chipGroup.context)
        for (id in menuItems) {
            val fragmentBinding = FragmentProfileMenuChipBinding.inflate(inflater, chipGroup, true)
            val chip = fragmentBinding.chip
            with(chip) {
                isCheckable = false
                typeface = ResourcesCompat.getFont(context, R.font.inter_500)
                text = id
                // indexOf finds the first match, so with ["A","B","A"] the third chip is also
                // marked selected at creation and, when clicked, opens page 0.
                if (menuItems.indexOf(id) == 0) {
                    currentSelected = this
                    isSelected = true
                }
                // Chips are not checkable, so selection is tracked by hand through the shared
                // currentSelected variable that all listeners update.
                setOnSafeClickListener {
                    onSelected(menuItems.indexOf(id))
                    currentSelected?.isSelected = false
                    currentSelected = this
                    isSelected = true
                }
            }
        }
    }
}
