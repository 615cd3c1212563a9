/*
 * Serializable account record whose fields are all mutable and nullable.
 */
package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.TimeRepresentation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.UUID

@Serializable
class Account : JsonCompatible<Account> {
    var id: UUID? = null
    var login: String? = null
    /**
     * Defaults to HOURS_AND_MINUTES, which a decoded payload keeps when it omits this field.
     */
    var timeRepresentation: TimeRepresentation? = TimeRepresentation.HOURS_AND_MINUTES

    override val serializer: KSerializer<Account>
        get() = Account.serializer()
}
