/*
 * Maps text keys to translated strings, with format also taking content strings.
 */
package com.calvotor.lite.shared.repository

interface ITranslateRepository {
    fun translate(key: String): String

    fun format(key: String, contents: List<String>): String
}
