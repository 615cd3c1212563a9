/*
 * Defines the account menu entries, each with a display label looked up in the shared translate
 * repository by a fixed key.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.common.DIUtils

/**
 * Labels are translated once, when the enum class is first loaded, so the repository must be ready
 * by then and later language changes never reach them.
 */
enum class AccountMenuItemType(val readableName: String) {
    EMPLOYEES(DIUtils.translateRepository.translate("employees")),
    MESSAGES(DIUtils.translateRepository.translate("messages")),
    ACCESSIBILITY(DIUtils.translateRepository.translate("accessibility")),
    REPORTS(DIUtils.translateRepository.translate("reports")),
    PERSONAL_REPORT(DIUtils.translateRepository.translate("personal_report")),
    CONTROLLERS(DIUtils.translateRepository.translate("controllers")),
    SETTINGS(DIUtils.translateRepository.translate("settings")),
    ABOUT_APP(DIUtils.translateRepository.translate("about_app")),
    SIGN_OUT(DIUtils.translateRepository.translate("switch_org")),
}
