/*
 * Contract that reports the current locale as a plain string.
 */
package com.calvotor.lite.shared.service

interface ILocaleService {
    fun getLocale(): String
}
