/*
 * Serializable request body describing an organization by email, language, name, phone and
 * timezone, all required non-null strings with no defaults.
 */
package com.calvotor.lite.shared.network.dto.login

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class RegisterOrganizationRequest(

    var email: String,
    var language: String,
    var name: String,
    var phone: String,
    var timezone: String

) : JsonCompatible<RegisterOrganizationRequest> {

    /**
     * Supplies the generated serializer for JsonCompatible.
     */
    override val serializer: KSerializer<RegisterOrganizationRequest> get() = serializer()
}
