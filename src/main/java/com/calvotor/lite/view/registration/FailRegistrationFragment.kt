/*
 * Shows the registration failure screen. The title and subtitle are taken from the view model's
 * error when the view is created. The back and try-again buttons both pop back on the root
 * navigation controller. The support button opens an external contacts page through an ACTION_VIEW
 * intent.
 */
package com.calvotor.lite.view.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calvotor.lite.R
import com.calvotor.lite.databinding.FragmentFailRegistrationBinding
import com.calvotor.lite.shared.viewmodel.FailRegistrationViewModel
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding

class FailRegistrationFragment : BaseFragment() {
    override val binding by viewBinding(FragmentFailRegistrationBinding::inflate)
    private val viewModel: FailRegistrationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons make the same popBackStack call with the root navigation id, so try-again
        // behaves exactly like back.
        binding.backButton.setOnSafeClickListener { popBackStack(R.id.root_navigation) }
        binding.tryAgain.setOnSafeClickListener { popBackStack(R.id.root_navigation) }
        binding.info.text = viewModel.error.subtitle
        binding.errorTitle.text = viewModel.error.title
        binding.support.setOnSafeClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://vendor.example/contacts/")
                )
            )
        }
    }
}
