/*
 * Navigates to the photo identification screen whenever a boolean arrives; the value itself is not
 * checked, so false navigates too.
 */
package com.calvotor.lite.view.overview

import androidx.navigation.findNavController
import com.calvotor.lite.R
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanNavigator(private val fragment: PersonalOverviewFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // With no attached activity, the safe calls make the emission a no-op.
        fragment.activity?.findNavController(R.id.main_menu_navigation)
            ?.navigate(R.id.openPhotoIdentificationFragment)
    }
}
