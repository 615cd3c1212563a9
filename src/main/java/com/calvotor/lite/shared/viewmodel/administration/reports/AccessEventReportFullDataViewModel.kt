/*
 * Turns one access event report, loaded through AccessEventReportDataBaseService, into an ordered
 * list of TypedListItem rows for display. load raises the loading flag and starts a coroutine that
 * calls the service with three callbacks: onError for failures, onLoadEnd as finallyAction, and a
 * trailing lambda that receives the data and builds the rows. All results leave through four
 * public MutableStateFlow fields, each holding a CallbackEvent, which observers read. Row order is
 * fixed: a date/direction header, then labelled detail rows, each added only when it has a value.
 * Location, notes and photo sections follow.
 */
package com.calvotor.lite.shared.viewmodel.administration.reports

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.SharedLocation
import com.calvotor.lite.shared.model.accessEvent.AccessEventType
import com.calvotor.lite.shared.model.items.ItemType
import com.calvotor.lite.shared.model.items.TypedListItem
import com.calvotor.lite.shared.network.dto.sync.AccessEventDataType
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.administration.AccessEventReportDataBaseService
import com.calvotor.lite.shared.viewmodel.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Gets its collaborators from Koin and holds no state beyond the four flows, so each load call
 * rebuilds the whole list from scratch.
 */
class AccessEventReportFullDataViewModel : ViewModel(), KoinComponent {

    /**
     * The inject delegate resolves both dependencies lazily, on first use inside load, not when
     * the view model is constructed.
     */
    private val accessEventReportService: AccessEventReportDataBaseService by inject()
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Starts false. load sets it to true, and only onLoadEnd sets it back to false.
     */
    val loading = MutableStateFlow(CallbackEvent(false))
    /**
     * Carries a user-facing message. It is set only by onError, which passes on the text the
     * service supplies.
     */
    val messageCallback = MutableStateFlow(CallbackEvent<String>(null))
    /**
     * Holds the NetworkIssue that TargUtils derives from the failure's Throwable. The Throwable
     * may be null.
     */
    val networkErrorCallback = MutableStateFlow(CallbackEvent<NetworkIssue?>(null))
    /**
     * Stays at a null CallbackEvent until the service delivers data. After that it holds the
     * complete row list built in load.
     */
    val items = MutableStateFlow(CallbackEvent<List<TypedListItem>>(null))

    /**
     * Called by the service on failure. It publishes the network issue first and the message
     * second, so an observer of both can see the issue before the text arrives.
     */
    private fun onError(message: String, e: Throwable?) {
        networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(e))
        messageCallback.value = CallbackEvent(message)
    }

    /**
     * Passed to the service as finallyAction. It is the only place where the loading flag is
     * cleared.
     */
    private fun onLoadEnd() {
        loading.value = CallbackEvent(false)
    }

    /**
     * Each call sets loading and launches its own coroutine. Nothing here cancels or waits for an
     * earlier call, so the last one to assign items wins.
     */
    fun load() {
        loading.value = CallbackEvent(true)
        // Dispatchers.Default keeps the service call and the many translate calls off the caller's
        // thread. Assigning a MutableStateFlow value is safe from any thread.
        viewModelScope.launch(Dispatchers.Default) {
            accessEventReportService.loadAccessEventData(
                fail = ::onError,
                finallyAction = ::onLoadEnd,
            ) { data ->
                with(items) {
                    // The list is built in full inside buildList and then published in a single
                    // assignment, so observers never see a partly built list.
                    value = CallbackEvent(
                        buildList<TypedListItem> {
                            // Translated once and reused by the header and the direction row. A
                            // missing event or direction passes an empty key to translate.
                            val direction =
                                translateRepository.translate(data.event?.direction?.name ?: "")
                            // Always the first row, even when event is null; its fields then fall
                            // back to empty strings. The title is the date, the value is the
                            // translated direction, and the time gets a leading space.
                            add(
                                TypedListItem(
                                    data.event?.getDateFormatted() ?: "",
                                    direction,
                                    ItemType.HEADER_SPREAD,
                                    " " + (data.event?.getTimeFormatted() ?: ""),
                                )
                            )
                            // Like the rows below, this row is skipped when its value is null or
                            // blank, so an absent field leaves no empty line.
                            val employeeName = data.employee?.fullName()
                            if (!employeeName.isNullOrBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("employee"),
                                        employeeName,
                                        ItemType.PLAIN
                                    )
                                )
                            }
                            // Always added. Only AccessEventType.GRANTED gets the check icon.
                            // Every other type, and a null event, gets the cross icon.
                            add(
                                TypedListItem(
                                    translateRepository.translate("type"),
                                    icon = if (data.event?.type == AccessEventType.GRANTED) "ic_check_settings" else "ic_cross",
                                    type = ItemType.TEXT_WITH_ICON,
                                )
                            )
                            // Comes from the employee's current position assignment. It is absent
                            // when either the employee or the assignment is null.
                            val personnelNumber = data.employee?.currentPositionAssignment?.personnelNumber
                            if (!personnelNumber.isNullOrBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("personnel_number"),
                                        personnelNumber,
                                        ItemType.PLAIN
                                    )
                                )
                            }
                            val group = data.group
                            if (!group.isNullOrBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("group"),
                                        group,
                                        ItemType.PLAIN
                                    )
                                )
                            }
                            val position = data.position
                            if (!position.isNullOrBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("position"),
                                        position,
                                        ItemType.PLAIN
                                    )
                                )
                            }
                            val accessPassEvent = data.accessPassEvent
                            if (!accessPassEvent.isNullOrBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("event"),
                                        accessPassEvent,
                                        ItemType.PLAIN
                                    )
                                )
                            }
                            // getAccessPointName is called only when accessPoint is non-null.
                            // Otherwise the row is skipped.
                            val accessPointName = data.accessPoint?.getAccessPointName()
                            if (!accessPointName.isNullOrBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("access_point"),
                                        accessPointName,
                                        ItemType.PLAIN
                                    )
                                )
                            }
                            // Shows the same translated direction as the header, but only when the
                            // translation is not blank.
                            if (direction.isNotBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("direction"),
                                        direction,
                                        ItemType.PLAIN
                                    )
                                )
                            }
                            // Each reason becomes "translated group - translated name", and the
                            // strings are sorted after translation. For example, "Zone - closed"
                            // and "Card - expired" join as "Card - expired;\nZone - closed". An
                            // empty reason list joins to an empty string, and the blank check then
                            // drops the row. A null list skips the whole chain.
                            data.event?.reason?.map {
                                translateRepository.translate(it.group.name) + " - " +
                                        translateRepository.translate(it.name)
                            }?.sorted()?.joinToString(separator = ";\n")?.let {
                                if (it.isNotBlank()) {
                                    add(
                                        TypedListItem(
                                            translateRepository.translate("pass_result"),
                                            it,
                                            ItemType.PLAIN
                                        )
                                    )
                                }
                            }
                            // The identifier type's enum name is used as the translation key. A
                            // null event or identifier type passes an empty key, and the row
                            // appears only if the result is not blank.
                            val indentifier =
                                translateRepository.translate(data.event?.identifierType?.name ?: "")
                            if (indentifier.isNotBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("identifier"),
                                        indentifier,
                                        ItemType.PLAIN
                                    )
                                )
                            }

                            // alcoholTestValue is shown as its raw toString, untranslated and
                            // without a unit. In practice the blank check only screens out a null
                            // value.
                            data.event?.alcoholTestValue?.toString()?.let {
                                if (it.isNotBlank()) {
                                    add(
                                        TypedListItem(
                                            translateRepository.translate("alcoholLevel"),
                                            it,
                                            ItemType.PLAIN
                                        )
                                    )
                                }
                            }
                            // The stored weight is divided by 1000 before display. If
                            // measuredWeight is an integer type, this truncates, so 72500 shows
                            // "72". A floating-point type would show "72.5".
                            data.event?.measuredWeight?.let {
                                (it / 1000).toString()
                            }?.let {
                                if (it.isNotBlank()) {
                                    add(
                                        TypedListItem(
                                            translateRepository.translate("weight"),
                                            it,
                                            ItemType.PLAIN
                                        )
                                    )
                                }
                            }
                            data.event?.temperature?.toString()?.let {
                                if (it.isNotBlank()) {
                                    add(
                                        TypedListItem(
                                            translateRepository.translate("temperature"),
                                            it,
                                            ItemType.PLAIN
                                        )
                                    )
                                }
                            }
                            // This is a three-way mapping. true uses the "is_present" key, false
                            // uses "no", and null uses an empty key. The row is added only when
                            // the translated text is not blank.
                            val mask = translateRepository.translate(
                                when (data.event?.medicalMask) {
                                    true -> "is_present"
                                    false -> "no"
                                    null -> ""
                                }
                            )
                            if (mask.isNotBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("mask"),
                                        mask,
                                        ItemType.PLAIN
                                    )
                                )
                            }

                            // The mapping reads inverted. fakeFace true means the face is shown as
                            // not confirmed, and false means confirmed. null uses an empty key
                            // and, like mask, depends on the translation being non-blank.
                            val fakeFace = translateRepository.translate(
                                when (data.event?.fakeFace) {
                                    true -> "not_confirmed_fem"
                                    false -> "confirmed_fem"
                                    null -> ""
                                }
                            )
                            if (fakeFace.isNotBlank()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("face_authenticity"),
                                        fakeFace,
                                        ItemType.PLAIN
                                    )
                                )
                            }
                            val longitude = data.event?.longitude
                            val latitude = data.event?.latitude
                            // Both coordinates are required. With only one of them set, the whole
                            // location section is left out.
                            if (latitude != null && longitude != null) {
                                // The translated "location" text is used twice: as the section
                                // header title and as the marker name on the map row.
                                translateRepository.translate("location").let {
                                    add(
                                        TypedListItem(
                                            it,
                                            type = ItemType.HEADER
                                        )
                                    )
                                    add(
                                        TypedListItem(
                                            translateRepository.translate("coordinates"),
                                            type = ItemType.MAP,
                                            location = SharedLocation(
                                                latitude,
                                                longitude,
                                                markerName = it,
                                            )
                                        )
                                    )
                                }
                            }
                            // Only data headers of type NOTES are kept, and those whose notes
                            // field is null are dropped. The section header is added only when at
                            // least one note remains.
                            val notes = data.dataHeaders?.filter { it.type == AccessEventDataType.NOTES }?.mapNotNull { it.notes }
                            if (!notes.isNullOrEmpty()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("notes"),
                                        type = ItemType.HEADER,
                                    )
                                )
                                // One SINGLE_TEXT row is added per note, in the order the data
                                // headers arrive.
                                notes.forEach {
                                    add(
                                        TypedListItem(
                                            it,
                                            type = ItemType.SINGLE_TEXT,
                                        )
                                    )
                                }
                            }
                            // The photos section is added last. It appears only when the list is
                            // non-empty.
                            val photos = data.photos
                            if (!photos.isNullOrEmpty()) {
                                add(
                                    TypedListItem(
                                        translateRepository.translate("photo"),
                                        type = ItemType.HEADER,
                                    )
                                )
                                // Each photo gets its own IMAGE row with an empty title, and the
                                // image value is passed through unchanged.
                                photos.forEach {
                                    add(
                                        TypedListItem(
                                            "",
                                            type = ItemType.IMAGE,
                                            image = it,
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
