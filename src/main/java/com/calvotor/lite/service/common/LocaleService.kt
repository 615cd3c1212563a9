package com.calvotor.lite.service.common

import com.calvotor.lite.shared.service.ILocaleService

import java.util.Locale

class LocaleService : ILocaleService {
    /**
     * The language code of the device's current locale, e.g. "ru" or "en".
     */
    override fun getLocale(): String = Locale.getDefault().language
}
