/*
 * Immutable record of an access event keyed by a non-null id; every other field is nullable, so
 * callers must handle absent values.
 */
package fenratix

data class AccessEvent(
  val id: String,
  val dateTime: Long?,
  val employeeId: String?,
  val latitude: Double?,
  val longitude: Double?,
  val direction: String?,
  val identifierType: String?,
  val accessReasonValues: String?,
  val needToSend: Boolean?,
  val defaultReason: Boolean?
) {
  /**
   * trimMargin strips everything up to each '|' and drops the blank first and last lines; null
   * fields print as "null".
   */
  override fun toString(): String =
"""
  |AccessEvent [
  |  id: $id
  |  dateTime: $dateTime
  |  employeeId: $employeeId
  |  latitude: $latitude
  |  longitude: $longitude
  |  direction: $direction
  |  identifierType: $identifierType
  |  accessReasonValues: $accessReasonValues
  |  needToSend: $needToSend
  |  defaultReason: $defaultReason
  |]
  """.trimMargin()
}
