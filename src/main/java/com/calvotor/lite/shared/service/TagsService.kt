/*
 * Fetches the schedule-event tags and reports the result through callbacks instead of a return
 * value. A missing network or any thrown error becomes a translated message passed to fail, and
 * onFinally runs after either outcome.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.network.api.administration.TagsApi
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TagsService : KoinComponent {

    private val tagsApi: TagsApi by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()

    suspend fun loadScheduleEventTags(
        fail: (String, Throwable?) -> Unit,
        onFinally: () -> Unit,
        success: (List<String>) -> Unit,
    ) {
        try {
            // No request is made offline; fail then gets a null cause.
            if (checkNetworkService.isNetworkAvailable()) {
                coroutineScope {
                    // Only the first value of the getTags flow is used, and success runs inside
                    // the try, so an exception from success itself also reaches fail.
                    success(
                        tagsApi.getTags().first().scheduleEvent
                    )
                }
            } else {
                fail(translateRepository.translate("network_connection_is_required"), null)
            }
        } catch (e: Throwable) {
            // Any Throwable, including ones thrown by callbacks, is reported as a connection
            // failure and then logged.
            fail(translateRepository.translate("connection_failed"), e)
            logService.log(e)
        } finally {
            onFinally()
        }
    }
}
