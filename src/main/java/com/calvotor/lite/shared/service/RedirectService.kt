/*
 * Turns deep-link URLs and push-notification action strings into a RedirectionPath, which it hands
 * to a callback the caller supplies. Most destinations are gated by role checks on
 * SecurityService. For some links, a selected id is first stored on RequestsService or
 * AccessEventReportDataBaseService, so the destination can read it when the callback runs. A login
 * URL instead stores its code in authCode and does not redirect. Exceptions in either handler are
 * logged through DIUtils.logService and not rethrown.
 */
package com.calvotor.lite.shared.service

import com.calvotor.lite.shared.common.DIUtils
import com.calvotor.lite.shared.model.token.PermissionAccess
import com.calvotor.lite.shared.service.administration.AccessEventReportDataBaseService
import com.calvotor.lite.shared.service.administration.RequestsService
import kotlinx.uuid.toUUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RedirectService : KoinComponent {
    private val requestsService: RequestsService by inject()
    private val securityService: SecurityService by inject()
    private val accessEventReportService: AccessEventReportDataBaseService by inject()

    /**
     * Destinations the redirect callback can receive; the caller decides which screen each one
     * opens.
     */
    enum class RedirectionPath {
        TakeShiftByEmployee,
        PersonalSchedule,
        Controllers,
        Messages,
        Confirmations,
        Main,
        AccessEventFullData,
    }

    var authCode: String? = null

    fun handleInternalUrl(url: String, redirect: (RedirectionPath) -> Unit) {
        val params = url.split("?").getOrNull(index = 1)
            ?.split("&")
            ?.associate {
                val parts = it.split("=")
                // Only the first two "=" pieces are used, so "a=b=c" maps "a" to "b".
                parts.getOrNull(0) to parts.getOrNull(1)
            } ?: mapOf()

        try {
            when {
                // This uses contains rather than a prefix match, so any URL with this substring
                // takes this branch, and it is tested before the login check.
                url.contains("personal/schedule") -> {
                    // A missing requestId makes !! throw, and a malformed one makes toUUID throw;
                    // either falls back to the plain personal schedule, but only when both
                    // PERSONAL_PAGE and SCHEDULE roles pass.
                    try {
                        val requestId: String? = params["requestId"]
                        // Set before the callback so the shift-taking screen can read the selected
                        // request.
                        requestsService.selectedRequestId = requestId!!.toUUID()
                        redirect(RedirectionPath.TakeShiftByEmployee)
                    } catch (e: Exception) {
                        securityService.checkRole(PermissionAccess.PERSONAL_PAGE).takeIf { it }
                            ?.let {
                                securityService.checkRole(PermissionAccess.SCHEDULE).takeIf { it }
                                    ?.let {
                                        redirect(RedirectionPath.PersonalSchedule)
                                    }
                            }
                    }
                }
                url.startsWith("calvotor://login") -> {
                    authCode = params["code"]
                }
            }
        } catch (e: Exception) {
            DIUtils.logService.log(e)
        }
    }

    @Suppress("LongMethod")
    fun handlePushNotificationsClick(
        action: String,
        redirect: (RedirectionPath) -> Unit,
    ) {
        try {
            // The first matching prefix wins, each branch redirects at most once, and an action
            // that matches nothing does nothing.
            when {
                action.startsWith("calvotor://notifications/device-offline") ||
                    action.startsWith("calvotor://notifications/device-notification") ->
                    securityService.checkRole(PermissionAccess.STATISTICS_READ).takeIf { it }
                        ?.let {
                            securityService.checkRole(PermissionAccess.DEVICES).takeIf { it }
                                ?.let {
                                    redirect(RedirectionPath.Controllers)
                                }
                        }
                action.startsWith("calvotor://notifications/message-notification") ->
                    securityService.checkRole(PermissionAccess.PERSONAL_PAGE).takeIf { it }
                        ?.let {
                            securityService.checkRole(PermissionAccess.MESSAGES).takeIf { it }
                                ?.let {
                                    redirect(RedirectionPath.Messages)
                                }
                        }
                action.startsWith("calvotor://notifications/confirmation") -> {
                    // Each takeIf chain yields true or null, which ?: turns into false; an
                    // employer needs STATISTICS_READ and CONFIRMATIONS_READ, and an employee needs
                    // PERSONAL_PAGE and CONFIRMATIONS.
                    val isEmployer = securityService.checkRole(PermissionAccess.STATISTICS_READ)
                        .takeIf { it }?.let {
                            securityService.checkRole(PermissionAccess.CONFIRMATIONS_READ)
                                .takeIf { it }
                        } ?: false
                    val isEmployee = securityService.checkRole(PermissionAccess.PERSONAL_PAGE)
                        .takeIf { it }?.let {
                            securityService.checkRole(PermissionAccess.CONFIRMATIONS)
                                .takeIf { it }
                        } ?: false
                    when {
                        // A user who passes both checks goes to Confirmations.
                        isEmployer -> redirect(RedirectionPath.Confirmations)
                        isEmployee -> redirect(RedirectionPath.Main)
                        else -> {}
                    }
                }
                action.startsWith("calvotor://notifications/ahead-of-foul") ||
                    action.startsWith("calvotor://notifications/report") ||
                    action.startsWith("calvotor://notifications/employee-paper") ->
                    securityService.checkRole(PermissionAccess.STATISTICS_READ).takeIf { it }
                        ?.let {
                            redirect(RedirectionPath.Main)
                        }
                action.startsWith("calvotor://notifications/access-event") ->
                    securityService.checkRole(PermissionAccess.STATISTICS_READ).takeIf { it }
                        ?.let {
                            // The id is the last "/" segment, as in ".../access-event/<uuid>"
                            // giving "<uuid>"; a trailing slash gives an empty string, toUUID then
                            // throws, and the outer catch logs it without redirecting.
                            val id = action.split("/").reversed()[0]
                            accessEventReportService.selectEventId = id.toUUID()
                            redirect(RedirectionPath.AccessEventFullData)
                        }
                // This is an exact match with no role check.
                action == "calvotor://notifications/just-main" -> redirect(RedirectionPath.Main)
                action.startsWith("calvotor://notifications/dismissed-request-cancel-notification") ||
                    action.startsWith("calvotor://notifications/schedule-changed-notification") ||
                    action.startsWith("calvotor://notifications/delete-schedule-event") ||
                    action.startsWith("calvotor://notifications/update-status-schedule-event-employee-request") ||
                    action.startsWith("calvotor://notifications/update-status-calendar-event-employee-request") ||
                    action.startsWith("calvotor://notifications/dismissed-request-cancel-notification") -> {
                    securityService.checkRole(PermissionAccess.PERSONAL_PAGE).takeIf { it }
                        ?.let {
                            securityService.checkRole(PermissionAccess.SCHEDULE).takeIf { it }
                                ?.let {
                                    redirect(RedirectionPath.PersonalSchedule)
                                }
                        }
                }
                // No role check is made for this action.
                action.startsWith("calvotor://notifications/approved-request-cancel-notification") -> redirect(
                    RedirectionPath.Messages,
                )
            }
        } catch (e: Exception) {
            DIUtils.logService.log(e)
        }
    }
}
