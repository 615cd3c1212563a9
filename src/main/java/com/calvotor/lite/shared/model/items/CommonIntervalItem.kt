/*
 * Plain holder for one interval row with optional start and end instants.
 */
package com.calvotor.lite.shared.model.items

import kotlinx.datetime.Instant

/**
 * active, lastOpen and onClick are reassignable after construction.
 */
class CommonIntervalItem(
    val startDate: Instant?,
    val endDate: Instant?,
    val accessEvent: String,
    val color: String?,
    val contour: String,
    val startEnd: String,
    var active: Boolean = true,
    val type: String = "",
    var lastOpen: Boolean = false,

    var onClick: () -> Unit = {}
)
