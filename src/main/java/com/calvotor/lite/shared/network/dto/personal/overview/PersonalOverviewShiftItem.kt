/*
 * Carries one shift's display fields and a reassignable click handler. A null item or an empty
 * title falls back to a translated placeholder name.
 */
package com.calvotor.lite.shared.network.dto.personal.overview

import com.calvotor.lite.shared.common.DIUtils

class PersonalOverviewShiftItem(
    val dayOfWeek: String,
    val dayOfMonth: String,
    val month: String,
    val color: String?,
    val title: String,
    val location: String,
    val skills: List<String>,
    val status: ShiftStatus,
    val descriptionText: String?,
    var onClick: () -> Unit = { }
) {
    // Returns true for any non-null description of length one or more, so a whitespace-only
    // description still counts as present.
    fun descriptionExists(): Boolean = descriptionText.isNullOrEmpty().not()
}

fun PersonalOverviewShiftItem?.titleOrDefaultName() = if (this == null || title.isEmpty()) {
    DIUtils.translateRepository.translate("shift_without_name")
} else title
