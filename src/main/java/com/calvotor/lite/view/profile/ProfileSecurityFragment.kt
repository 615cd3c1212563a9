/*
 * Offers account deletion through a confirmation dialog. The button asks the shared
 * ProfileViewModel to show the dialog, and the view model answers on deleteDialogCallback. The
 * collector then opens the dialog, whose action calls deleteAccount. The dialog therefore appears
 * only after a round trip through the view model's flow.
 */
package com.calvotor.lite.view.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvotor.lite.databinding.FragmentProfileSecurityBinding
import com.calvotor.lite.shared.viewmodel.ProfileViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Second profile page: deleting the account, after the confirmation dialog.
 */
class ProfileSecurityFragment(private val viewModel: ProfileViewModel) : BaseFragment() {

    override val binding by viewBinding(FragmentProfileSecurityBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deleteDialogCallback.mapNotNull { it.value }.collect {
                // The emitted value is passed on to showDialog together with the lambda that runs
                // deleteAccount.
                showDialog(it, { viewModel.deleteAccount() })
            }
        }
        binding.delete.setOnSafeClickListener {
            viewModel.showDeleteDialog()
        }
    }
}
