/*
 * Describes a time range, optionally for one employee, as a JSON request body whose instants are
 * encoded as ISO-8601 text.
 */
package com.calvotor.lite.shared.network.dto

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class PersonalRangeRequest(
	@Serializable(with = Serializer.Default::class) val employeeId: UUID?,
	@Serializable(with = InstantIso8601Serializer::class) val startInstant: Instant,
	@Serializable(with = InstantIso8601Serializer::class) val endInstant: Instant
) : JsonCompatible<PersonalRangeRequest> {
	/**
	 * These backed body properties are serialized too, so each instant also goes out as its
	 * toString text.
	 */
	val start: String = startInstant.toString()
	val end: String = endInstant.toString()

	override val serializer: KSerializer<PersonalRangeRequest> get() = serializer()

	companion object
}
