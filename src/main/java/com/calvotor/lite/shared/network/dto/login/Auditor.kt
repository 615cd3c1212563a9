/*
 * Serializable DTO carrying an optional id and email, exposing its generated kotlinx serializer
 * through JsonCompatible.
 */
package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class Auditor : JsonCompatible<Auditor> {
    /**
     * Both fields start as null, so omitted keys decode as null.
     */
    var id: String? = null
    var email: String? = null

    override val serializer: KSerializer<Auditor>
        get() {
        return Auditor.serializer()
    }
}
