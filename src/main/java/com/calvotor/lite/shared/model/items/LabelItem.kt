/*
 * Label list entry that acts as a group header whenever a group name is set.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.model.SharedLabel

class LabelItem(
    val label: SharedLabel? = null,
    val groupName: String? = null
) {
    val isGroup: Boolean get() = groupName != null
}
