/*
 * Wraps raw token data with an absolute expiry instant and an optional parsed form, and serializes
 * through its generated serializer.
 */
package com.calvotor.lite.shared.model.token

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.service.TokenRawData
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.plus
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class SecurityToken(
   val rawData: TokenRawData,
   var parsedToken: ParsedToken? = null
) : JsonCompatible<SecurityToken> {

   /**
    * Set at construction to now plus expires_in seconds, so 3600 means one hour after creation; it
    * is stored as ISO-8601.
    */
   @Serializable(with = InstantIso8601Serializer::class)
   private val expires: Instant = Clock.System.now().plus(rawData.expires_in, DateTimeUnit.SECOND)

   val isExpired
      get() =
         expires.toEpochMilliseconds() < Clock.System.now().toEpochMilliseconds()

   /**
    * Returns false when parsedToken or its roles are null.
    */
   fun hasRole(role: PermissionAccess): Boolean =
      parsedToken?.roles?.contains(role) == true

   override val serializer: KSerializer<SecurityToken>
      get() = SecurityToken.serializer()


}
