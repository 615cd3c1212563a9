/*
 * Holds a serializable label with an id, a color string and a key/value pair, and turns the color
 * into foreground and border values through a fixed lookup table. Each accessor looks the stored
 * color up in colorsMap and falls back to defaultColor when it is not a key there, so an unknown
 * color still yields usable values.
 */
package com.calvotor.lite.shared.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.uuid.Serializer
import kotlinx.uuid.UUID

@Serializable
class SharedLabel(
    @Serializable(with = Serializer.Default::class)
    val id: UUID,
    val color: String,
    val key: String,
    val value: String
): JsonCompatible<SharedLabel> {
    /**
     * Returns the serializer generated by the serialization plugin, as required by JsonCompatible.
     */
    override val serializer: KSerializer<SharedLabel>
        get() = Companion.serializer()

    fun foregroundColor() = (colorsMap[color] ?: defaultColor).foreground

    fun borderColor() = (colorsMap[color] ?: defaultColor).border

    /**
     * Returns the stored color only when it is a key of colorsMap; otherwise it returns "#004EEB",
     * whose entry matches defaultColor, so this result agrees with the other two accessors.
     */
    fun colorOrDefault() = if (colorsMap[color] != null) {
        color
    } else {
        "#004EEB"
    }

    companion object {
        class Colors(val foreground: String, val border: String)

        private val defaultColor = Colors(
            foreground = "#EFF4FF", border = "#B2CCFF",
        )

        private val colorsMap = mapOf(
            "#004EEB" to Colors(
                foreground = "#EFF4FF", border = "#B2CCFF",
            ),
            "#A15C07" to Colors(
                foreground = "#FEFBE8", border = "#FEEE95",
            ),
            "#EF6820" to Colors(
                foreground = "#FEF6EE", border = "#FFD6AE",
            ),
            "#C01048" to Colors(
                foreground = "#FFF1F3", border = "#FECDD6",
            ),
            "#C11574" to Colors(
                foreground = "#FDF2FA", border = "#FCCEEE",
            ),
            "#6927DA" to Colors(
                foreground = "#F5F3FF", border = "#DDD6FE",
            ),
            "#026AA2" to Colors(
                foreground = "#F0F9FF", border = "#B9E6FE",
            ),
            "#107569" to Colors(
                foreground = "#F0FDF9", border = "#99F6E0",
            ),
            "#3F621A" to Colors(
                foreground = "#F5FBEE", border = "#CEEAB0",
            ),
        )
    }
}
