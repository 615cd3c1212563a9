/*
 * Holds one employee row in a papers list, with an optional header, subheader and status, and a
 * click handler that does nothing by default.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.network.dto.administration.PaperStatus

class PapersEmployeeItem(
    val header: String? = null,
    val subHeader: String? = null,
    val status: PaperStatus? = null,
    val click: () -> Unit = {},
)
