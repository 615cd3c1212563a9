/*
 * Holds paper expirations grouped into expiring, expired and active lists, alongside a list of
 * employees, as one serializable response.
 */
package com.calvotor.lite.shared.network.dto.administration

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class PaperExpirationResponse(
    val expiring: List<PaperExpiration>,
    val expired: List<PaperExpiration>,
    val active: List<PaperExpiration>,
    val employees: List<Employee>
) : JsonCompatible<PaperExpirationResponse> {

    /**
     * Returns the generated serializer for this class, as JsonCompatible requires.
     */
    override val serializer: KSerializer<PaperExpirationResponse>
        get() = serializer()

}
