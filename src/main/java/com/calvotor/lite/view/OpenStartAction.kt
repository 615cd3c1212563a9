/*
 * Navigates to openStartFragment using the activity's root_navigation NavController.
 */
package com.calvotor.lite.view

import androidx.navigation.findNavController
import com.calvotor.lite.R

internal class OpenStartAction(private val fragment: OrgSelectFragment) : () -> Unit {
    override fun invoke() {
        // When the fragment has no activity attached, the safe call skips navigation entirely.
        fragment.activity?.findNavController(R.id.root_navigation)
                ?.navigate(R.id.openStartFragment)
    }
}
