/*
 * Loads paper expiration summaries together with employee groups, caches them in lookup maps, and
 * turns them into filtered, sorted list items for display. loadPapers must run first, because it
 * fills the employee, group and paper maps that loadPaperById reads later. Each list item carries
 * a callback that records its paper as selected, which is how loadPaperById knows which paper to
 * return. The public filter and sort fields are read on every loadPapers call. Results and errors
 * are reported through callbacks rather than return values, and the finally callback runs on every
 * path.
 */
package com.calvotor.lite.shared.service.administration

import com.calvotor.lite.shared.model.items.PapersEmployeeItem
import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.PapersAdministrativeApi
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.Group
import com.calvotor.lite.shared.network.dto.administration.PaperExpiration
import com.calvotor.lite.shared.network.dto.administration.PaperStatus
import com.calvotor.lite.shared.network.dto.administration.PaperType
import com.calvotor.lite.shared.network.dto.administration.SummaryRequest
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ICheckNetworkService
import com.calvotor.lite.shared.service.ILogService
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PapersService : KoinComponent {
    enum class PapersSortBy {
        NAME,
        STATUS
    }

    private val translateRepository: ITranslateRepository by inject()
    private val logService: ILogService by inject()
    private val checkNetworkService: ICheckNetworkService by inject()

    private val papersAdministrativeApi: PapersAdministrativeApi by inject()
    private val employeeAdministrativeApi: EmployeeAdministrativeApi by inject()

    var selectedStatuses: List<PaperStatus>? = null
    var selectedTypes: List<PaperType>? = null
    private var selectedPaperId: UUID? = null
    private var employeesById: Map<UUID, Employee>? = null
    private var employeeGroupsById: Map<String?, Group>? = null
    private var papersById: Map<UUID, PaperExpiration>? = null
    var sortBy: PapersSortBy = PapersSortBy.NAME

    /**
     * Counts how many filter groups are active, giving 0 to 2. For example, statuses [EXPIRED]
     * with types null gives 1 + 0 = 1.
     */
    fun selectedFiltersCount(): Int {
        return oneIfFalse(selectedStatuses.isNullOrEmpty()) +
            oneIfFalse(selectedTypes.isNullOrEmpty())
    }

    suspend fun loadPapers(
        fail: (String, Throwable?) -> Unit,
        finally: () -> Unit,
        date: Instant = Clock.System.now(),
        success: (List<PapersEmployeeItem>) -> Unit,
    ) = try {
        if (checkNetworkService.isNetworkAvailable()) {
            // Only the first combined emission is used, because of first(), so the lambda and
            // success run once per call.
            combine(
                papersAdministrativeApi.getPapers(SummaryRequest(date)),
                employeeAdministrativeApi.getGroups(),
            ) { paperExpirationResponse, groups ->
                employeesById = paperExpirationResponse.employees.associateBy { it.id }
                // Keys are nullable group ids, looked up later with an employee's groupId.
                employeeGroupsById = groups.associateBy { it.id }
                // Every paper gets the status of the list it came from
                papersById =
                    paperExpirationResponse.expired.associateBy { it.paperId }
                        .mapValues { (_, value) -> value.also { it.status = PaperStatus.EXPIRED } } +
                        paperExpirationResponse.expiring.associateBy { it.paperId }
                            .mapValues { (_, value) -> value.also { it.status = PaperStatus.EXPIRING } } +
                        paperExpirationResponse.active.associateBy { it.paperId }
                            .mapValues { (_, value) -> value.also { it.status = PaperStatus.ACTIVE } }

                // Papers whose employee is not in employeesById are dropped here. Before sorting,
                // items appear in expired, expiring, active order.
                val result =
                    (paperExpirationResponse.expired.mapNotNull { mapExpirationWithStatus(it, PaperStatus.EXPIRED) }
                        + paperExpirationResponse.expiring.mapNotNull { mapExpirationWithStatus(it, PaperStatus.EXPIRING) }
                        + paperExpirationResponse.active.mapNotNull { mapExpirationWithStatus(it, PaperStatus.ACTIVE) })
                        .run {
                            // A null or empty status selection means no filtering. Otherwise an
                            // item is kept if its status is any of the selected ones.
                            selectedStatuses?.let {
                                if (it.isNotEmpty())
                                    filter { papersEmployeeItem -> it.any { papersEmployeeItem.status == it } }
                                else this
                            } ?: this
                        }
                        .run {
                            selectedTypes?.let {
                                if (it.isNotEmpty())
                                    // The type filter compares each PaperType name with subHeader,
                                    // which holds the paper's name.
                                    filter { papersEmployeeItem -> it.any { it.name == papersEmployeeItem.subHeader } }
                                else this
                            } ?: this
                        }
                        .run {
                            // STATUS sorts by the enum constant's name as text, so the order is
                            // alphabetical rather than declaration order. sortedBy is stable, so
                            // equal keys keep their earlier order.
                            sortedBy { item: PapersEmployeeItem ->
                                when (sortBy) {
                                    PapersSortBy.NAME -> item.header
                                    PapersSortBy.STATUS -> item.status?.name
                                }
                            }
                        }

                success(result)
            }.first()
        } else {
            // When offline, fail gets a translated message with a null throwable, and finally
            // still runs.
            fail(translateRepository.translate("network_connection_is_required"), null)
        }
    } catch (e: Throwable) {
        // Errors from the APIs or from the callbacks themselves land here, and are both reported
        // to the caller and logged.
        fail(translateRepository.translate("connection_failed"), e)
        logService.log(e)
    } finally {
        finally()
    }

    /**
     * Runs synchronously against the cached maps. If no paper is selected or the id is not cached,
     * onPaperLoaded is skipped, but finally is still called.
     */
    fun loadPaperById(
        finally: () -> Unit,
        onPaperLoaded: (PaperExpiration) -> Unit,
    ) {
        try {
            selectedPaperId?.let { papersById?.get(it) }?.let {
                val employee = employeesById?.get(it.employeeId)
                val employeeGroup = employee?.groupId?.let { employeeGroupsById?.get(it) }

                // The display fields are written onto the cached PaperExpiration object itself,
                // with "-" when the employee or group is unknown.
                it.employeeGroup = employeeGroup?.name ?: "-"
                it.employeeName = employee?.fullName() ?: "-"

                onPaperLoaded.invoke(it)
            }
        } finally {
            finally()
        }
    }

    suspend fun loadPaperTypes(
        fail: (String, Throwable?) -> Unit,
        finally: () -> Unit,
        success: (List<PaperType>) -> Unit,
    ) = try {
        // Only the first emission of the types flow is delivered.
        success(papersAdministrativeApi.getTypes().first())
    } catch (e: Throwable) {
        fail(translateRepository.translate("connection_failed"), e)
        logService.log(e)
    } finally {
        finally()
    }

    private fun mapExpirationWithStatus(
        it: PaperExpiration,
        status: PaperStatus,
    ): PapersEmployeeItem? {
        // Returning null here lets the mapNotNull calls in loadPapers drop papers without a known
        // employee.
        val employee = employeesById?.get(it.employeeId) ?: return null
        // The trailing lambda stores this paper's id as selectedPaperId when invoked, which links
        // a list click to a later loadPaperById call.
        return PapersEmployeeItem(
            header = employee.fullName(),
            subHeader = it.paperName,
            status = status,
            { selectedPaperId = it.paperId },
        )
    }

    /**
     * Inverts a boolean into a count, so oneIfFalse(false) is 1 and oneIfFalse(true) is 0.
     */
    private fun oneIfFalse(condition: Boolean): Int {
        return if (!condition) 1 else 0
    }
}
