/*
 * Every PersonalOverviewShiftItem must hold one of these, because its status field is non-null;
 * NONE covers neither of the other cases.
 */
package com.calvotor.lite.shared.network.dto.personal.overview

enum class ShiftStatus {
    CURRENT,
    LATE_COME,
    NONE
}
