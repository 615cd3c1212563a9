/*
 * Fills one dashboard shift row from a shift item: date parts, title, location, a tinted title
 * icon, skills, and markers for the current shift and for an existing description. It also
 * attaches a click listener tied to the item being bound.
 */
package com.calvotor.lite.view.overview

import android.content.res.ColorStateList
import android.view.View
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.common.ViewUtils
import com.calvotor.lite.databinding.ListItemDashboardShiftBinding
import com.calvotor.lite.shared.network.dto.personal.overview.PersonalOverviewShiftItem
import com.calvotor.lite.shared.network.dto.personal.overview.ShiftStatus
import com.calvotor.lite.view.common.setOnSafeClickListener

internal class ShiftItemBinder(private val fragment: PersonalOverviewFragment) :
    (ListItemDashboardShiftBinding, PersonalOverviewShiftItem) -> Unit {
    override fun invoke(
        binding: ListItemDashboardShiftBinding,
        model: PersonalOverviewShiftItem
    ) = with(binding) {
        dayOfWeek.text = model.dayOfWeek
        month.text = model.month
        date.text = model.dayOfMonth
        info.text = model.title
        // The item's color string goes through parseColorSafely and becomes a single-color tint
        // for the title's compound drawables.
        info.compoundDrawableTintList = ColorStateList.valueOf(
            ResourceUtils.parseColorSafely(model.color)
        )
        location.text = model.location
        // Only CURRENT status shows the badge; GONE takes the view out of the layout rather than
        // leaving a blank space.
        current.visibility =
            if (model.status == ShiftStatus.CURRENT) View.VISIBLE else View.GONE
        ViewUtils.applySkills(skills, model.skills)
        descriptionImage.visibility = if (model.descriptionExists()) View.VISIBLE else View.GONE
        // A new listener is made on every bind and captures this item, so a recycled row's click
        // uses its latest model.
        root.setOnSafeClickListener(onSafeClick = ShiftItemClickListener(model, fragment))
        // The with block returns its last expression, and the function type requires Unit.
        Unit
    }
}
