/*
 * Describes a paged query for access events between two instants, and derives the string
 * timestamps and sort parameter from the typed fields.
 */
package com.calvotor.lite.shared.network.dto.administration.accessEventsReport

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Defaults are built from earlier parameters, so ascending=true gives sort "dateTime,asc" and
 * startDateTime is start.toString(). Passing these strings explicitly skips that derivation.
 */
@Serializable
class AccessEventReportRequest(
    val page: Int = 0,
    val size: Int,
    @Serializable(with = InstantIso8601Serializer::class)
    val start: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val end: Instant,
    val ascending: Boolean,
    val startDateTime: String = start.toString(),
    val endDateTime: String = end.toString(),
    val sort: String = "dateTime,".plus(if (ascending) "asc" else "desc")
) : JsonCompatible<AccessEventReportRequest> {
    override val serializer: KSerializer<AccessEventReportRequest> get() = Companion.serializer()
}
