/*
 * Holds a coordinate pair and an optional marker name that defaults to null.
 */
package com.calvotor.lite.shared.model

class SharedLocation(
    val latitude: Double,
    val longitude: Double,
    val markerName: String? = null,
)
