/*
 * Combines an optional cancel request and its status with shift info text and skill names.
 */
package com.calvotor.lite.shared.model.dataholder

import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleCancelRequest
import com.calvotor.lite.shared.network.dto.timeScheduleCancelRequest.TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus

class TakeShiftByEmployeeDataHolder(
    val request: TimeScheduleCancelRequest?,
    val status: TimeScheduleEventEmployeeRequestCancelEventEmployeeStatus?,
    val shiftInfo: String,
    val skills: List<String>,
) {
    /**
     * Recomputed on every read: a null status gives true, and any set status gives false.
     */
    val actionEnabled get() = status == null
}
