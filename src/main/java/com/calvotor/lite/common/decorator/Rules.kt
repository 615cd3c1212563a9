/*
 * Bit flags choosing where dividers are drawn, combinable with or, plus a test for each flag.
 */
package com.calvotor.lite.common.decorator

object Rules {
    const val MIDDLE = 0b01
    const val END = 0b10

    fun checkMiddleRule(rule: Int) = rule and MIDDLE != 0

    fun checkEndRule(rule: Int) = rule and END != 0

    fun checkAllRule(rule: Int) = rule and (MIDDLE or END) != 0
}
