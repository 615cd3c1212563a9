/*
 * Base class for settings pages nested two fragment levels under SettingsFragment. On each resume
 * it sets that host's toolbar title and points the host's back button at onBackPressed, which by
 * default pops settings_navigation.
 */
package com.calvotor.lite.view.settings

import androidx.activity.addCallback
import com.calvotor.lite.R
import com.calvotor.lite.view.BaseFragment

abstract class SettingsBaseFragment : BaseFragment() {

    abstract val title: Int

    private var backCallbackAdded = false

    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as SettingsFragment).apply {
            setToolbarTitle(this@SettingsBaseFragment.title)
            backAction = {
                this@SettingsBaseFragment.onBackPressed()
            }
        }
        // The flag keeps later resumes from registering a second system-back callback.
        if (!backCallbackAdded) {
            activity?.onBackPressedDispatcher?.addCallback(this) {
                onBackPressed()
            }?.let { backCallbackAdded = true }
        }
    }

    open fun onBackPressed() {
        popBackStack(R.id.settings_navigation)
    }

}
