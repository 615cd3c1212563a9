/*
 * Inflates the view binding for one schedule list row with the fragment's layout inflater. The row
 * type is chosen by an integer view type. The class is itself a (ViewGroup, Int) -> ViewBinding
 * function, so it can be passed wherever that kind of factory is expected.
 */
package com.calvotor.lite.view.timeschedule

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvotor.lite.databinding.ListItemScheduleAddShiftBinding
import com.calvotor.lite.databinding.ListItemScheduleAdminBinding
import com.calvotor.lite.databinding.ListItemScheduleAdminHeaderBinding
import com.calvotor.lite.databinding.ListItemScheduleDividerBinding
import com.calvotor.lite.databinding.ListItemScheduleGroupImgBinding
import com.calvotor.lite.databinding.ListItemScheduleSubHeaderBinding

internal class ScheduleViewHolderFactory(
    private val fragment: TimeScheduleAdministrativeFragment
) : (ViewGroup, Int) -> ViewBinding {

    override fun invoke(parent: ViewGroup, viewType: Int): ViewBinding {
        // The mapping is 0 header, 1 sub-header, 2 admin row, 3 divider, 4 add-shift row and 5
        // group image. Any other value throws a RuntimeException, so the view types produced
        // elsewhere must stay within these six.
        return when (viewType) {
            // attachToRoot is false in every case, so the parent only supplies layout parameters
            // and the caller attaches the returned view later.
            2 -> ListItemScheduleAdminBinding.inflate(
                fragment.layoutInflater,
                parent,
                false
            )
            0 -> ListItemScheduleAdminHeaderBinding.inflate(
                fragment.layoutInflater,
                parent,
                false
            )
            1 -> ListItemScheduleSubHeaderBinding.inflate(
                fragment.layoutInflater,
                parent,
                false
            )
            5 -> ListItemScheduleGroupImgBinding.inflate(
                fragment.layoutInflater,
                parent,
                false
            )
            3 -> ListItemScheduleDividerBinding.inflate(
                fragment.layoutInflater,
                parent,
                false
            )
            4 -> ListItemScheduleAddShiftBinding.inflate(
                fragment.layoutInflater,
                parent,
                false
            )
            else -> throw RuntimeException("Unknown view type, check all view types matches")
        }
    }
}
