/*
 * Direction of an access pass: in, out, or not known.
 */
package com.calvotor.lite.shared.model.accessEvent

enum class AccessEventDirection {
    IN, OUT, UNKNOWN
}
