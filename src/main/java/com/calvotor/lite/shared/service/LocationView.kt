/*
 * Mutable display state for one location, with a new UUID by default.
 */
package com.calvotor.lite.shared.service

import kotlinx.uuid.UUID

class LocationView(
    val id: UUID = UUID(),
    var name: String? = null,
    var address: String? = null,
    var error: String? = null,
    var canDelete: Boolean = true,
) {
}
