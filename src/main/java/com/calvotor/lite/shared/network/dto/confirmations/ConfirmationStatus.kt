/*
 * The states a confirmation can be in: confirmed, declined or pending.
 */
package com.calvotor.lite.shared.network.dto.confirmations

enum class ConfirmationStatus {
    CONFIRMED, DECLINED, PENDING
}
