/*
 * Lists the identifier kinds an access event can carry, plus UNKNOWN.
 */
package com.calvotor.lite.shared.model.accessEvent

enum class AccessEventIdentifierType {
    FINGER,
    RFID,
    PIN,
    FACE,
    BUTTON,
    BUTTON_ALARM,
    MAC_ADDRESS,
    UNKNOWN
}
