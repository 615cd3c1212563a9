/*
 * Final outcome of an access event: access granted or denied.
 */
package com.calvotor.lite.shared.model.accessEvent

enum class AccessEventType {
    GRANTED,
    DENIED
}
