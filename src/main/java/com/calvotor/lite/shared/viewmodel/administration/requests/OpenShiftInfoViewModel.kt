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
                        title = translateRepository.translate("description"),
                        typeClass = ItemType.HEADER
                    )
                )
                add(TypedListItem(title = it, typeClass = ItemType.SINGLE_TEXT, color = "#55748E", clickable = false))
            }
            add(TypedListItem(title = translateRepository.translate("common_info"), typeClass = ItemType.HEADER))
            add(TypedListItem(title = translateRepository.translate("start_accessibility"), text = shift.start, typeClass = ItemType.PLAIN))
            add(TypedListItem(title = translateRepository.translate("end_accessibility"), text = shift.end, typeClass = ItemType.PLAIN))
            add(TypedListItem(title = translateRepository.translate("location_office"), text = shift.location, typeClass = ItemType.PLAIN))
            shift.position?.takeIf { it.isNotEmpty() }?.let {
                add(TypedListItem(title = translateRepository.translate("position"), text = shift.position, typeClass = ItemType.PLAIN))
            }
            if (shift.skills.isNotEmpty()) {
                add(
                    TypedListItem(
                        title = translateRepository.translate("skill"),
                        skills = shift.skills,
                        typeClass = ItemType.SKILLS
                    )
                )
            }
            shift.labels.takeIf { it.isNotEmpty() }?.let {
                add(
                    TypedListItem(
                        title = translateRepository.translate("labels"),
                        labels = it,
                        typeClass = ItemType.LABELS
                    )
                )
            }
            shift.employeeName?.let {
                add(
                    TypedListItem(
                        title = translateRepository.translate("employee"),
                        text = it,
                        typeClass = ItemType.PLAIN
                    )
                )
            }
            if (shift.lunches.isNotEmpty()) {
                add(
                    TypedListItem(
                        title = translateRepository.translate("lunches"),
                        text = shift.lunchesType,
                        typeClass = ItemType.HEADER
                    )
                )
                shift.lunches.forEach {
                    add(TypedListItem(title = it.numberName, text = it.timeRange, typeClass = ItemType.PLAIN))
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
                title = employee.fullName(),
                details = employee.skillsByLocation(shiftInfo.locationId),
                reviewer = employee.reviewer,
                onAccept = {
                    loading.value = CallbackEvent(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        requestsService.setShiftRequestStatus(
                            employee.requestId,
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
                                    text = translateRepository.translate("employee_assigned"),
                                    additionalInformation = translateRepository.format("employee_will_recieve_push", listOf(employee.fullName()))
                                )
                            )
                        }
                    }
                },
                onDecline = {
                    loading.value = CallbackEvent(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        requestsService.setShiftRequestStatus(employee.requestId, RequestStatus.DISMISSED, { message, _ ->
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
                text = translateRepository.translate("shift_is_on_the_exchange"),
                additionalInformation = translateRepository.translate("location_call_will_be_cancelled"),
                cancelable = true,
                onCancel = {
                    loading.value = CallbackEvent(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        locationCallService.setStatus(
                            requestId = callId,
                            status = RequestStatus.DISMISSED,
                            onSuccess = {
                                shiftInfo.status = ShiftsExchangeStatus.DISMISSED
                                shiftInfo.dismissedAccount = securityService.getReviewer()
                                updateCallback.value = CallbackEvent(true)
                            },
                            onError = { message, _ ->
                                messageCallback.value = CallbackEvent(message)
                            },
                            finallyAction = { loading.value = CallbackEvent(false) }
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
