/*
 * Holds a lunch's display name and time range as ready-made strings.
 */
package com.calvotor.lite.shared.model

class Lunch(
    val numberName: String,
    val timeRange: String,
)
