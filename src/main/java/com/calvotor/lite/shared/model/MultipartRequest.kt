/*
 * Describes a multipart upload made of an optional JSON request body and files. Each file's name
 * and content type are picked by index: a value from the per-file lists comes first, and the
 * shared defaults are the fallback.
 */
package com.calvotor.lite.shared.model

import io.ktor.client.request.forms.FormPart
import io.ktor.http.ContentType

class MultipartRequest<RequestData : JsonCompatible<RequestData>>(
    var request: RequestData? = null,
    var requestKeyName: String = "request",
    var files: List<ByteArray>? = null,
    var fileNames: List<String>? = null,
    var contentTypes: List<ContentType>? = null,
    var filesKeyName: String = "file",
    var defaultFileName: String = "photo",
    var contentType: ContentType = ContentType.Image.JPEG,
    val useDefaultFileName: Boolean = false,
    val simpleFormData: List<FormPart<Any>>? = null
) {

    /**
     * An explicit name at the index wins. Otherwise the bare default name is used if
     * useDefaultFileName is set. Otherwise a numbered name is built, e.g. index 0 with the
     * defaults gives photo_1.jpeg.
     */
    fun fileNameForIndex(index: Int): String {
        fileNames?.getOrNull(index)?.let { res ->
            return res
        }
        if (useDefaultFileName) {
            return defaultFileName
        }
        return "$defaultFileName" + "_" + (index + 1) + "." +
                contentType.contentSubtype
    }

    /**
     * Falls back to the shared contentType when contentTypes is null or has no entry at the index.
     */
    fun contentType(index: Int): ContentType {
        contentTypes?.getOrNull(index)?.let { res ->
            return res
        } ?: return contentType
    }
}
