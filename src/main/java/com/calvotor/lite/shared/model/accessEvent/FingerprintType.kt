/*
 * Identifies which finger a fingerprint came from: ten fingers plus UNKNOWN.
 */
package com.calvotor.lite.shared.model.accessEvent

enum class FingerprintType {
    LEFT_THUMB,
    LEFT_INDEX,
    LEFT_MIDDLE,
    LEFT_RING,
    LEFT_LITTLE,
    RIGHT_THUMB,
    RIGHT_INDEX,
    RIGHT_MIDDLE,
    RIGHT_RING,
    RIGHT_LITTLE,
    UNKNOWN
}
