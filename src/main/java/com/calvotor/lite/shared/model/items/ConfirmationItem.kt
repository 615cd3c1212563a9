/*
 * Pairs a confirmation with optional left and right display strings, both defaulting to null.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.network.dto.confirmations.Confirmation

class ConfirmationItem(
    val leftString: String? = null,
    val rightString: String? = null,
    val confirmation: Confirmation
)
