package com.calvotor.lite.view.timeschedule

import com.calvotor.lite.view.timeschedule.TimeScheduleAdministrativeFragment.ListItem

internal object ListItemViewTypeSelector : (ListItem) -> Int? {
    /**
     * The view type is the item's type value; null passes through.
     */
    override fun invoke(model: ListItem): Int? = model.type.type
}
