package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * DTO object to hold the data coming from the backend about countries
 */
@Serializable
class Country(
    val name: String,
    val native: String,
    val phone: List<Int>,
    val currency: List<String>,
    val languages: List<String>,
) : JsonCompatible<Country> {
    /**
     * Returns the plugin-generated serializer for this class, so JsonCompatible can encode and
     * decode it.
     */
    override val serializer: KSerializer<Country>
        get() = serializer()
}
