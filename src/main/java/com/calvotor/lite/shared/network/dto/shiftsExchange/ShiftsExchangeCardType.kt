/*
 * Lists the three card kinds and gives each one display data: an image key, a translated label and
 * a fixed hex colour.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.common.DIUtils
import kotlinx.serialization.Serializable

@Serializable
enum class ShiftsExchangeCardType {
    OPEN_SHIFT,
    INPUT_SHIFT,
    OUTPUT_SHIFT;

    /**
     * For example, OUTPUT_SHIFT gives output_shift, which is also the key that text translates.
     */
    val image: String = name.lowercase()

    /**
     * Computed once per constant when the enum initializes, so DIUtils.translateRepository must be
     * ready before first use.
     */
    val text: String =
        DIUtils.translateRepository.translate(name.lowercase())

    val color: String
        get() = when (this) {
            OPEN_SHIFT -> "#1598F9"
            OUTPUT_SHIFT -> "#39BA70"
            INPUT_SHIFT -> "#CA8504"
        }
}
