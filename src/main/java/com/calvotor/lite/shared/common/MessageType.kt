/*
 * Lists four message kinds: registration success, two registration errors, and password restore.
 */
package com.calvotor.lite.shared.common

enum class MessageType {
    SUCCESS_REGISTRATION,
    REGISTER_EMPLOYEE_ERROR,
    REGISTER_ORGANIZATION_ERROR,
    FROM_RESTORE_PASSWORD
}
