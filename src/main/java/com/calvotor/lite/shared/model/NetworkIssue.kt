/*
 * Classifies a network problem as a failed connection, denied access, or none.
 */
package com.calvotor.lite.shared.model

enum class NetworkIssue {
    CONNECTION_FAILED,
    ACCESS_DENIED,
    NONE
}
