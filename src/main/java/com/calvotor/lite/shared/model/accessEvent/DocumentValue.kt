/*
 * Immutable document reference whose id, type and typeId are nullable vals.
 */
package com.calvotor.lite.shared.model.accessEvent

import kotlinx.uuid.UUID

class DocumentValue {
    val id: UUID? = null
    val documentType: DocumentType? = null
    val typeId: UUID? = null
}
