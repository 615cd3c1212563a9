/*
 * Formats doubles to exactly two decimals with '.' as the separator, whatever the default locale
 * uses, building the symbols and the format lazily on first use.
 */
package com.calvotor.lite.service.common

import com.calvotor.lite.shared.service.INumberFormatService

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class NumberFormatService : INumberFormatService {

    private val decimalFormatSymbols by lazy { DecimalFormatSymbols(Locale.getDefault()).apply {
        decimalSeparator = '.'
    }}
    private val decimalFormat: DecimalFormat by lazy { DecimalFormat("0.00", decimalFormatSymbols) }

    /**
     * For example, 3.14159 yields "3.14" and 5.0 yields "5.00".
     */
    override fun format(value: Double): String = decimalFormat.format(value)

}
