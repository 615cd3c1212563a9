/*
 * Serializable payload that bundles confirmations with employee lists and contour lists, where
 * contours may be absent as null. It hands out its generated serializer so JsonCompatible encoding
 * can produce JSON text.
 */
package com.calvotor.lite.shared.network.dto.confirmations

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.administration.Contour
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class ConfirmationResponse(
    val confirmations: List<Confirmation>,
    val employees: List<Employee>,
    val contours: List<Contour>?,
) : JsonCompatible<ConfirmationResponse> {
    override val serializer: KSerializer<ConfirmationResponse>
        get() = Companion.serializer()

    override fun encodeToString(json: Json): String {
        // Adds nothing of its own and defers to JsonCompatible's default encoding with the given
        // Json.
        return super.encodeToString(json)
    }
}
