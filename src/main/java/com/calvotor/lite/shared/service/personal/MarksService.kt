/*
 * Loads the current employee's marks for a date range from the injected API and expands them into
 * one item per UTC day, with a translated placeholder for days that have no mark. Only the first
 * emission of the API flow is used. Results go out through callbacks: the success handler gets the
 * list, or an empty list when the API yields null or no marks; otherwise the failure handler gets
 * a translated message and the exception. The finally handler runs last in every case.
 */
package com.calvotor.lite.shared.service.personal

import com.calvotor.lite.shared.common.TargUtils.atEndOfDayIn
import com.calvotor.lite.shared.common.TargUtils.isBefore
import com.calvotor.lite.shared.common.TargUtils.toEmployeeMarkItem
import com.calvotor.lite.shared.model.EmployeeMarkItem
import com.calvotor.lite.shared.network.api.personal.EmployeeMarkPersonalApi
import com.calvotor.lite.shared.network.dto.DateTimeRangeRequest
import com.calvotor.lite.shared.network.dto.personal.EmployeeMark
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.SecurityService
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MarksService: KoinComponent {
    private val securityService: SecurityService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val marksApi: EmployeeMarkPersonalApi by inject()

    suspend fun load(
        rangeRequest: DateTimeRangeRequest,
        failHandle: (message: String, e: Throwable) -> Unit,
        finallyHandle: () -> Unit,
        successHandle: (items: List<EmployeeMarkItem>) -> Unit,
    ) {
        try {
            // Marks are keyed by their exact timestamp, so a later mark with the same dateTime
            // replaces an earlier one.
            marksApi
                .getEmployeeMarks(securityService.getEmployeeId(), rangeRequest)
                .first()
                ?.associateBy { it.dateTime }
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // One item per day of the range; days without a mark get a placeholder item
                    var currentDate: Instant = rangeRequest.startDate.atStartOfDayIn(TimeZone.UTC)
                    // The end of the end day makes the loop include that day, so a range from the
                    // 1st to the 3rd yields three items at 00:00 UTC.
                    val endDate: Instant = rangeRequest.endDate.atEndOfDayIn(TimeZone.UTC)
                    val marks = mutableListOf<EmployeeMarkItem>()
                    while(currentDate.isBefore(endDate)) {
                        // The lookup needs an exact match, so a mark not stamped at UTC midnight
                        // is missed and that day gets a placeholder.
                        val mark: EmployeeMarkItem = it[currentDate]?.toEmployeeMarkItem()
                            ?: EmployeeMark()
                                .apply {
                                    dateTime = currentDate
                                    description = translateRepository.translate("no_comment")
                                    hasMark = false
                                }
                                .toEmployeeMarkItem()
                        marks += mark
                        currentDate = currentDate.plus(1.toDuration(DurationUnit.DAYS))
                    }

                    successHandle.invoke(marks)
                } ?: successHandle.invoke(listOf())
        }
        catch (e: Throwable) {
            // This also catches exceptions thrown by successHandle, which then reaches failHandle
            // as well.
            failHandle
                .invoke(
                    translateRepository.translate("connection_failed"),
                    e
                )
        }
        finally {
            finallyHandle.invoke()
        }
    }
}
