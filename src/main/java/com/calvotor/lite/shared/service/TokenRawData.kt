/*
 * Holds token values decoded from or encoded to JSON; property names serve directly as the JSON
 * keys.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.model.JsonCompatible
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class TokenRawData(
    var access_token: String?,
    var refresh_token: String?,
    var expires_in: Long
) : JsonCompatible<TokenRawData> {
    override val serializer: KSerializer<TokenRawData>
        get() = serializer()
}
