/*
 * Lets a model type encode itself with its own serializer. The companion decodes any type with the
 * serializer that the given Json instance's module provides for it.
 */
package com.calvotor.lite.shared.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

interface JsonCompatible<T: JsonCompatible<T>> {
    val serializer: KSerializer<T>

    /**
     * The cast relies on each implementing class passing itself as T, as the bound T:
     * JsonCompatible<T> expects.
     */
    fun encodeToString(json: Json): String = json.encodeToString(serializer, this as T)

    companion object {
        inline fun <reified T> decodeFromString(string: String, json: Json): T {
            return json.decodeFromString(
                json.serializersModule.serializer<T>(),
                string
            )
        }
    }
}
