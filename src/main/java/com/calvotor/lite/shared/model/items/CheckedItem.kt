/*
 * Wraps any value with a mutable checked flag and a change callback that does nothing by default.
 */
package com.calvotor.lite.shared.model.items

class CheckedItem<T>(
    val value: T,
    var checked: Boolean = false,
    var onCheckedChange: (isChecked: Boolean) -> Unit = {}
)
