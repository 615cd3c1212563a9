package com.calvotor.lite.shared.model.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
data class ParsedToken(
    var sub: String,
    var email: String,
    var locale: String,
) {
    @SerialName("given_name")
    var firstName: String? = null

    @SerialName("family_name")
    var lastName: String? = null

    var permissions: List<OrgPermissions>? = null

    @Serializable(Serializer.Default::class)
    var orgId: UUID? = null

    /**
     * The permission accesses of the selected organization, set by SecurityService.orgSelected.
     */
    @Transient
    var roles: Set<PermissionAccess>? = null

    /**
     * Built once, after permissions above is set; later reassigning permissions leaves this map
     * unchanged.
     */
    @Transient
    private val permissionsMap = (permissions ?: emptyList())
        .associate {
            // A repeated orgId keeps its last entry; names without a PermissionAccess match are
            // dropped.
            it.orgId to Permission.fromBase64(it.permissions)
                .mapNotNull { PermissionAccess.of(it.name) }
                .toSet()
        }

    /**
     * Returns the permission accesses for the current [orgId], or those of the first organization
     * when no current organization is set.
     */
    val permissionAccesses: Set<PermissionAccess>
        get() {
            val currentOrgId = orgId
            return if (currentOrgId != null) {
                permissionsMap[currentOrgId] ?: emptySet()
            } else {
                // The first entry in permissions list order, since associate keeps insertion
                // order.
                permissionsMap.values.firstOrNull() ?: emptySet()
            }
        }
}
