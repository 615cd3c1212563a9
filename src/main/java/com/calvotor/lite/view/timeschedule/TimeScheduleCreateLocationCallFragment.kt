/*
 * Subclasses SelectLocationsFragment and changes only which view model its inherited code uses.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.viewModels
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleCreateLocationCallViewModel
import com.calvotor.lite.view.locations.SelectLocationsFragment

class TimeScheduleCreateLocationCallFragment : SelectLocationsFragment() {
    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes.
     */
    override val viewModel: TimeScheduleCreateLocationCallViewModel by viewModels()
}
