/*
 * Describes an industry by its English and Russian names and the skills it lists.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class Industry(

    val enName: String,
    val ruName: String,
    val skills: List<IndustrySkill>

) : JsonCompatible<Industry> {

    override val serializer: KSerializer<Industry>
        get() = serializer()

}
