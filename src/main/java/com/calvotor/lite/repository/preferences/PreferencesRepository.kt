/*
 * Backs subclasses with one private SharedPreferences file, chosen by name, which they read and
 * write by key through the protected helpers. Writes use apply, so the new value is readable at
 * once and reaches disk in the background.
 */
package com.calvotor.lite.repository.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Base of the repositories that keep their values in one SharedPreferences file, named by
 * [preferencesName].
 */
abstract class PreferencesRepository(context: Context, preferencesName: String) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    protected fun getString(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    /**
     * The elvis covers the nullable platform result, so callers get defaultValue instead of null.
     */
    protected fun getStringNotNull(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    /**
     * Storing null removes the key, so later reads return their default.
     */
    protected fun saveString(key: String, value: String?) =
        preferences.edit().putString(key, value).apply()

    protected fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    protected fun saveBoolean(key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()
}
