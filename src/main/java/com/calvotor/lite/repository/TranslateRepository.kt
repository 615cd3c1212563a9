/*
 * Resolves translation keys by name to Android string resources through ResourceUtils, either
 * plainly or formatted with a list of arguments.
 */
package com.calvotor.lite.repository

import android.content.Context
import com.calvotor.lite.common.ResourceUtils
import com.calvotor.lite.shared.repository.ITranslateRepository

class TranslateRepository(private val context: Context) : ITranslateRepository {

    override fun translate(key: String) = ResourceUtils.resourceStringByString(context, key)
    override fun format(key: String, contents: List<String>) =
        ResourceUtils.format(context, key, contents)
}
