/*
 * Shows the name, e-mail and locale from a ProfileViewModel handed in through the constructor. The
 * values are read once when the view is created, and nothing observes later changes.
 */
package com.calvotor.lite.view.profile

import android.os.Bundle
import android.view.View
import com.calvotor.lite.databinding.FragmentProfileGeneralInfoBinding
import com.calvotor.lite.shared.viewmodel.ProfileViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.viewBinding

/**
 * First profile page: name, e-mail and language of the signed-in account.
 */
class ProfileGeneralInfoFragment(private val viewModel: ProfileViewModel) : BaseFragment() {

    override val binding by viewBinding(FragmentProfileGeneralInfoBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.name.text = viewModel.name
        binding.email.text = viewModel.email
        // The language row shows the locale value exactly as the view model holds it.
        binding.language.text = viewModel.locale
    }
}
