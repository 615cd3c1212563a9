/*
 * Drives the administration screen for one selected shift. At construction it reads the shift from
 * TimeScheduleAdministrativeService, and construction fails if none is selected. Getters derive
 * permission flags, button labels and display rows from the shift's event each time they are read.
 * Publish toggling, deletion and cancelling a location call run on Dispatchers.Default through the
 * services. Results reach the UI only through the MutableStateFlow CallbackEvent fields. Deletion
 * and exchange cancelling first post a DialogCallback and do their work only when the UI invokes
 * its positiveAction.
 */
package com.calvotor.lite.shared.viewmodel.timeschedule

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.ShiftInfo
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.network.dto.RequestStatus
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.ShiftSelectService
import com.calvotor.lite.shared.service.administration.LocationCallService
import com.calvotor.lite.shared.service.administration.TimeScheduleAdministrativeService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdministrativeShiftInfoViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved lazily by Koin on first access; init reads timeScheduleAdministrativeService, so
     * that one is resolved during construction.
     */
    private val timeScheduleAdministrativeService: TimeScheduleAdministrativeService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val shiftSelectService: ShiftSelectService by inject()
    private val securityService: SecurityService by inject()
    private val locationCallService: LocationCallService by inject()

    /**
     * Set to true before each background call and back to false in the service's function or
     * finally callback, whether the call succeeds or fails.
     */
    val loading = MutableStateFlow(CallbackEvent(false))
    /**
     * Carries the service's failure text; the null initial payload means no event has been posted
     * yet.
     */
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    val backCallback = MutableStateFlow(CallbackEvent<Boolean>(null))
    val updateCallback = MutableStateFlow(CallbackEvent<Boolean>(null))
    val createLocationCallCallBack = MutableStateFlow(CallbackEvent<Boolean>(null))
    val dialogCallback = MutableStateFlow(CallbackEvent<DialogCallback>(null))

    /**
     * Captured once; togglePublished and shiftEditClicked read the service's selectedShiftInfo
     * again instead of this field.
     */
    val shiftInfo: ShiftInfo
    private val inThePast: Boolean

    init {
        shiftInfo = timeScheduleAdministrativeService.selectedShiftInfo
            ?: throw RuntimeException("Shift should be selected")
        // Fixed at construction: true only when the event has a start earlier than now; a missing
        // event or start gives false.
        inThePast = shiftInfo.timeScheduleEvent?.start?.let {
            TargUtils.isBefore(it, Clock.System.now())
        } ?: false
    }

    /**
     * These getters recompute from the current event on each read, so later mutations of the event
     * change the buttons and flags.
     */
    private val onShiftsExchange: Boolean
        get() = shiftInfo.timeScheduleEvent?.isOnShiftsExchange() ?: false

    private val shiftNotAllowedToAccount: Boolean
        get() = shiftInfo.timeScheduleEvent?.shiftNotAllowedToAccount ?: false

    /**
     * Each action needs its permission and also needs the shift to be neither blocked for
     * accounting nor on the exchange; with edit permission but on the exchange, editAvailable is
     * false.
     */
    val editAvailable: Boolean
        get() = securityService.checkRole(PermissionAccess.WFM_SCHEDULE_EDIT) && !shiftNotAllowedToAccount && !onShiftsExchange

    val deleteAvailable: Boolean
        get() = securityService.checkRole(PermissionAccess.WFM_SCHEDULE_DELETE) && !shiftNotAllowedToAccount && !onShiftsExchange

    val publishAvailable: Boolean
        get() = securityService.checkRole(PermissionAccess.WFM_SCHEDULE_PUBLISH) && !shiftNotAllowedToAccount && !onShiftsExchange

    private val published: Boolean
        get() = shiftInfo.timeScheduleEvent?.published ?: false

    /**
     * Cases are checked in order: a published open shift on the exchange offers cancelling the
     * exchange, any other published shift offers unpublishing, and unpublished or blocked shifts
     * get null.
     */
    val redButtonText: String?
        get() = when {
            shiftNotAllowedToAccount -> null
            published && shiftInfo.isOpenShift && onShiftsExchange -> translateRepository.translate("cancel_shifts_exchange")
            published -> translateRepository.translate("cancel_shift_publishing")
            else -> null
        }

    /**
     * An unpublished shift offers publishing; a published open shift that is not on the exchange
     * and whose start was not in the past at construction offers sending it to the exchange;
     * otherwise null.
     */
    val blueButtonText: String?
        get() = when {
            shiftNotAllowedToAccount -> null
            !published -> translateRepository.translate("publish_shift")
            !onShiftsExchange && shiftInfo.isOpenShift && !inThePast -> translateRepository.translate("to_shifts_exchange")
            else -> null
        }

    /**
     * Uses the same first condition as redButtonText; every other unblocked case toggles
     * publishing, which for a published shift unpublishes it.
     */
    fun redButtonClicked() {
        when {
            shiftNotAllowedToAccount -> {}
            published && shiftInfo.isOpenShift && onShiftsExchange -> cancelShiftsExchange()
            else -> togglePublished()
        }
    }

    /**
     * For a published, unblocked shift this only signals createLocationCallCallBack; the exchange,
     * open-shift and past checks from blueButtonText are not repeated here.
     */
    fun blueButtonClicked() {
        when {
            shiftNotAllowedToAccount -> {}
            !published -> togglePublished()
            else -> createLocationCallCallBack.value = CallbackEvent(true)
        }
    }

    /**
     * Unlike redButtonText and blueButtonText, this label ignores the exchange and blocking flags.
     */
    val publishButtonText: String?
        get() = translateRepository.translate(if (published) "cancel_shift_publishing" else "publish_shift")

    /**
     * Rebuilt on every read in a fixed order: description, common info, start, end, employee,
     * location, position, skills, labels, lunches and the shift result.
     */
    val items: ArrayList<TypedListItem>
        get() {
            val shift = shiftInfo
            val shiftInfoItemList = arrayListOf<TypedListItem>()

            // ifEmpty turns an empty description into null, so the header and text rows appear
            // only for non-empty text.
            shift.description?.let { shiftDescription ->
                shiftDescription.ifEmpty { null }?.let {
                    shiftInfoItemList.add(TypedListItem(translateRepository.translate("description"), type = ItemType.HEADER))
                    shiftInfoItemList.add(TypedListItem(it, type = ItemType.SINGLE_TEXT, textColor = "#55748E"))
                }
            }

            // This header is always added, even when every following common-info row is skipped.
            shiftInfoItemList.add(TypedListItem(translateRepository.translate("common_info"), type = ItemType.HEADER))

            shift.readableStart?.let {
                shiftInfoItemList.add(TypedListItem(translateRepository.translate("start_accessibility"), it, type = ItemType.PLAIN))
            }

            shift.readableEnd?.let {
                shiftInfoItemList.add(TypedListItem(translateRepository.translate("end_accessibility"), it, type = ItemType.PLAIN))
            }

            shift.availableEmployeesText?.takeIf { it.isNotEmpty() }?.let {
                // The different-location variant is used only when shiftNotAllowedToEmployee is
                // true; its caption is from_different_location when employeeNotAllowedToAccount is
                // true, and on_different_location when it is false or null.
                if (shift.timeScheduleEvent?.shiftNotAllowedToEmployee == true) {
                    shiftInfoItemList.add(
                        TypedListItem(
                            key = translateRepository.translate("employee"),
                            value = shift.availableEmployeesText ?: "",
                            type = ItemType.DIFFERENT_LOCATION,
                            differentLocationText = DIUtils.translateRepository.translate(
                                if (shift.timeScheduleEvent?.employeeNotAllowedToAccount == true) "from_different_location" else "on_different_location"
                            )
                        )
                    )
                } else {
                    shiftInfoItemList.add(
                        TypedListItem(
                            key = translateRepository.translate("employee"),
                            value = shift.availableEmployeesText ?: "",
                            type = ItemType.PLAIN
                        )
                    )
                }
            }

            shift.location?.name?.takeIf { it.isNotEmpty() }?.let {
                shiftInfoItemList.add(
                    TypedListItem(
                        key = translateRepository.translate("location_office"),
                        value = shift.location?.name ?: "",
                        type = ItemType.PLAIN
                    )
                )
            }

            shift.position?.name?.takeIf { it.isNotEmpty() }?.let {
                shiftInfoItemList.add(
                    TypedListItem(
                        key = translateRepository.translate("position"),
                        value = shift.position?.name ?: "",
                        type = ItemType.PLAIN
                    )
                )
            }

            // Skill entries with a null name are dropped, so two skills with one unnamed yield one
            // name.
            shift.skills?.takeIf { it.isNotEmpty() }?.let { skills ->
                shiftInfoItemList.add(
                    TypedListItem(
                        key = translateRepository.translate("skill"),
                        type = ItemType.SKILLS,
                        skills = skills.mapNotNull { it.name }
                    )
                )
            }

            shift.labels?.takeIf { it.isNotEmpty() }?.let { labels ->
                shiftInfoItemList.add(
                    TypedListItem(
                        key = translateRepository.translate("labels"),
                        labels = labels,
                        type = ItemType.LABELS
                    )
                )
            }

            // The lunches header row carries lunchInfo as its value, followed by one PLAIN row per
            // lunch.
            if (shift.lunchesWithReadableName.isNotEmpty()) {

                shiftInfoItemList.add(
                    TypedListItem(
                        key = translateRepository.translate("lunches"),
                        value = shift.lunchInfo,
                        type = ItemType.HEADER,
                    )
                )

                shift.lunchesWithReadableName.forEach {
                    shiftInfoItemList.add(
                        TypedListItem(
                            key = it.readableName,
                            value = it.readableTimeRange,
                            type = ItemType.PLAIN,
                        )
                    )
                }
            }

            // The result section exists only when there is an event; its single row shows
            // calculateWorkingTime formatted by TargUtils.toHourMinute.
            shift.timeScheduleEvent?.also { event ->
                val workingTime = event.calculateWorkingTime()

                shiftInfoItemList.add(TypedListItem(key = translateRepository.translate("result_of_the_shift"), type = ItemType.HEADER))

                shiftInfoItemList.add(TypedListItem(key = TargUtils.toHourMinute(workingTime), type = ItemType.PLAIN))
            }


            return shiftInfoItemList
        }

    /**
     * Does nothing, and leaves loading untouched, when no shift is selected in the service or it
     * has no event.
     */
    fun togglePublished() {
        timeScheduleAdministrativeService.selectedShiftInfo?.also { oldShift ->

            oldShift.timeScheduleEvent?.also { oldEvent ->
                loading.value = CallbackEvent(true)

                viewModelScope.launch(Dispatchers.Default) {
                    // copy() keeps oldEvent unchanged until the save succeeds; a published value
                    // of false is sent as true, and the reverse.
                    val newEvent = oldEvent.copy().apply {
                        published = !published
                    }
                    timeScheduleAdministrativeService.save(
                        event = newEvent,
                        fail = {
                            messageCallback.value = CallbackEvent(it)
                        },
                        function = {
                            loading.value = CallbackEvent(false)
                        },
                        success = {
                            timeScheduleAdministrativeService.selectedGroupItem?.groupedItems?.find { it.timeScheduleEventId == oldEvent.id }?.also {
                                // The grouped item is matched by timeScheduleEventId against
                                // oldEvent.id; without a match nothing is updated, but
                                // updateCallback still fires.
                                it.published = newEvent.published
                            }
                            updateCallback.value = CallbackEvent(true)
                        },
                        isEdit = true
                    )
                }
            }
        }
    }

    /**
     * Hands the currently selected shift to ShiftSelectService; with no selection nothing happens.
     */
    fun shiftEditClicked() {
        timeScheduleAdministrativeService.selectedShiftInfo?.also { shiftInfo ->
            shiftSelectService.initWithShiftInfo(shiftInfo)
        }
    }

    /**
     * Only asks for confirmation; deleteShiftConfirmed runs when the UI invokes positiveAction.
     */
    fun deleteShift() {
        dialogCallback.value = CallbackEvent(
            DialogCallback(
                title = translateRepository.translate("delete_shift"),
                message = translateRepository.translate("are_u_sure_u_want_to_delete_shift"),
                noButtonRequired = true,
                positiveAction = ::deleteShiftConfirmed
            )
        )
    }

    private fun deleteShiftConfirmed() {
        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {
            // delete receives no shift, so it acts on whatever the service itself holds; on
            // success backCallback asks the UI to leave the screen.
            timeScheduleAdministrativeService.delete(
                fail = {
                    messageCallback.value = CallbackEvent(it)
                },
                function = {
                    loading.value = CallbackEvent(false)
                },
                success = {
                    backCallback.value = CallbackEvent(true) // return back
                }
            )
        }
    }

    /**
     * Needs an event with a callId; the dialog's action dismisses that call with
     * RequestStatus.DISMISSED.
     */
    private fun cancelShiftsExchange() {
        shiftInfo.timeScheduleEvent?.apply {
            callId?.also { callId ->
                dialogCallback.value = CallbackEvent(
                    DialogCallback(
                        title = translateRepository.translate("shift_is_on_the_exchange"),
                        message = translateRepository.translate("location_call_will_be_cancelled"),
                        noButtonRequired = true,
                        positiveAction = {
                            loading.value = CallbackEvent(true)

                            viewModelScope.launch(Dispatchers.Default) {
                                // callId is the value captured when the dialog was built, not
                                // re-read when the action runs.
                                locationCallService.setStatus(
                                    callId = callId,
                                    status = RequestStatus.DISMISSED,
                                    success = {
                                        shiftInfo.timeScheduleEvent?.apply {
                                            // On success, clearing callId, callLocationIds and
                                            // requestedEmployees removes the shift's exchange data
                                            // before updateCallback asks the UI to refresh.
                                            this.callId = null
                                            this.callLocationIds = null
                                        }
                                        shiftInfo.requestedEmployees = mapOf()
                                        updateCallback.value = CallbackEvent(true)
                                    },
                                    fail = { msg, _ ->
                                        messageCallback.value = CallbackEvent(msg)
                                    },
                                    finally = {
                                        loading.value = CallbackEvent(false)
                                    }
                                )
                            }
                        }
                    )
                )
                // Returning here skips the throw below once a dialog has been posted.
                return
            }
        }

        // Reached when the event or its callId is null, which redButtonClicked can route here
        // whenever onShiftsExchange is true.
        throw RuntimeException("Location call should exists")
    }

    fun selectLocationCallType() {
        // Records in LocationCallService the SCHEDULE value of the SelectType declared on
        // TimeScheduleCreateLocationCallViewModel.
        locationCallService.selectedType = TimeScheduleCreateLocationCallViewModel.SelectType.SCHEDULE
    }

}
