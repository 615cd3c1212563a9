/*
 * Hosts settings pages under a toolbar. A child page calls setToolbarTitle, which also makes the
 * toolbar visible, and supplies backAction for the back button to run.
 */
package com.calvotor.lite.view.settings

import android.view.View
import com.calvotor.lite.databinding.FragmentSettingsBinding
import com.calvotor.lite.view.BaseFragment
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding

class SettingsFragment : BaseFragment() {

    override val binding by viewBinding(FragmentSettingsBinding::inflate)

    var backAction: (() -> Unit)? = null

    override fun onResume() {
        super.onResume()

        // backAction is read at click time, so the page resumed last decides what happens; while
        // it is null, a click does nothing.
        binding.back.setOnSafeClickListener(100) {
            backAction?.invoke()
        }
    }

    fun setToolbarTitle(title: Int) {
        binding.toolbar.visibility = View.VISIBLE
        binding.toolbarTitle.setText(title)
    }
}
