/*
 * Three selection states, with PartlySelected beside Selected and UnSelected.
 */
package com.calvotor.lite.shared.model.items

enum class SelectionStatus {
    Selected, UnSelected, PartlySelected
}
