/*
 * Immutable record tying a uri and note to an eventId; only id is required, and sending of the
 * file and its note is flagged separately.
 */
package fenratix

data class AccessEventFile(
  val id: String,
  val eventId: String?,
  val employeeId: String?,
  val uri: String?,
  val note: String?,
  val deleted: Boolean?,
  val needToSend: Boolean?,
  val needToSendNote: Boolean?,
  val fromPhotoIdentification: Boolean?
) {
  /**
   * Prints one field per indented line instead of the data class default single-line form.
   */
  override fun toString(): String =
"""
  |AccessEventFile [
  |  id: $id
  |  eventId: $eventId
  |  employeeId: $employeeId
  |  uri: $uri
  |  note: $note
  |  deleted: $deleted
  |  needToSend: $needToSend
  |  needToSendNote: $needToSendNote
  |  fromPhotoIdentification: $fromPhotoIdentification
  |]
  """.trimMargin()
}
