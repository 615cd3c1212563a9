/*
 * Enumerates three reason directions: beginning, end and undefined.
 */
package com.calvotor.lite.shared.model.accessPassReason

enum class AccessReasonDirection {
    BEGINNING,
    END,
    UNDEFINED
}
