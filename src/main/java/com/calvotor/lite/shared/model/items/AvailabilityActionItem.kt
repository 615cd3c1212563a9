/*
 * Carries an availability preference and its text, plus caller-supplied edit and delete callbacks.
 */
package com.calvotor.lite.shared.model.items

class AvailabilityActionItem(
    val preferToWork: Boolean,
    val additionalInfo: String,
    val editClicked: () -> Unit,
    val deleteClicked: () -> Unit,
)
