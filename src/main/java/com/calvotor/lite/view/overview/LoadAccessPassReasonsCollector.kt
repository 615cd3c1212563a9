package com.calvotor.lite.view.overview

import androidx.navigation.findNavController
import com.calvotor.lite.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Starting work or changing the event opens the reason picker of the time clock. The value is not
 * read, and nothing happens without an activity.
 */
internal class LoadAccessPassReasonsCollector(private val fragment: PersonalOverviewFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.activity?.findNavController(R.id.main_menu_navigation)
            ?.navigate(R.id.openSelectEvent)
    }
}
