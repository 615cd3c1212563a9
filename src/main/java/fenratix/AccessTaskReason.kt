/*
 * Holds one task reason as an immutable value. The dates are Long values and the employee ids are
 * a single String.
 */
package fenratix

data class AccessTaskReason (
    val id: String,
    val projectId: String?,
    val name: String?,
    val description: String?,
    val color: String?,
    val categoryId: String?,
    val parentId: String?,
    val startDate: Long?,
    val endDate: Long?,
    val employeeIds: String?
) {
    /**
     * Prints one field per line inside brackets, and any field without a value prints as null.
     */
    override fun toString(): String = """
  |AccessTaskReason [
  |  id: $id
  |  projectId: $projectId
  |  name: $name
  |  description: $description
  |  color: $color
  |  categoryId: $categoryId
  |  parentId: $parentId
  |  startDate: $startDate
  |  endDate: $endDate
  |  employeeIds: $employeeIds
  |]
  """.trimMargin()
}
