/*
 * Sorts confirmation items into four separate lists: pending, confirmed, partial and declined.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.model.items.ConfirmationItem

class ConfirmationsDataHolder(
    val pendingItems: List<ConfirmationItem>,
    val confirmedItems: List<ConfirmationItem>,
    val partialItems: List<ConfirmationItem>,
    val declinedItems: List<ConfirmationItem>,
)
