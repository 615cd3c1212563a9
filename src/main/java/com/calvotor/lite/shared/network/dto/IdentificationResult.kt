/*
 * Holds an identification response whose employee UUID is null when absent, using kotlinx.uuid's
 * default serializer.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class IdentificationResult(

    @Serializable(with = Serializer.Default::class)
    val employeeId: UUID? = null

) : JsonCompatible<IdentificationResult> {

    override val serializer: KSerializer<IdentificationResult>
        get() = serializer()

}
