/*
 * Wraps any value with a selection flag, an optional colour and a replaceable click callback.
 */
package com.calvotor.lite.shared.model.items

class ClickItem<T>(
    val value: T,
    var selected: Boolean = false,
    val color: String? = null,
    var onClick: () -> Unit
)
