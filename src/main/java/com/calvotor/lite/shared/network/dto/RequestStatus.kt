/*
 * Maps each request status to a translated label and to text and background color strings for
 * display. PENDING and APPROVED share every value, so both show the same.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.common.DIUtils

enum class RequestStatus {
    PENDING,
    APPROVED,
    DISMISSED,
    CONFIRMED;

    val text: String
        get() {
            // The repository is fetched on each read, so the label follows whatever translations
            // it currently holds.
            val translateRepository = DIUtils.translateRepository
            return when (this) {
                PENDING, APPROVED -> translateRepository.translate("pending")
                DISMISSED -> translateRepository.translate("dismissed")
                CONFIRMED -> translateRepository.translate("confirmed")
            }
        }

    /**
     * Six-digit hex strings here, against eight-digit ones in backgroundColor; callers must parse
     * both forms.
     */
    val textColor: String
        get() = when (this) {
            PENDING, APPROVED -> "#F79009"
            DISMISSED -> "#E33C5C"
            CONFIRMED -> "#39BA70"
        }

    val backgroundColor: String
        get() = when (this) {
            PENDING, APPROVED -> "#26DDBA00"
            DISMISSED -> "#26EA113B"
            CONFIRMED -> "#1A39BA70"
        }
}
