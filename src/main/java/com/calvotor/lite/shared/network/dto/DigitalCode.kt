/*
 * Pairs a code string with its DigitalCodeType as a serializable transfer object.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object. Class representing a digital code.
 */
@Serializable
class DigitalCode(
    val code: String,
    val type: DigitalCodeType
) : JsonCompatible<DigitalCode> {
    /**
     * Supplies the generated serializer so JsonCompatible can encode this type.
     */
    override val serializer: KSerializer<DigitalCode>
        get() = Companion.serializer()
}
