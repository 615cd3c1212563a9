package com.calvotor.lite.shared

/**
 * The name of the platform the shared layer runs on; callers compare it with "Android" and "IOS".
 */
fun platformOSName(): String = "Android"

/**
 * The language code of the device's first locale, e.g. "ru" or "en"; context is an Android Context.
 */
fun getCurrentLanguageCode(context: Any): String =
    (context as android.content.Context).resources.configuration.locales[0].language

/**
 * The id of the device's time zone, e.g. "Europe/Minsk".
 */
fun getCurrentTimeZone(): String = kotlinx.datetime.TimeZone.currentSystemDefault().id
