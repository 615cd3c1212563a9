/*
 * Holds the display data for one request card and derives from it, once at construction, a
 * translated status label, whether a type badge shows, and which badge image key it uses.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeCardType

class RequestsItem(
    val color: String? = null,
    val isNightShift: Boolean = false,

    val header: String? = null,
    val subHeader: String? = null,
    val showLocationIcon: Boolean = false,
    val skill: String? = null,
    val status: RequestStatus? = null,
    val type: ShiftsExchangeCardType? = null,
    val cancelShift: Boolean = false,
    val onClick: () -> Unit = {},

    ) {
    // Only CONFIRMED gets the confirmed text; every other status, null included, is labelled
    // rejected.
    val readableStatus = when (status) {
        RequestStatus.CONFIRMED -> DIUtils.translateRepository.translate("confirmed")
        else -> DIUtils.translateRepository.translate("rejected")
    }

    val typeVisible = type != null || cancelShift

    // Image resource key for the card type badge
    val typeImage = when {
        // An explicit type wins over cancelShift, so OUTPUT_SHIFT with cancelShift true still
        // yields output_shift_img.
        type == ShiftsExchangeCardType.OPEN_SHIFT -> "open_shift_img"
        type == ShiftsExchangeCardType.INPUT_SHIFT -> "input_shift_img"
        type == ShiftsExchangeCardType.OUTPUT_SHIFT -> "output_shift_img"
        cancelShift -> "cancel_shift_img"
        else -> null
    }

}
