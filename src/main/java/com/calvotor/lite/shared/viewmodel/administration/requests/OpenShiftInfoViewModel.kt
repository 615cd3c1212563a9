package com.calvotor.lite.shared.viewmodel.administration.requests

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.items.AcceptDeclineItem
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeCardType
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeEmployeeResponse
import com.calvotor.lite.shared.network.dto.shiftsExchange.ShiftsExchangeStatus
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.EmployeeService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SelectService
import com.calvotor.lite.shared.service.administration.LocationCallService
import com.calvotor.lite.shared.service.administration.RequestsService
import com.calvotor.lite.shared.viewmodel.ViewModel
import com.calvotor.lite.shared.viewmodel.timeschedule.TimeScheduleCreateLocationCallViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OpenShiftInfoViewModel : ViewModel(), KoinComponent {

    private val requestsService: RequestsService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val securityService: SecurityService by inject()
    private val selectService: SelectService by inject()
    private val employeeService: EmployeeService by inject()
    private val locationCallService: LocationCallService by inject()

    val editAvailable = securityService.checkRole(PermissionAccess.WFM_SCHEDULE_EDIT)

    val shiftInfo = requestsService.selectedOpenShiftRequestInfo
        ?: throw RuntimeException("Shift info not selected!")

    fun checkStatusIs(status: ShiftsExchangeStatus) = shiftInfo.status == status
    fun checkStatusIsNot(status: ShiftsExchangeStatus) = shiftInfo.status != status
    fun checkShiftTypeIs(type: ShiftsExchangeCardType) = shiftInfo.type == type

    // Names of the location call locations, joined with ", "
    fun getLocationCallLocations(): String {
        return shiftInfo.locationCallLocations?.map { it.name }.orEmpty().fold("") { acc, s ->
            if (acc.isEmpty()) s else "$acc, $s"
        }
    }

    fun getOutputShiftPendingDescription(): String? {
        return if (shiftInfo.type == ShiftsExchangeCardType.OUTPUT_SHIFT &&
            shiftInfo.status == ShiftsExchangeStatus.PENDING
        ) {
            if (shiftInfo.pendingEmployees.isEmpty()) {
                translateRepository.translate("waiting_for_employees_from_other_locations_response")
            } else {
                translateRepository.translate("awaiting_confirmation_of_the_employee_by_the_administrator_of_another_location")
            }
        } else null
    }

    fun getShiftInfoItems(): ArrayList<TypedListItem> {
        val shift = shiftInfo
        return arrayListOf<TypedListItem>().apply {
            shift.description?.takeIf { it.isNotEmpty() }?.let {
                add(
                    TypedListItem(
                        key = translateRepository.translate("description"),
                        type = ItemType.HEADER
                    )
                )
                add(TypedListItem(key = it, type = ItemType.SINGLE_TEXT, textColor = "#55748E", borderBottomRequired = false))
            }
            add(TypedListItem(key = translateRepository.translate("common_info"), type = ItemType.HEADER))
            add(TypedListItem(key = translateRepository.translate("start_accessibility"), value = shift.start, type = ItemType.PLAIN))
            add(TypedListItem(key = translateRepository.translate("end_accessibility"), value = shift.end, type = ItemType.PLAIN))
            add(TypedListItem(key = translateRepository.translate("location_office"), value = shift.location, type = ItemType.PLAIN))
            shift.position?.takeIf { it.isNotEmpty() }?.let {
                add(TypedListItem(key = translateRepository.translate("position"), value = it, type = ItemType.PLAIN))
            }
            if (shift.skills.isNotEmpty()) {
                add(
                    TypedListItem(
                        key = translateRepository.translate("skill"),
                        skills = shift.skills,
                        type = ItemType.SKILLS
                    )
                )
            }
            shift.labels.takeIf { it.isNotEmpty() }?.let {
                add(
                    TypedListItem(
                        key = translateRepository.translate("labels"),
                        labels = it,
                        type = ItemType.LABELS
                    )
                )
            }
            shift.employeeName?.let {
                add(
                    TypedListItem(
                        key = translateRepository.translate("employee"),
                        value = it,
                        type = ItemType.PLAIN
                    )
                )
            }
            if (shift.lunches.isNotEmpty()) {
                add(
                    TypedListItem(
                        key = translateRepository.translate("lunches"),
                        value = shift.lunchesType,
                        type = ItemType.HEADER
                    )
                )
                shift.lunches.forEach {
                    add(TypedListItem(key = it.numberName, value = it.timeRange, type = ItemType.PLAIN))
                }
            }
        }
    }

    fun getDeclinedEmployees(): List<ShiftsExchangeEmployeeResponse> {
        return shiftInfo.declinedEmployees
    }

    fun getConfirmedEmployee(): ShiftsExchangeEmployeeResponse? {
        return shiftInfo.confirmedEmployee
    }

    fun getDismissedAccount(): String {
        return shiftInfo.dismissedAccount.orEmpty()
    }

    fun getPendingEmployees(): List<AcceptDeclineItem> {
        return shiftInfo.pendingEmployees.map { employee ->
            AcceptDeclineItem(
                employeeName = employee.fullName(),
                skills = employee.skillsByLocation(shiftInfo.locationId),
                reviewer = employee.reviewer,
                acceptClicked = {
                    loading.value = CallbackEvent(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        requestsService.setShiftRequestStatus(
                            employee.requestId!!,
                            RequestStatus.CONFIRMED,
                            { message, _ -> messageCallback.value = CallbackEvent(message) },
                            { loading.value = CallbackEvent(false) }) {
                            shiftInfo.status = ShiftsExchangeStatus.CONFIRMED
                            shiftInfo.employeeName = employee.fullName()
                            employee.reviewer = securityService.getReviewer()
                            shiftInfo.confirmedEmployee = employee
                            shiftInfo.declinedEmployees = shiftInfo.declinedEmployees + shiftInfo.pendingEmployees.filter { it.requestId != employee.requestId }
                            shiftInfo.pendingEmployees = listOf()
                            updateCallback.value = CallbackEvent(true)
                            dialogCallback.value = CallbackEvent(
                                DialogCallback(
                                    title = translateRepository.translate("employee_assigned"),
                                    message = translateRepository.format("employee_will_recieve_push", listOf(employee.fullName()))
                                )
                            )
                        }
                    }
                },
                declineClicked = {
                    loading.value = CallbackEvent(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        requestsService.setShiftRequestStatus(employee.requestId!!, RequestStatus.DISMISSED, { message, _ ->
                            messageCallback.value = CallbackEvent(message)
                        }, {
                            loading.value = CallbackEvent(false)
                        }) {
                            if (shiftInfo.type == ShiftsExchangeCardType.OPEN_SHIFT) {
                                shiftInfo.status = ShiftsExchangeStatus.DISMISSED
                            }
                            shiftInfo.pendingEmployees = shiftInfo.pendingEmployees.filter { it.requestId != employee.requestId }
                            employee.reviewer = securityService.getReviewer()
                            shiftInfo.declinedEmployees = shiftInfo.declinedEmployees + listOf(employee)
                            updateCallback.value = CallbackEvent(true)
                        }
                    }
                }
            )
        }
    }

    val loading = MutableStateFlow(CallbackEvent(false))

    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))

    val updateCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))

    val dialogCallback = MutableStateFlow(CallbackEvent<DialogCallback?>(null))

    fun cancelShiftsExchange() {
        val callId = shiftInfo.callId ?: throw RuntimeException("Location call should exists")
        dialogCallback.value = CallbackEvent(
            DialogCallback(
                title = translateRepository.translate("shift_is_on_the_exchange"),
                message = translateRepository.translate("location_call_will_be_cancelled"),
                noButtonRequired = true,
                positiveAction = {
                    loading.value = CallbackEvent(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        locationCallService.setStatus(
                            callId = callId,
                            status = RequestStatus.DISMISSED,
                            success = {
                                shiftInfo.status = ShiftsExchangeStatus.DISMISSED
                                shiftInfo.dismissedAccount = securityService.getReviewer()
                                updateCallback.value = CallbackEvent(true)
                            },
                            fail = { message, _ ->
                                messageCallback.value = CallbackEvent(message)
                            },
                            finally = { loading.value = CallbackEvent(false) }
                        )
                    }
                }
            ))
    }

    fun prepareAddLocations() {
        selectService.selectedLocations = shiftInfo.locationCallLocations.orEmpty()
        locationCallService.selectedType = TimeScheduleCreateLocationCallViewModel.SelectType.REQUESTS
    }

    fun selectLocationCall() {
        employeeService.selectedCallId = shiftInfo.callId
    }
}
