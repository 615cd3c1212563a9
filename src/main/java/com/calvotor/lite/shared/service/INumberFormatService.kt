/*
 * Contract that turns a Double into its display string, with the format rules left to
 * implementations.
 */
package com.calvotor.lite.shared.service

interface INumberFormatService {
    fun format(value: Double): String
}
