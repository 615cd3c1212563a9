/*
 * Holds the profile screen's state: the name, email and locale are read from SecurityService on
 * every access, and labels come from the translate repository. The UI observes the four state
 * flows. Calling showDeleteDialog posts the confirmation dialog; deleteAccount then sets loading,
 * hands two callbacks to AccountDeletionService, and reports either deletion or a failure message.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.service.AccountDeletionService
import com.calvotor.lite.shared.service.SecurityService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProfileViewModel : ViewModel(), KoinComponent {
    private val securityService: SecurityService by inject()
    private val accountDeletionService: AccountDeletionService by inject()
    /**
     * Each update assigns a new CallbackEvent rather than changing the one already held.
     */
    val loading = MutableStateFlow(CallbackEvent(false))
    val messageCallback = MutableStateFlow(CallbackEvent<String?>(null))
    val deletedCallback = MutableStateFlow(CallbackEvent<Boolean?>(null))
    val deleteDialogCallback = MutableStateFlow(CallbackEvent<DialogCallback?>(null))

    val email: String?
        get() = securityService.getEmail()

    /**
     * Trimming drops the joining space when a part is empty, so an empty first name and "Lee" give
     * "Lee".
     */
    val name: String
        get() = (securityService.getFirstName() + " " + securityService.getLastName()).trim()

    /**
     * The stored locale is used as a translation key, not shown raw.
     */
    val locale: String?
        get() = DIUtils.translateRepository.translate(securityService.getLocale())

    /**
     * Order is fixed: general info first, then security.
     */
    val menuItems: List<String?>
        get() = listOf<String>(
            DIUtils.translateRepository.translate("general_info"),
            DIUtils.translateRepository.translate("security")
        )

    fun showDeleteDialog() {
        deleteDialogCallback.value = CallbackEvent(
            DialogCallback(
                DIUtils.translateRepository.translate("delete_account"),
                DIUtils.translateRepository.translate("delete_account_description2"),
                true, DIUtils.translateRepository.translate("delete")
            )
        )
    }

    fun deleteAccount() {
        // Runs on Dispatchers.Default, so every flow update below happens off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            loading.value = CallbackEvent(true)
            // The first callback gets the success flag, and the second clears loading.
            accountDeletionService.deleteAccount(
                { success ->
                    if (success) {
                        deletedCallback.value = CallbackEvent(true)
                    } else {
                        messageCallback.value =
                            CallbackEvent(DIUtils.translateRepository.translate("failed_to_delete_account"))
                    }
                },
                { loading.value = CallbackEvent(false) })
        }
    }
}
