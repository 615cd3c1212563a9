/*
 * Kinds of document a DocumentValue can reference: paper or pass.
 */
package com.calvotor.lite.shared.model.accessEvent

enum class DocumentType {
    EMPLOYEE_PAPER,
    EMPLOYEE_PASS
}
