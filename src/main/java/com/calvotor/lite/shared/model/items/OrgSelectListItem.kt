/*
 * Holds one row of an organization select list, where type marks a header, invitation or
 * organization row and onClick runs the supplied handler.
 */
package com.calvotor.lite.shared.model.items

import kotlinx.uuid.UUID

class OrgSelectListItem(
    val expired: Boolean,
    val text: String,
    val type: Type,
    val roleName: String? = null,
    val click: () -> Unit = { },
    val id: UUID = UUID()
) {
    fun onClick() = click.invoke()

    // The index gives each kind a fixed number: HEADER 0, INVITATION 1, ORG 2.
    enum class Type(val index: Int) {
        HEADER(0),
        INVITATION(1),
        ORG(2)
    }
}
