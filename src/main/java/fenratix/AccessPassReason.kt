/*
 * Holds one access pass reason as an immutable value in which only id is required. Equality,
 * hashCode and copy use all eleven constructor fields.
 */
package fenratix

data class AccessPassReason (
    val id: String,
    val name: String?,
    val passBeginningName: String?,
    val passEndName: String?,
    val color: String?,
    val categoryId: String?,
    val inputType: String?,
    val startingDirection: String?,
    val accounted: Boolean?,
    val queryForNextReason: Boolean?,
    val withoutEnd: Boolean?
) {
    /**
     * trimMargin strips each line up to its bar and drops the blank first and last lines, so every
     * field prints on its own line and any absent value prints as null.
     */
    override fun toString(): String = """
  |AccessPassReason [
  |  id: $id
  |  name: $name
  |  passBeginningName: $passBeginningName
  |  passEndName: $passEndName
  |  color: $color
  |  categoryId: $categoryId
  |  inputType: $inputType
  |  startingDirection: $startingDirection
  |  accounted: $accounted
  |  queryForNextReason: $queryForNextReason
  |  withoutEnd: $withoutEnd
  |]
  """.trimMargin()
}
