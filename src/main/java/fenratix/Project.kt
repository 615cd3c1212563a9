/*
 * Holds one project record whose fields, except id, are all nullable, with a readable multi-line
 * toString.
 */
package fenratix

data class Project(
    val id: String,
    val name: String?,
    val description: String?,
    val startDate: Long?,
    val endDate: Long?,
    val supposedLaborCostsInHours: Double?,
    val contourIds: String?,
    val accountIds: String?,
    val type: String?,
    val status: String?
) {
  /**
   * contourIds and accountIds are single strings printed as-is, and trimMargin removes the
   * indentation before each pipe.
   */
  override fun toString(): String = """
  |Project [
  |  id: $id
  |  name: $name
  |  description: $description
  |  startDate: $startDate
  |  endDate: $endDate
  |  supposedLaborCostsInHours: $supposedLaborCostsInHours
  |  contourIds: $contourIds
  |  accountIds: $accountIds
  |  type: $type
  |  status: $status
  |]
  """.trimMargin()
}
