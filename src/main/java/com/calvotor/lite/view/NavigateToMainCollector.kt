/*
 * Navigates from org select to main on every emission; the Boolean itself is ignored, and nothing
 * happens while the fragment has no activity.
 */
package com.calvotor.lite.view

import androidx.navigation.findNavController
import com.calvotor.lite.R
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToMainCollector(
    private val fragment: OrgSelectFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.activity?.let {
            val controller = it.findNavController(R.id.root_navigation)
            controller?.navigate(R.id.fromOrgSelectToMain)
        }
    }
}
