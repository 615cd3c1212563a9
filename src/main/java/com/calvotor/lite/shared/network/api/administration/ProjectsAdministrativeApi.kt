/*
 * Fetches project data from the server as Kotlin flows: one method loads an employee's
 * access-reason tasks for a time range, the other loads the organization's projects. Each flow
 * sends one GET request built from the base URL, bearer token and organization ID that Api
 * supplies, decodes a 2xx JSON body into a list and emits it once. A 401 leads to one token
 * refresh and a single retry. Any other failure throws ApiException, which fails the flow for its
 * collector. After emitting, the flow stays open until the collector cancels.
 */
package com.calvotor.lite.shared.network.api.administration

import com.calvotor.lite.shared.model.projects.AccessTaskReason
import com.calvotor.lite.shared.model.projects.Project
import com.calvotor.lite.shared.network.api.Api
import com.calvotor.lite.shared.network.api.ApiException
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.datetime.Instant
import kotlinx.serialization.StringFormat
import kotlinx.serialization.decodeFromString
import kotlinx.uuid.UUID

/**
 * Uses client, json, settingsRepository and securityService, all inherited from Api.
 */
class ProjectsAdministrativeApi: Api() {

    /**
     * Получить список задач сотрудника за период
     */
    fun getAllProjectTasks(
        employeeID: UUID?,
        start: Instant,
        end: Instant
    ): Flow<List<AccessTaskReason>> {
        // Both Instants are interpolated through toString, so start and end go into the query
        // string as ISO-8601 text.
        val path = "mobile/organization/access/reason/tasks/employee/$employeeID/date?start=$start&end=$end"
        val httpMethod = HttpMethod.Get

        // Nothing is sent until collection begins, and each new collection repeats the whole
        // request, including any refresh.
        return callbackFlow {
            val baseUrl = settingsRepository.url
            // The token is read once per collection, before the first attempt; a rejected token is
            // replaced only in the 401 branch.
            val token = securityService.getToken()

            val response = client.prepareRequest {
                // The base URL is joined without a separator, so it must end with a slash: a base
                // of host/ gives host/api/v1/mobile/organization/access/...
                url("${baseUrl}api/v1/${path}")
                method = httpMethod

                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    // Authorization is added only when both the token and its access_token are
                    // non-null.
                    token?.rawData?.access_token?.let { tokenValue ->
                        append(HttpHeaders.Authorization, "Bearer ${tokenValue}")
                    }
                    // X-Org-Id is likewise optional and is sent only when an organization ID is
                    // configured.
                    settingsRepository.orgId?.let { orgIDValue ->
                        append("X-Org-Id", orgIDValue)
                    }
                }
            }.execute()

            val status = response.status.value

            // Integer division groups codes by class: 204/100 is 2, so any 2xx counts as success,
            // while 401/100 is 4 and falls through to the exact 401 check.
            when {
                (status/100) == 2 -> {
                    // The result of trySend is ignored; callbackFlow's default buffer has room for
                    // this single list, so it is queued even before the collector reads it.
                    trySend(
                        (json as StringFormat)
                            .decodeFromString<List<AccessTaskReason>>(
                                response.bodyAsText()
                            )
                    )
                }
                (status == 401) -> {
                    // Обновить токен и повторить запрос с префиксом версии API
                    securityService.refreshToken()
                    // The token is fetched again after refreshToken so that the retry carries the
                    // new access token; the outer token still holds the rejected one.
                    val token = securityService.getToken()

                    val response = client.prepareRequest {
                        // The URL is rebuilt from settingsRepository.url at retry time instead of
                        // reusing the earlier baseUrl.
                        url("${settingsRepository.url}api/v1/${path}")
                        method = httpMethod

                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            token?.rawData?.access_token?.let { tokenValue ->
                                append(HttpHeaders.Authorization, "Bearer ${tokenValue}")
                            }
                            settingsRepository.orgId?.let { orgIDValue ->
                                append("X-Org-Id", orgIDValue)
                            }
                        }
                    }.execute()

                    val retryStatus = response.status.value
                    // Only one retry is made: a second 401, or any other non-2xx code, throws
                    // ApiException with the status alone and no response body.
                    if ((retryStatus/100) != 2) {
                        throw ApiException(retryStatus)
                    }
                    trySend(
                        (json as StringFormat)
                            .decodeFromString<List<AccessTaskReason>>(
                                response.bodyAsText()
                            )
                    )
                }
                else -> {
                    // Failures other than 401 include the response body text alongside the status.
                    throw ApiException(status, response.bodyAsText())
                }
            }

            // awaitClose suspends after the single emission, so the flow does not complete by
            // itself and ends only when the collector cancels.
            awaitClose()
        }
    }

    /**
     * The organization is identified only by the X-Org-Id header, not by anything in the path.
     */
    fun getAllProjects(): Flow<List<Project>> {
        val path = "mobile/organization/projects"
        val httpMethod = HttpMethod.Get

        return callbackFlow {
            val baseUrl = settingsRepository.url
            val token = securityService.getToken()

            val response = client.prepareRequest {
                url("${baseUrl}api/v1/${path}")
                method = httpMethod

                headers {
                    append(HttpHeaders.ContentType, "application/json")
                    token?.rawData?.access_token?.let { tokenValue ->
                        append(HttpHeaders.Authorization, "Bearer ${tokenValue}")
                    }
                    settingsRepository.orgId?.let { orgIDValue ->
                        append("X-Org-Id", orgIDValue)
                    }
                }
            }.execute()

            // Status handling matches getAllProjectTasks, but the body is decoded into
            // List<Project>.
            val status = response.status.value

            when {
                (status/100) == 2 -> {
                    trySend(
                        (json as StringFormat)
                            .decodeFromString<List<Project>>(
                                response.bodyAsText()
                            )
                    )
                }
                (status == 401) -> {
                    // Обновить токен и повторить запрос с префиксом версии API
                    securityService.refreshToken()
                    val token = securityService.getToken()

                    val response = client.prepareRequest {
                        // The retry uses the same path as getAllProjectTasks does, with the
                        // api/v1/ segment.
                        url("${settingsRepository.url}api/v1/${path}")
                        method = httpMethod

                        headers {
                            append(HttpHeaders.ContentType, "application/json")
                            token?.rawData?.access_token?.let { tokenValue ->
                                append(HttpHeaders.Authorization, "Bearer ${tokenValue}")
                            }
                            settingsRepository.orgId?.let { orgIDValue ->
                                append("X-Org-Id", orgIDValue)
                            }
                        }
                    }.execute()

                    // As in getAllProjectTasks, a failed retry throws with the status only.
                    val retryStatus = response.status.value
                    if ((retryStatus/100) != 2) {
                        throw ApiException(retryStatus)
                    }
                    trySend(
                        (json as StringFormat)
                            .decodeFromString<List<Project>>(
                                response.bodyAsText()
                            )
                    )
                }
                else -> {
                    throw ApiException(status, response.bodyAsText())
                }
            }

            // The channel stays open after the list is sent and closes only when the collector
            // cancels.
            awaitClose()
        }
    }

}
