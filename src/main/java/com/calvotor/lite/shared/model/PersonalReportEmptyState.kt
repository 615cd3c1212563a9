/*
 * Empty-state texts for three personal report sections, plus NONE with blank strings. Titles and
 * subtitles are translated once, when the enum is first initialized, and keep those values
 * afterwards.
 */
package com.calvotor.lite.shared.model

import com.calvotor.lite.shared.common.DIUtils

enum class PersonalReportEmptyState(val title: String, val subtitle: String) {

    TIMESHEET(
        DIUtils.translateRepository.translate("no_timesheet_data"),
        DIUtils.translateRepository.translate("you_have_no_timesheet_data_for_this_period")
    ),
    MARKS(
        DIUtils.translateRepository.translate("no_marks"),
        DIUtils.translateRepository.translate("you_have_no_marks_for_this_period")
    ),
    CONFIRMATIONS(
        DIUtils.translateRepository.translate("no_confirmations"),
        DIUtils.translateRepository.translate("you_have_no_confirmations_for_this_period")
    ),
    NONE("", "")

}
