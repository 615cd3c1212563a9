/*
 * Holds the latest reasoned interval and the latest work interval for one employee. Each interval
 * has a reason id, an opened flag, start and end values and a start time event id.
 */
package fenratix

/**
 * Every field except employeeId is nullable, so either interval may be wholly absent.
 */
data class EmployeeLastIntervalsData(
    val employeeId: String,
    val reasonedReasonId: String?,
    val reasonedIntervalOpened: Boolean?,
    val reasonedIntervalStart: Long?,
    val reasonedIntervalEnd: Long?,
    val reasonedStartTimeEventId: String?,
    val workReasonId: String?,
    val workIntervalOpened: Boolean?,
    val workIntervalStart: Long?,
    val workIntervalEnd: Long?,
    val workStartTimeEventId: String?,
) {
  /**
   * trimMargin strips each line up to its leading pipe, and null fields print as "null".
   */
  override fun toString(): String = """
  |EmployeeLastIntervalsData [
  |  employeeId: $employeeId
  |  reasonedReasonId: $reasonedReasonId
  |  reasonedIntervalOpened: $reasonedIntervalOpened
  |  reasonedIntervalStart: $reasonedIntervalStart
  |  reasonedIntervalEnd: $reasonedIntervalEnd
  |  reasonedStartTimeEventId: $reasonedStartTimeEventId
  |  workReasonId: $workReasonId
  |  workIntervalOpened: $workIntervalOpened
  |  workIntervalStart: $workIntervalStart
  |  workIntervalEnd: $workIntervalEnd
  |  workStartTimeEventId: $workStartTimeEventId
  |]
  """.trimMargin()
}
