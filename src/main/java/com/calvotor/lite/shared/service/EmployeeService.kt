/*
 * Loads employees and groups from the administrative and shift-exchange APIs, caches them, and
 * serves the cached data as EmployeeGroupItem lists for browsing the group tree and searching by
 * name. loadEmployeesAndAvailability fills the shared cache through applyLoadedData, and
 * selectEmployeeSearch, loadModelsForGroup and loadExternalGroups only read that cache, so they
 * return empty results until a load has succeeded. Callers set selectedCallId and selectForShift
 * before loading; these choose the data source, the location filter and whether availabilities are
 * fetched. Each suspend method reports through success or fail callbacks and calls endLoading from
 * finally, and clear resets the cache between sessions.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.EmployeeInfo
import com.calvotor.lite.shared.model.items.EmployeeGroupItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.api.ApiException
import com.calvotor.lite.shared.network.api.administration.EmployeeAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.EmployeePhotoAdministrativeApi
import com.calvotor.lite.shared.network.api.administration.ShiftsExchangeApi
import com.calvotor.lite.shared.network.api.administration.TimeAvailabilityEventAdministrativeApi
import com.calvotor.lite.shared.network.dto.Employee
import com.calvotor.lite.shared.network.dto.EmployeeRequest
import com.calvotor.lite.shared.network.dto.Group
import com.calvotor.lite.shared.network.dto.InstantRangeRequest
import com.calvotor.lite.shared.network.dto.timeAvailability.TimeAvailabilityEvent
import com.calvotor.lite.shared.repository.ITranslateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import kotlinx.uuid.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EmployeeService : KoinComponent {

    internal val translateRepository by inject<ITranslateRepository>()
    private val logService by inject<ILogService>()
    private val checkNetworkService by inject<ICheckNetworkService>()
    private val employeeAdministrativeApi by inject<EmployeeAdministrativeApi>()
    private val securityService by inject<SecurityService>()
    private val timeAvailabilityEventAdministrativeApi by inject<TimeAvailabilityEventAdministrativeApi>()
    private val employeePhotoAdministrativeApi by inject<EmployeePhotoAdministrativeApi>()
    private val shiftsExchangeApi by inject<ShiftsExchangeApi>()
    private val selectService by inject<SelectService>()

    private var allGroups: List<Group> = emptyList()
    private var allEmployees = emptyList<Employee>()
    /**
     * The key type is nullable so the map can be indexed directly with a nullable parentId or
     * groupId; a missing or null id simply yields null.
     */
    private var allGroupsMappedById: Map<String?, EmployeeGroupItem> = emptyMap()
    private var allEmployeesMapped: List<EmployeeGroupItem> = emptyList()
    /**
     * Stays null when availabilities were not requested or when their request failed.
     */
    private var allAvailabilities: Map<UUID, List<TimeAvailabilityEvent>>? = null

    /**
     * Emits the number of employees passed in as selected each time data is applied.
     */
    val employeeSelectedCallback = MutableStateFlow(CallbackEvent<Int?>(null))
    /**
     * A non-null value switches loading to the employees available for this call, and manualAssign
     * requires it.
     */
    var selectedCallId: UUID? = null
    /**
     * When true, employee lists are filtered by the selected locations and managers also load
     * availabilities.
     */
    var selectForShift: Boolean = false
    var selectSupervisor: Boolean = false

    /**
     * Everything passes when not selecting for a shift or when no location is selected; otherwise
     * an employee must share at least one location id, and group items (no employee) are rejected.
     */
    private fun matchesSelectedLocations(item: EmployeeGroupItem): Boolean {
        if (!selectForShift || selectService.selectedLocations.isEmpty()) return true
        val locations = selectService.selectedLocations
        val employeeLocationIds = item.employee?.locationIds ?: return false
        return locations.any { location -> employeeLocationIds.contains(location.id) }
    }

    // Collects the groups of the given ids together with all their parent groups
    private fun collectGroupAncestors(
        leafGroupIds: List<String?>,
        allGroups: List<Group>
    ): List<Group> {
        val groupsById = allGroups.associateBy { it.id }
        // The linked set removes shared ancestors and keeps first-seen order: leaves A and B under
        // parent P give A, P, B. An id missing from groupsById is still collected but ends the
        // walk, and mapNotNull drops it.
        val collectedIds = linkedSetOf<String>()
        leafGroupIds.forEach { groupId ->
            var currentGroupId = groupId
            while (currentGroupId != null) {
                collectedIds += currentGroupId
                currentGroupId = groupsById[currentGroupId]?.parentId
            }
        }
        return collectedIds.mapNotNull { groupsById[it] }
    }

    private fun applyLoadedData(
        employees: List<Employee>,
        groups: List<Group>,
        availabilitiesByEmployeeId: Map<UUID, List<TimeAvailabilityEvent>>?,
        selectedEmployees: Set<Employee>,
        start: Instant,
        end: Instant,
        callback: (List<EmployeeGroupItem>) -> Unit,
    ) {
        allAvailabilities = availabilitiesByEmployeeId
        allEmployees = employees
        allGroups = groups
        allGroupsMappedById = groups.associate { it.id to EmployeeGroupItem(null, it) }
        allEmployeesMapped = employees.map { employee ->
            EmployeeGroupItem(
                employee,
                null,
                availabilitiesByEmployeeId?.get(employee.id)?.map { it.apply { shiftStart = start; shiftEnd = end } }
            )
        }
        // Selection is matched by employee id, not by object identity, so freshly loaded Employee
        // instances are still recognised.
        val selectedById = selectedEmployees.associateBy { it.id }
        allEmployeesMapped.forEach { item ->
            if (selectedById[item.employee?.id] != null) {
                item.onCheckedChange(true)
            }
        }
        // Reports the size of the incoming selection, even if some selected employees are absent
        // from the loaded list.
        employeeSelectedCallback.value = CallbackEvent(selectedEmployees.size)
        // Only root groups (no parent) are returned, as the top level of the tree.
        callback(allGroupsMappedById.values.filter { it.group?.parentId == null }.toList())
    }

    fun selectEmployeeSearch(input: String): List<EmployeeGroupItem> {
        // The location filter applies only to employees; matching groups are added below without
        // it.
        val filteredEmployees = allEmployeesMapped.filter { matchesSelectedLocations(it) }
        val filteredModels = filteredEmployees
            .filter { it.name.contains(input, ignoreCase=true) }
            .toMutableList()
        // Root groups are never offered as search results.
        filteredModels.addAll(allGroups.filter { it.name?.contains(input, ignoreCase=true) == true && it.parentId != null }
            .map { EmployeeGroupItem(null, it) })
        // Each result is bucketed under its parent group item. Results whose parent is not cached
        // get a null key, and sortedBy puts those buckets first.
        return filteredModels
            .groupBy { allGroupsMappedById[if (it.isGroup) it.group?.parentId else it.employee?.groupId] }
            .entries
            .sortedBy { it.key?.name }
            .flatMap {
                // This mutates the cached group item, so it keeps displayPath set in later tree
                // views too.
                it.key?.displayPath = true
                // A parent header is emitted only for non-root parents. Inside a bucket, groups
                // come before employees because false sorts first, and items are then ordered by
                // name.
                listOfNotNull(it.key).filter { item -> item.group?.parentId != null } + it.value.sortedWith(
                    compareBy(
                        { m -> !m.isGroup },
                        { m -> m.name })
                )
            }
    }

    suspend fun loadAdministrativeEmployees(fail: (message: String) -> Unit, endLoading: () -> Unit, success: (List<Employee>) -> Unit) {
        try {
            // Returning here still runs the finally block, so endLoading is called after the fail
            // message.
            if (!checkNetworkService.isNetworkAvailable())
                return fail(translateRepository.translate("network_connection_is_required"))

            // Takes only the first emission and replaces the cache that search reads.
            allEmployees = employeeAdministrativeApi.getEmployees().first()
            success(allEmployees)
        }
        catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"))
            logService.log(e)
        }
        finally {
            endLoading()
        }
    }

    fun search(text: String?): List<Employee> {
        // Null or empty text returns the whole cache; matching is case-insensitive through
        // lowercase on both sides.
        return if (!text.isNullOrEmpty()) {
            allEmployees.filter {
                it.fullName.lowercase()
                    .contains(text.lowercase())
            }
        } else {
            allEmployees
        }
    }

    suspend fun manualAssign(employeeId: UUID?, success: () -> Unit, messageCallback: (message: String) -> Unit, fail: (message: String, close: Throwable?) -> Unit, endLoading: () -> Unit) {
        try {
            // The call id is checked before the employee id. Either missing value throws here, is
            // caught below and is reported as connection_failed.
            shiftsExchangeApi.manualAssign(selectedCallId ?: throw RuntimeException("call should be selected"), employeeId ?: throw RuntimeException("employee should be selected")).first()
            success()
        }
        catch (e: Exception) {
            // A 400 response means the employee already has a shift. It goes to messageCallback
            // instead of fail and is not logged.
            if ((e as? ApiException)?.responseCode == 400)
                messageCallback(translateRepository.translate("employee_has_shift"))
            else {
                fail(translateRepository.translate("connection_failed"), null)
                logService.log(e)
            }
        }
        finally {
            endLoading()
        }
    }

    suspend fun loadEmployeesAndAvailability(
        selected: Set<Employee>,
        start: Instant,
        end: Instant,
        success: (List<EmployeeGroupItem>) -> Unit,
        fail: (message: String, close: Throwable?) -> Unit,
        endLoading: () -> Unit,
    ) {
        // The local copy allows a smart cast and keeps the branch stable if the property changes
        // during suspension.
        val selectedCallId = selectedCallId
        try {
            if (selectedCallId == null) {
                combine(
                    employeeAdministrativeApi.getEmployees(),
                    employeeAdministrativeApi.getGroups(),
                ) { employees, groups ->

                    val isManager = securityService.checkRole(PermissionAccess.SCHEDULE) &&
                        securityService.getEmployeeId() != null ||
                        securityService.checkRole(PermissionAccess.TIME_SCHEDULE_WRITE)

                    // Availabilities are optional: a failed request leaves them empty
                    val allAvailabilities = if (selectForShift && isManager) {
                        try {
                            timeAvailabilityEventAdministrativeApi.getAllTimeAvailabilities(
                                request = InstantRangeRequest(start = start, end = end)
                            ).first().groupBy { it.employeeId!! }
                        } catch (_: Throwable) {
                            null
                        }
                    } else {
                        null
                    }

                    // Ancestors are collected for all employees, fired ones included, before fired
                    // employees are removed.
                    val groupsWithAncestors = collectGroupAncestors(employees.map { it.groupId }, groups)
                    applyLoadedData(
                        employees = employees.filterNot { it.fired },
                        groups = groupsWithAncestors,
                        availabilitiesByEmployeeId = allAvailabilities,
                        selectedEmployees = selected,
                        start = start,
                        end = end,
                        callback = success,
                    )
                }.first()
            }
            else {
                combine(
                    shiftsExchangeApi.availableToAssign(selectedCallId),
                    employeeAdministrativeApi.getGroups()
                ) { employees, groups ->
                    val groupsWithAncestors = collectGroupAncestors(employees.map { it.groupId }, groups)
                    // Availabilities come from the call's own response here, regardless of
                    // selectForShift or manager role.
                    applyLoadedData(
                        employees = employees.map { it.toEmployee() },
                        groups = groupsWithAncestors,
                        availabilitiesByEmployeeId = employees.associate { it.id to it.availability },
                        selectedEmployees = selected,
                        start = start,
                        end = end,
                        callback = success,
                    )
                }.first()
            }
        }
        catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), null)
            logService.log(e)
        }
        finally {
            endLoading()
        }
    }

    fun loadModelsForGroup(groupId: String?): List<EmployeeGroupItem> {
        // A null groupId yields the root groups together with the employees that have no group.
        val itemsForTheCurrentGroup = allGroupsMappedById.values.filter { it.group?.parentId == groupId }
        val employeesForTheCurrentGroup = allEmployeesMapped.filter { matchesSelectedLocations(it) }.filter { it.employee?.groupId == groupId }
        return itemsForTheCurrentGroup + employeesForTheCurrentGroup
    }

    fun loadExternalGroups(
        itemId: String?,
        resultList: MutableList<EmployeeGroupItem> = mutableListOf()
    ): MutableList<EmployeeGroupItem> {
        // Walks upward and excludes the starting item: for chain C→B→A, starting at C returns [B,
        // A]. It stops when an id or parent is not cached.
        val currentGroup = allGroupsMappedById[itemId] ?: return resultList
        val parentGroup = allGroupsMappedById[currentGroup.group?.parentId] ?: return resultList

        resultList.add(parentGroup)
        return loadExternalGroups(parentGroup.group?.id, resultList)
    }

    suspend fun loadEmployeeInfo(filterEmptySkills: Boolean, employee: Employee?, success: (employeeInfo: EmployeeInfo) -> Unit, fail: (message: String, close: Throwable?) -> Unit, endLoading: () -> Unit) {
        try {
            val employeeId = employee?.id ?: throw RuntimeException("Employee should be selected")

            // The lambda parameter employee shadows the method argument; employeeId was taken from
            // the argument before this point.
            combine(
                employeeAdministrativeApi.getInfo(employeeId),
                employeePhotoAdministrativeApi.getEmployeesPhoto(employeeId),
            ) { employee, employeePhoto ->
                EmployeeInfoAssembler(success, employeeId, filterEmptySkills, this@EmployeeService)(employee, employeePhoto)
            }.first()
        }
        catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), null)
            logService.log(e)
        }
        finally {
            endLoading()
        }
    }

    /**
     * Returns the group followed by its ancestor chain from allGroups. Nameless groups are
     * filtered out at every level of the recursion.
     */
    private fun groupList(group: Group): List<Group> {
        val result = mutableListOf<Group>()
        result.add(group)
        group.parentId?.let { allGroups.firstOrNull { g -> g.id == it }?.apply { result.addAll(groupList(this)) } }
        return result.filter { it.name != null }
    }

    suspend fun updateEmployee(id: UUID, request: EmployeeRequest, fail: (message: String, close: Throwable?) -> Unit, endLoading: () -> Unit, success: () -> Unit) {
        try {
            // Only the first emission is awaited; any error is reported as connection_failed and
            // logged.
            employeeAdministrativeApi.updateEmployee(id, request = request).first()
            success()
        }
        catch (e: Throwable) {
            fail(translateRepository.translate("connection_failed"), null)
            logService.log(e)
        }
        finally {
            endLoading()
        }
    }

    /**
     * Leaves selectSupervisor and employeeSelectedCallback unchanged.
     */
    fun clear() {
        selectedCallId = null
        selectForShift = false
        allEmployees = emptyList()
        allGroups = emptyList()
        allGroupsMappedById = emptyMap()
        allEmployeesMapped = emptyList()
        allAvailabilities = null
    }
}
