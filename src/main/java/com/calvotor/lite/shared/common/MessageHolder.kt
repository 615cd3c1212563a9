/*
 * Holds a title and subtitle; applyColor defaults to false.
 */
package com.calvotor.lite.shared.common

class MessageHolder(
    val title: String,
    val subtitle: String,
    val applyColor: Boolean = false,
)
