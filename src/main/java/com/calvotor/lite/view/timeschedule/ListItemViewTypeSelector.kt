package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ListItem

internal object ListItemViewTypeSelector : (ListItem) -> Int {
    /**
     * The view type is the item's type value.
     */
    override fun invoke(model: ListItem): Int = model.type.type
}
