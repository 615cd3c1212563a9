package com.calvotor.lite.shared.network.api

import com.calvotor.lite.shared.model.JsonCompatible
import com.calvotor.lite.shared.model.MultipartRequest
import com.calvotor.lite.shared.repository.ISettingsRepository
import com.calvotor.lite.shared.service.SecurityService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base HTTP client abstraction with automatic token refresh and multipart upload support.
 *
 * Requests are sent to the backend with automatic token refresh on 401 responses.
 *
 * Concrete HTTP operations are implemented as either return-type specific flows
 * (for typed responses) or suspend functions (for fire-and-forget requests).
 */
@Suppress("TooManyFunctions", "StringLiteralDuplication")
open class Api : KoinComponent {
    /** HTTP client instance for making requests. */
    val client: HttpClient by inject()

    /** JSON serializer/deserializer. */
    val json: Json by inject()

    /** Security service for token management and refresh. */
    val securityService: SecurityService by inject()

    /** Settings repository for API endpoint configuration (base URL, etc.). */
    val settingsRepository: ISettingsRepository by inject()

    /**
     * Returns a cold [Flow] that makes an authenticated request and extracts a single typed response object.
     *
     * The request body is serialized from [data] unless [multipartRequest] is provided.
     * The response body is deserialized into [ResponseData].
     */
    protected inline fun <reified ResponseData> dataRequestFlow(
        url: String,
        httpMethod: HttpMethod,
        data: JsonCompatible<*>? = null,
        multipartRequest: MultipartRequest<*>? = null,
        timeOutMillis: Long? = null,
        apiVersion: Int = 1,
    ): Flow<ResponseData> =
        callbackFlow {
            // bodyAsText is a suspend call inside a non-suspend onSuccess type; this compiles only
            // because request is inline, so the lambda is inlined into the suspending callbackFlow
            // block.
            request(
                url = url,
                httpMethod = httpMethod,
                data = data,
                onSuccess = { trySend(json.decodeFromString<ResponseData>(it.bodyAsText())) },
                multipartRequest = multipartRequest,
                timeOutMillis = timeOutMillis,
                apiVersion = apiVersion,
            )
            // Nothing closes the channel after the single send, so the flow emits at most one
            // value and completes only when the collector cancels it (for example, with first()).
            // An ApiException thrown by request fails the flow instead.
            awaitClose()
        }

    /**
     * Returns a cold [Flow] that makes an authenticated request and extracts a list of typed response objects.
     */
    protected inline fun <reified ResponseData> dataRequestForListFlow(
        url: String,
        httpMethod: HttpMethod,
        data: JsonCompatible<*>? = null,
        timeOutMillis: Long? = null,
    ): Flow<List<ResponseData>> =
        callbackFlow {
            request(
                url = url,
                httpMethod = httpMethod,
                data = data,
                onSuccess = { trySend(json.decodeFromString<List<ResponseData>>(it.bodyAsText())) },
                timeOutMillis = timeOutMillis,
            )
            awaitClose()
        }

    /**
     * Returns a cold [Flow] that makes an authenticated request and returns raw response bytes.
     */
    protected fun dataRequestFlowWithByteResponse(
        url: String,
        httpMethod: HttpMethod,
        data: JsonCompatible<*>? = null,
        ignoreNotFoundError: Boolean = false,
        customHeaders: Map<String, String>? = null,
    ): Flow<ByteArray> =
        callbackFlow {
            request(
                url = url,
                httpMethod = httpMethod,
                data = data,
                onSuccess = { trySend(it.body<ByteArray>()) },
                ignoreNotFoundError = ignoreNotFoundError,
                customHeaders = customHeaders,
            )
            awaitClose()
        }

    /**
     * Returns a cold [Flow] that makes an authenticated request and returns an empty [VoidResponse].
     */
    protected fun requestResponseLessFlow(
        url: String,
        httpMethod: HttpMethod,
        data: JsonCompatible<*>? = null,
        apiRequest: Boolean = true,
        baseUrl: String = settingsRepository.url,
        multipartRequest: MultipartRequest<*>? = null,
    ): Flow<VoidResponse> =
        callbackFlow {
            request(
                url = url,
                httpMethod = httpMethod,
                data = data,
                onSuccess = { trySend(VoidResponse()) },
                apiRequest = apiRequest,
                baseUrl = baseUrl,
                multipartRequest = multipartRequest,
            )
            awaitClose()
        }

    /**
     * Returns a cold [Flow] that makes a request without body and decodes a single JSON response.
     */
    protected inline fun <reified ResponseData> dataRequestBodyLessFlow(
        url: String,
        httpMethod: HttpMethod,
    ): Flow<ResponseData> =
        callbackFlow {
            // data stays null, so no body is set.
            request(
                url = url,
                httpMethod = httpMethod,
                onSuccess = { trySend(json.decodeFromString<ResponseData>(it.bodyAsText())) },
            )
            awaitClose()
        }

    /**
     * Returns a cold [Flow] that makes a request without body and returns the response as a String.
     */
    protected fun dataRequestBodyLessStringFlow(
        url: String,
        httpMethod: HttpMethod,
    ): Flow<String> =
        callbackFlow {
            request(
                url = url,
                httpMethod = httpMethod,
                onSuccess = { trySend(it.bodyAsText()) },
            )
            awaitClose()
        }

    /**
     * Returns a cold [Flow] that makes a request without body and decodes a primitive response.
     */
    protected inline fun <reified T> dataRequestBodyLessSimpleFlow(
        url: String,
        httpMethod: HttpMethod,
    ): Flow<T> =
        callbackFlow {
            request(
                url = url,
                httpMethod = httpMethod,
                onSuccess = { trySend(json.decodeFromString<T>(it.bodyAsText())) },
            )
            awaitClose()
        }

    /**
     * Makes an authenticated request with the given [url] and [httpMethod].
     *
     * On 2xx response — calls [onSuccess] callback and returns.
     * On 401 — refreshes the token and retries once.
     * On other error — throws [ApiException].
     *
     * @param ignoreNotFoundError If true, 404 responses are treated as success.
     */
    protected suspend inline fun request(
        url: String,
        httpMethod: HttpMethod,
        data: JsonCompatible<*>? = null,
        onSuccess: (HttpResponse) -> Unit,
        apiRequest: Boolean = true,
        baseUrl: String = settingsRepository.url,
        multipartRequest: MultipartRequest<*>? = null,
        ignoreNotFoundError: Boolean = false,
        customHeaders: Map<String, String>? = null,
        timeOutMillis: Long? = null,
        apiVersion: Int = 1,
    ) {
        // The token is read once, before the request is built, and is reused for the header below.
        val token = securityService.getToken()
        // For example, with apiVersion = 2, a baseUrl of "host/" and a url of "items", the result
        // is "host/api/v2/items". No separator is added, so baseUrl must end with "/".
        val prefix = if (apiRequest) "api/v$apiVersion/" else ""
        // execute() without a block reads the whole response, so bodyAsText can still be called
        // after it returns.
        val response = client.prepareRequest {
            url(baseUrl + prefix + url)
            method = httpMethod

            when {
                // A multipart body takes precedence over data. When both are null, the request has
                // no body.
                multipartRequest != null -> setBody(prepareMultipartBody(multipartRequest))

                // If encodeToString returns null, no body is set.
                data != null -> data.encodeToString(json)?.let { setBody(it) }
            }

            timeOutMillis?.let { timeout { requestTimeoutMillis = it } }

            headers { RequestHeadersBlock(token, this@Api, customHeaders)(this) }
        }.execute()

        val statusCode = response.status.value

        when {
            // This covers every status from 200 to 299.
            statusCode / 100 == 2 -> onSuccess(response)
            // onSuccess receives the 404 response itself, so a byte consumer gets the 404 body as
            // its result.
            ignoreNotFoundError && statusCode == 404 -> onSuccess(response)
            statusCode == 401 -> {
                // The token is refreshed before the retry so that requestSecondTry reads the new
                // value through getToken.
                securityService.refreshToken()

                // The request is retried only once. requestSecondTry never calls request again, so
                // a second 401 cannot loop.
                requestSecondTry(
                    baseUrl + prefix + url, httpMethod, data, multipartRequest, onSuccess, customHeaders, timeOutMillis,
                )
            }
            else -> throw ApiException(statusCode, response.bodyAsText())
        }
    }

    /**
     * Single retry after a 401, fetching the current token again.
     */
    protected suspend inline fun
        requestSecondTry(
        url: String,
        httpMethod: HttpMethod,
        data: JsonCompatible<*>? = null,
        multipartRequest: MultipartRequest<*>? = null,
        onSuccess: (HttpResponse) -> Unit,
        customHeaders: Map<String, String>? = null,
        timeOutMillis: Long? = null,
    ) {
        // The token is read again here rather than passed in, so the retry uses whatever
        // refreshToken stored.
        val updatedToken = securityService.getToken()
        val retryResponse =
            client.prepareRequest {
                // url is the full address of the first try, api/v<N>/ prefix included.
                url(url)
                method = httpMethod
                when {
                    multipartRequest != null -> setBody(prepareMultipartBody(multipartRequest))
                    data != null -> data.encodeToString(json)?.let { setBody(it) }
                }
                timeOutMillis?.let { timeout { requestTimeoutMillis = it } }
                headers { RequestHeadersBlock(updatedToken, this@Api, customHeaders)(this) }
            }.execute()
        val statusCode = retryResponse.status.value
        // Any non-2xx status on the retry, including another 401, ends with an exception. No
        // further refresh is attempted.
        if (statusCode / 100 != 2) {
            throw ApiException(statusCode)
        }
        onSuccess(retryResponse)
    }

    /**
     * Builds multipart form-data body from [multipartRequest] with a random boundary.
     */
    fun prepareMultipartBody(
        multipartRequest: MultipartRequest<*>,
    ): MultiPartFormDataContent =
        MultiPartFormDataContent(
            parts =
                formData {
                    // Parts are written in MultipartFormBlock's order. The boundary is a new random
                    // UUID on each call, so the first attempt and the retry use different boundaries.
                    MultipartFormBlock(multipartRequest, this@Api)(this)
                },
            boundary = UUID.generateUUID().toString(),
        )
}
