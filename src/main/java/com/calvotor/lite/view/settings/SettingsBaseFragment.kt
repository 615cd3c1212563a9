package com.calvotor.lite.view.settings

import androidx.activity.addCallback
import com.calvotor.lite.R
import com.calvotor.lite.view.BaseFragment

abstract class SettingsBaseFragment : BaseFragment() {

    abstract val title: Int

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as SettingsFragment).apply {
            setToolbarTitle(this@SettingsBaseFragment.title)
            backAction = {
                this@SettingsBaseFragment.onBackPressed()
            }
        }
        // System back runs the same onBackPressed as the toolbar back button set just above.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            onBackPressed()
        }
    }

    open fun onBackPressed() {
        popBackStack(R.id.settings_navigation)
    }

}
