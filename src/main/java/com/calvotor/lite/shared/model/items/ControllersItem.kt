/*
 * Wraps a controller to show its last connection time as text and a status colour based on how
 * long ago it connected.
 */
package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.network.dto.administration.Controller

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus

class ControllersItem(
    val controller: Controller
) {
    /**
     * With a null lastConnectedTime both comparisons yield false, so the colour falls through to
     * green.
     */
    private val deviceNotConnectedTimeHours = 1
    private val deviceNotConnectedWarningTimeMinutes = 10

    /**
     * Getters run on each read, so the colour changes as time passes without new controller data.
     */
    val connectionTimeFormatted
        get() = TargUtils.toFullDateStringWithSeconds(controller.lastConnectedTime)

    // Red when not connected for over an hour, yellow after ten minutes, green otherwise
    val controllerColor
        get() = if (controller.lastConnectedTime?.let { TargUtils.isBefore(it, Clock.System.now().minus(deviceNotConnectedTimeHours, DateTimeUnit.HOUR)) } == true) "#EC5659"
            else if (controller.lastConnectedTime?.let { TargUtils.isBefore(it, Clock.System.now().minus(deviceNotConnectedWarningTimeMinutes, DateTimeUnit.MINUTE)) } == true) "#FAC300"
            else "#39BA70"
}
