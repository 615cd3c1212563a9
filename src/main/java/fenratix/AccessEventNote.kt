/*
 * Immutable note record in which only eventId is required, while id and the rest may be null.
 */
package fenratix

data class AccessEventNote(
  val eventId: String,
  val id: String?,
  val employeeId: String?,
  val note: String?,
  val createdTime: Long?,
  val needToSend: Boolean?
) {
  /**
   * Uses the same multi-line layout as the other records.
   */
  override fun toString(): String =
"""
  |AccessEventNote [
  |  eventId: $eventId
  |  id: $id
  |  employeeId: $employeeId
  |  note: $note
  |  createdTime: $createdTime
  |  needToSend: $needToSend
  |]
  """.trimMargin()
}
