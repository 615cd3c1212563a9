/*
 * Three-state photo check outcome, with NOT_CHECKED kept distinct from pass and fail.
 */
package com.calvotor.lite.shared.model.accessEvent

enum class PhotoVerificationResult {
    NOT_CHECKED,
    SUCCESS,
    FAIL
}
