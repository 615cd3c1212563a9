/*
 * Error carrying a failed request's optional HTTP status and body.
 */
package com.calvotor.lite.shared.network.api

class ApiException(
    val responseCode: Int? = null,
    val responseBody: String = ""
) : RuntimeException()
