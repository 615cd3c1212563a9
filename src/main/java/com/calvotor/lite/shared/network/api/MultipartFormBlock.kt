/*
 * Fills a Ktor multipart form from a MultipartRequest and fits any parameter that expects a
 * (FormBuilder) -> Unit block. invoke appends the JSON-encoded request object under
 * requestKeyName, then each simple form entry as given, then each file under filesKeyName. Each of
 * these groups is skipped when it is null.
 */
package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.model.MultipartRequest
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.append

internal class MultipartFormBlock(
    private val multipartRequest: MultipartRequest<*>,
    private val api: Api,
) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        multipartRequest.request?.let {
            val requestKeyName = multipartRequest.requestKeyName
            val requestString = it.encodeToString(api.json)
            formData.append(
                key = requestKeyName,
                value = requestString,
                headers = Headers.build {
                    append(
                        HttpHeaders.ContentType,
                        "application/json",
                    )
                }
            )
        }

        multipartRequest.simpleFormData?.forEach {
            formData.append(it)
        }

        // All files share the key filesKeyName, and index ties each file to contentType(index) and
        // fileNameForIndex(index), so those must answer for every position in files.
        multipartRequest.files?.forEachIndexed { index, file ->
            DIUtils.logService.log(file.size.toString())
            val filesKeyName = multipartRequest.filesKeyName
            formData.append(
                key = filesKeyName,
                value = file,
                headers = Headers.build {
                    append(
                        HttpHeaders.ContentType,
                        multipartRequest.contentType(index)
                    )
                    append(
                        HttpHeaders.ContentDisposition,
                        "filename=\"${multipartRequest.fileNameForIndex(index)}\""
                    )
                }
            )
        }
    }
}
