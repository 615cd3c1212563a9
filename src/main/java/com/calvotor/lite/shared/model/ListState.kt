/*
 * Two display states a list can be in: expanded or collapsed.
 */
package com.calvotor.lite.shared.model

enum class ListState {
    EXPANDED,
    COLLAPSED
}
