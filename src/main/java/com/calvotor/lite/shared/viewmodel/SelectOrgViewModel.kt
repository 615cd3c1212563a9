/*
 * Drives an organization-selection screen: it loads the user's organizations through the
 * organizations service, turns them into a flat list of header, invitation and organization rows,
 * and publishes that list plus UI signals through state flows that each carry a new CallbackEvent.
 * load raises the loading flag, and the service's callbacks then publish the list, report an error
 * or clear the flag. Accepting an invitation links that organization and then reruns load to
 * rebuild the list. Choosing a linked organization records the choice and then signals
 * orgSelectedCallback.
 */
package com.calvotor.lite.shared.viewmodel

import com.calvotor.lite.shared.common.CallbackEvent
import com.calvotor.lite.shared.common.TargUtils
import com.calvotor.lite.shared.model.DialogCallback
import com.calvotor.lite.shared.model.NetworkIssue
import com.calvotor.lite.shared.model.items.OrgSelectListItem
import com.calvotor.lite.shared.repository.ITranslateRepository
import com.calvotor.lite.shared.service.OnboardingService
import com.calvotor.lite.shared.service.OrganizationsService
import com.calvotor.lite.shared.service.SecurityService
import com.calvotor.lite.shared.service.SignOutService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.uuid.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Services are resolved lazily through Koin injection, so each is looked up on first use rather
 * than at construction.
 */
class SelectOrgViewModel : ViewModel(), KoinComponent {
    private val organizationsService: OrganizationsService by inject()
    private val securityService: SecurityService by inject()
    private val signOutService: SignOutService by inject()
    private val translateRepository: ITranslateRepository by inject()
    private val onboardingService: OnboardingService by inject()

    /**
     * Every flow starts with an empty event (null or false), and each later update wraps its value
     * in a new CallbackEvent.
     */
    val dataLoaded = MutableStateFlow<CallbackEvent<List<OrgSelectListItem>?>>(CallbackEvent(null))
    val loading = MutableStateFlow<CallbackEvent<Boolean>>(CallbackEvent(false))
    val messageCallback = MutableStateFlow<CallbackEvent<String?>>(CallbackEvent(null))
    val networkErrorCallback = MutableStateFlow<CallbackEvent<NetworkIssue?>>(CallbackEvent(null))
    val logoutDialogCallback = MutableStateFlow<CallbackEvent<DialogCallback?>>(CallbackEvent(null))
    val orgSelectedCallback = MutableStateFlow<CallbackEvent<Boolean?>>(CallbackEvent(null))

    fun load() {
        loading.value = CallbackEvent(true)

        viewModelScope.launch(Dispatchers.Default) {
            organizationsService.loadOrganizations(
                {
                    val items: MutableList<OrgSelectListItem> = mutableListOf()
                    // Expired ids are fetched once per load and used both to drop expired
                    // invitations and to flag expired linked organizations.
                    val expiredOrgIds = securityService.getExpiredOrgIds()

                    // Unlinked organizations count as invitations, sorted by name; the header
                    // depends only on this list being non-empty.
                    val invitations = it.filter { org -> !org.linked }.sortedBy { org -> org.name }
                    if (invitations.isNotEmpty()) {
                        items += OrgSelectListItem(
                            expired = false,
                            text = translateRepository.translate("organization_invitations"),
                            type = OrgSelectListItem.Type.HEADER
                        )
                    }
                    // An invitation whose id is in the expired set gets no row at all.
                    invitations.forEach { org ->
                        if (!expiredOrgIds.contains(org.id)) {
                            items += OrgSelectListItem(
                                expired = false,
                                text = org.name,
                                type = OrgSelectListItem.Type.INVITATION,
                                click = { acceptInvitation(org.id) }
                            )
                        }
                    }

                    // The second sort on the expired flag is stable, so name order holds within
                    // each group: with A expired and B, C not, the rows come out B, C, A.
                    val myOrgs = it.filter { org -> org.linked }.sortedBy { org -> org.name }
                    if (myOrgs.isNotEmpty()) {
                        items += OrgSelectListItem(
                            expired = false,
                            text = translateRepository.translate("select_org_to_log_in"),
                            type = OrgSelectListItem.Type.HEADER
                        )
                    }
                    // Expired organizations are listed last and shown as disabled
                    myOrgs.sortedBy { org -> expiredOrgIds.contains(org.id) }.forEach { org ->
                        items += OrgSelectListItem(
                            expired = expiredOrgIds.contains(org.id),
                            text = org.name,
                            type = OrgSelectListItem.Type.ORG,
                            roleName = org.roleName,
                            click = { orgSelected(org.id) }
                        )
                    }

                    // A successful load resets any earlier network issue to NONE before the new
                    // list is published.
                    networkErrorCallback.value = CallbackEvent(NetworkIssue.NONE)
                    dataLoaded.value = CallbackEvent(items)
                },
                { message, throwable ->
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                    // On failure the list is left untouched; only the issue derived from the
                    // throwable and the message are published.
                    messageCallback.value = CallbackEvent(message)
                },
                {
                    // The third callback is where loading is cleared.
                    loading.value = CallbackEvent(false)
                }
            )
        }
    }

    fun getEmail(): String {
        return securityService.getEmail()
    }

    fun getName(): String {
        // Trimming drops the joining space when a part is empty, so an empty first name and a last
        // name of X give "X".
        return "${securityService.getFirstName()} ${securityService.getLastName()}".trim()
    }

    /**
     * Only prepares the confirmation dialog's translated texts; signing out happens in logOut.
     */
    fun showLogOutDialog() {
        logoutDialogCallback.value = CallbackEvent(
            DialogCallback(
                translateRepository.translate("log_out_of_account"),
                translateRepository.translate("are_u_sure_u_want_to_log_out"),
                true,
                translateRepository.translate("logout")
            )
        )
    }

    /**
     * navigateToLogin goes straight to the sign-out service; the second callback clears loading
     * and the third publishes the translated connect_fail message.
     */
    fun logOut(navigateToLogin: () -> Unit) {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            signOutService.signOut(
                navigateToLogin,
                {
                    loading.value = CallbackEvent(false)
                },
                {
                    messageCallback.value = CallbackEvent(translateRepository.translate("connect_fail"))
                }
            )
        }
    }

    internal fun acceptInvitation(orgId: UUID) {
        loading.value = CallbackEvent(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Runs on the default dispatcher, like load and logOut.
            organizationsService.link(
                orgId,
                {
                    // After linking, load raises loading again and its third callback clears it,
                    // so the flag stays raised through the reload.
                    load()
                },
                { message, throwable ->
                    loading.value = CallbackEvent(false)
                    // A failed link clears loading itself, since load is not called on this path.
                    networkErrorCallback.value = CallbackEvent(TargUtils.toNetworkIssue(throwable))
                    messageCallback.value = CallbackEvent(message)
                }
            )
        }
    }

    internal fun orgSelected(orgId: UUID) {
        // Runs on the caller's thread, and the selection is recorded before the screen is
        // signalled.
        organizationsService.select(orgId)
        orgSelectedCallback.value = CallbackEvent(true)
    }

    /**
     * Delegates directly to the onboarding service.
     */
    fun clearOnboarding() = onboardingService.clear()
}
