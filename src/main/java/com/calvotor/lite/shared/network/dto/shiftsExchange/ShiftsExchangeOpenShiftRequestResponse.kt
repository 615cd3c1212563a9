/*
 * Describes one open-shift request, with its id, employee, optional status and the reviewer's name
 * parts and email, all serialized through kotlinx serialization. The reviewer property joins the
 * email with the name built by reviewerName.
 */
package com.calvotor.lite.shared.network.dto.shiftsExchange

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class ShiftsExchangeOpenShiftRequestResponse(
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
    @Serializable(with = Serializer.Default::class)
    val employeeId: UUID,
    val status: ShiftsExchangeStatus? = null,
    val reviewerEmail: String? = null,
    val reviewerFirstName: String? = null,
    val reviewerLastName: String? = null,
    val reviewerMiddleName: String? = null,
) : JsonCompatible<ShiftsExchangeOpenShiftRequestResponse> {
    override val serializer: KSerializer<ShiftsExchangeOpenShiftRequestResponse>
        get() = serializer()

    /** "Иванов И. И." when all name parts are present, otherwise the present parts joined; null if none. */
    private fun reviewerName(): String? {
        val first = reviewerFirstName
        val last = reviewerLastName
        val middle = reviewerMiddleName
        if (first.isNullOrEmpty() && last.isNullOrEmpty() && middle.isNullOrEmpty()) return null
        return if (!first.isNullOrEmpty() && !last.isNullOrEmpty() && !middle.isNullOrEmpty()) {
            "$last ${first.first().uppercase()}. ${middle.first().uppercase()}."
        } else {
            "${last ?: ""} ${first ?: ""} ${middle ?: ""}".trim()
        }
    }

    val reviewer: String?
        get() {
            val reviewerName = reviewerName()
            // Returns the email alone when there are no name parts, and null when the email is
            // missing even if a name exists; otherwise returns the name followed by the email in
            // parentheses.
            return if (reviewerName == null || reviewerEmail == null) {
                reviewerEmail
            } else {
                "$reviewerName ($reviewerEmail)"
            }
        }
}
