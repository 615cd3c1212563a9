/*
 * Shows the account screen (name, email, profile photo, a QR image and a menu) and turns menu
 * choices into navigation. onViewCreated starts four collectors on view-lifecycle coroutines that
 * copy the view model's loading flag, photo, QR stream and menu items into the binding. It then
 * wires pull-to-refresh to load and calls load once. The QR collector calls stopLoad after each
 * image it shows. While the fragment is resumed its window carries FLAG_SECURE, and onResume may
 * open a pending item through redirect, which the menu clicks also use.
 */
package com.calvotor.lite.view.personal

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.calvotor.lite.R
import com.calvotor.lite.common.BitmapUtils
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentAccountBinding
import com.calvotor.lite.shared.model.AccountMenuItemType
import com.calvotor.lite.shared.model.AccountMenuItemType.*
import com.calvotor.lite.shared.viewmodel.personal.AccountViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.MainMenuFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AccountFragment : BaseFragment() {

    override val binding: FragmentAccountBinding by viewBinding(
        FragmentAccountBinding::inflate
    )

    internal val viewModel: AccountViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // mapNotNull skips emissions whose value is null. A true value hides the QR button,
            // and the QR collector below is the only shown code that sets it up again.
            viewModel.loading.mapNotNull { it.value }.collect {
                with(ViewUtils) { binding.swipeContainer.setLoading(it) }
                binding.loadingOverlay.visibility = if (it) View.VISIBLE else View.GONE
                if (it) {
                    binding.qrButton.isVisible = false
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profilePhoto.mapNotNull { it.value }.collect {
                Glide.with(binding.root)
                    .load(it)
                    .circleCrop()
                    .into(binding.photo)
            }
        }

        // With a null context the QR collector never starts, so stopLoad is never reached from
        // this path.
        context?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                with(BitmapUtils) { viewModel.qrCallback.generateQr(it) }.collect { qr ->
                    with(ViewUtils) {
                        // The click listener is attached only through applyIfVisible, so it is set
                        // up again on each QR emission.
                        binding.qrButton.applyIfVisible(true) {
                            it.setOnSafeClickListener { navigate(R.id.openDigitalCodeFragment) }
                        }
                    }
                    binding.qr.setImageBitmap(qr)
                    // Each QR image that arrives ends the loading state that load started.
                    viewModel.stopLoad()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.menuItems.mapNotNull { it.value }.collect {
                with(ViewUtils) {
                    binding.list.applyAccountMenuItems(it) { accountMenuItemType, _ ->
                        redirect(accountMenuItemType)
                    }
                }
            }
        }

        binding.swipeContainer.setOnRefreshListener {
            viewModel.load()
        }
        // fullName and email are read once when the view is created and are not collected, so a
        // refresh does not update them.
        binding.fullName.text = viewModel.fullName
        binding.email.text = viewModel.email

        binding.fullName.isVisible = viewModel.employeeAvailable

        if (viewModel.employeeAvailable) {
            binding.account.setOnSafeClickListener {
                activity?.let {
                    it.findNavController(R.id.main_menu_navigation).navigate(R.id.openAccountInfoFragment)
                }
            }
        } else {
            // Without an employee the name is hidden, and the email's end edge is tied to the
            // start of qr_card with zero margin. The constraints are cloned from the account
            // layout first, so the other constraints are kept.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.account)
            constraintSet.connect(R.id.email, ConstraintSet.END, R.id.qr_card, ConstraintSet.START, 0)
            constraintSet.applyTo(binding.account)
        }
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE stops screenshots and display on non-secure outputs while this screen is in
        // front. onPause removes it, so other screens are not affected.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        (parentFragment?.parentFragment as? MainMenuFragment)?.apply {
            setTopBarVisibility(false)
            toggleBackButton(false)
            toggleBottomNavigationVisibility(true)
        }

        // This uses the fragment's scope rather than the view lifecycle scope. After a 100 ms
        // delay a non-null item is routed. For example, MESSAGES opens the messages fragment,
        // while null does nothing.
        lifecycleScope.launch {
            delay(100)
            viewModel.itemToOpen()?.let {
                redirect(it)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * SIGN_OUT and SETTINGS navigate on root_navigation, and every other type uses
     * main_menu_navigation. With no activity the call does nothing, except SIGN_OUT.
     */
    internal fun redirect(item: AccountMenuItemType) {
        when (item) {
            PERSONAL_REPORT -> activity?.let { activity ->
                activity.findNavController(R.id.main_menu_navigation)
                    .navigate(R.id.openPersonalReportFragment)
            }
            CONTROLLERS -> activity?.let {
                it.findNavController(R.id.main_menu_navigation).navigate(R.id.openControllers)
            }
            EMPLOYEES -> activity?.let {
                it.findNavController(R.id.main_menu_navigation)
                    .navigate(R.id.openAccountSelectEmployeesSingleFragment)
            }
            ACCESSIBILITY ->  activity?.let {
                it.findNavController(R.id.main_menu_navigation)
                    .navigate(R.id.openAccountAvailabilityFragment)
            }

            // resetOrgId runs even when activity is null. Its result is ignored, and org selection
            // then opens on the root graph.
            SIGN_OUT -> viewModel.resetOrgId().let { activity?.let {
                it.findNavController(R.id.root_navigation).navigate(R.id.openOrgSelect)
            }
            }

            REPORTS -> activity?.let {
                it.findNavController(R.id.main_menu_navigation)
                    .navigate(R.id.openAccountReportsFragment)
            }
            ABOUT_APP -> activity?.let {
                it.findNavController(R.id.main_menu_navigation).navigate(R.id.openAboutAppFragment)
            }
            SETTINGS -> activity?.let {
                it.findNavController(R.id.root_navigation).navigate(R.id.openSettings)
            }
            MESSAGES -> activity?.let {
                it.findNavController(R.id.main_menu_navigation).navigate(R.id.openMessagesFragment)
            }
        }

    }

}
