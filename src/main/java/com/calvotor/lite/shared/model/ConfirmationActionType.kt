/*
 * Lists the answers a confirmation can receive: confirm, decline or confirm in part.
 */
package com.calvotor.lite.shared.model

enum class ConfirmationActionType {
    CONFIRM,
    DECLINE,
    PARTIALLY_CONFIRM
}
