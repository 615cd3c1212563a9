/*
 * Drives a screen that applies a confirm, partial-confirm or decline action to the confirmation
 * currently selected in TimeTrackingConfirmationService. The action type already set in that
 * service picks the translation keys shown and the service call made. Labels come from that
 * service, ContoursService and the translation repository. updateStatus raises loading, runs the
 * call on Dispatchers.Default, and reports back through three state flows: failure text,
 * completion and success.
 */
package com.calvotor.lite.shared.viewmodel.administration.confirmation

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.model.ConfirmationActionType
import com.calvotor.lite.shared.network.dto.confirmations.ConfirmationStatus
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.ContoursService
import com.calvotor.lite.shared.service.administration.TimeTrackingConfirmationService
import com.calvotor.lite.shared.viewmodel.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ConfirmationActionViewModel : ViewModel(), KoinComponent {
    private val confirmationService: TimeTrackingConfirmationService by inject()
    private val contoursService: ContoursService by inject()
    private val translateRepository: ITranslateRepository by inject()

    /**
     * Fixed at construction, so a later change of the service's action type is not reflected here;
     * only a full confirmation offers contour selection.
     */
    val contourSelectAvailable = confirmationService.actionType == ConfirmationActionType.CONFIRM

    val partialConfirmation = confirmationService.actionType == ConfirmationActionType.PARTIALLY_CONFIRM

    /**
     * Any type other than the two named ones falls to the "decline" key; like the flags above, it
     * is computed once, unlike title.
     */
    val actionButtonText =
        translateRepository.translate(
            when (confirmationService.actionType) {
                ConfirmationActionType.CONFIRM -> "confirm"
                ConfirmationActionType.PARTIALLY_CONFIRM -> "partially_confirm"
                else -> "decline"
            },
        )

    /**
     * A custom getter, so the translation is looked up again on every read.
     */
    val title
        get() =
            translateRepository.translate(
                when (confirmationService.actionType) {
                    ConfirmationActionType.CONFIRM -> "confirmation"
                    ConfirmationActionType.PARTIALLY_CONFIRM -> "partial_confirmation"
                    else -> "rejection"
                },
            )

    /**
     * Re-read on each access, so a contour chosen after construction appears; with none selected
     * the translated "not_selected" text is shown.
     */
    val contourName
        get() =
            contoursService.selectedContour?.name
                ?: translateRepository.translate("not_selected")

    /**
     * Both fall back to an empty string when no confirmation is selected, and are fixed at
     * construction.
     */
    val descriptionText = confirmationService.selectedConfirmation?.getConfirmationName(translateRepository) ?: ""
    val interval = confirmationService.selectedConfirmation?.getReadableIntervals() ?: ""

    val loading = MutableStateFlow(CallbackEvent(false))
    /**
     * messageCallback carries failure text from the service, while successCallback becomes true
     * only through the success lambdas below.
     */
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val successCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))

    fun updateStatus(
        comment: String,
        hours: String?,
        minutes: String?,
    ) {
        // Loading is set before the launch and cleared only by the service's onFinished
        // callback.
        loading.value = CallbackEvent(true)

        // The action type is read again inside the coroutine rather than taken from the
        // construction-time flags.
        viewModelScope.launch(Dispatchers.Default) {
            if (confirmationService.actionType == ConfirmationActionType.PARTIALLY_CONFIRM) {
                // For hours "2" and minutes "30" the duration is 2h30m, 9,000,000 ms; hours null
                // or "abc" adds 0.
                confirmationService.partiallyConfirm(
                    fail = { messageCallback.value = CallbackEvent(it) },
                    onFinished = { loading.value = CallbackEvent(false) },
                    // Confirmed time is passed in milliseconds; unparsable input counts as zero
                    duration =
                        (
                            (hours?.toIntOrNull() ?: 0).toDuration(DurationUnit.HOURS) +
                                (minutes?.toIntOrNull() ?: 0).toDuration(DurationUnit.MINUTES)
                        ).inWholeMilliseconds,
                    commentText = comment,
                ) {
                    // The trailing lambda is the service's success callback.
                    successCallback.value = CallbackEvent(true)
                }
            } else {
                // Ids come from the selected confirmation; with none selected an empty list is
                // sent.
                confirmationService.updateConfirmationStatus(
                    fail = { messageCallback.value = CallbackEvent(it) },
                    onFinished = { loading.value = CallbackEvent(false) },
                    ids = confirmationService.selectedConfirmation?.getConfirmationIds() ?: emptyList(),
                    status =
                        if (confirmationService.actionType == ConfirmationActionType.CONFIRM) {
                            // Only CONFIRM maps to CONFIRMED; every other non-partial type becomes
                            // DECLINED.
                            ConfirmationStatus.CONFIRMED
                        } else {
                            ConfirmationStatus.DECLINED
                        },
                    comment = comment,
                ) {
                    successCallback.value = CallbackEvent(true)
                }
            }
        }
    }
}
