/*
 * Lets the user pick a registration path. The organization and employee buttons each navigate on
 * the root navigation controller to their own destination, and an inline log-in link goes to the
 * login flow instead. The back button only works when there is an earlier back stack entry.
 */
package com.calvotor.lite.view.registration

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.calvotor.lite.R
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.FragmentRegisterAsBinding
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding

class RegisterAsFragment : BaseFragment() {
    override val binding by viewBinding(FragmentRegisterAsBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null previous entry means this screen is first on the stack. The button is then made
        // INVISIBLE rather than GONE, so it still takes up its layout space.
        if (activity?.findNavController(R.id.root_navigation)?.previousBackStackEntry != null) {
            binding.backButton.setOnSafeClickListener {
                popBackStack(R.id.root_navigation)
            }
        } else {
            binding.backButton.visibility = View.INVISIBLE
        }

        // The prompt is followed by a ^1 placeholder, and the log-in string is passed as the text
        // to go there. The lambda runs when that text is clicked.
        ViewUtils.setClickableText(binding.login, "${getString(R.string.already_have_an_account)} ^1", getString(R.string.log_in)){
            activity?.findNavController(R.id.root_navigation)
                ?.navigate(R.id.fromRegisterToLogin)
        }

        // Every navigation here goes through activity?., so nothing happens if the fragment is not
        // attached.
        binding.organization.setOnSafeClickListener {
            activity?.findNavController(R.id.root_navigation)
                ?.navigate(R.id.openRegisterOrganization)
        }

        binding.employee.setOnSafeClickListener {
            activity?.findNavController(R.id.root_navigation)
                ?.navigate(R.id.openRegisterEmployeeFragment)
        }

    }
}
