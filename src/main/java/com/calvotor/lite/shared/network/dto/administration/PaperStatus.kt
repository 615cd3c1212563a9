/*
 * Defines three paper states, each with a display name taken from the translate repository.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.common.DIUtils

enum class PaperStatus(
    val readableName: String
) {
    /**
     * Each translation runs once, when the enum class is initialized.
     */
    EXPIRING(DIUtils.translateRepository.translate("paper_status_expiring")),
    EXPIRED(DIUtils.translateRepository.translate("paper_status_expired")),
    ACTIVE(DIUtils.translateRepository.translate("paper_status_active"))
}
