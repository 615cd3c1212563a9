/*
 * Lists the administration overview entries, pairing each with the name of the fragment that shows
 * it and a flag for whether it belongs to the time schedule group; the first six set that flag and
 * the last four do not.
 */
package com.calvotor.lite.shared.model

enum class AdministrationOverviewMenuItem(
    val fragment: String,
    val timeScheduleItem: Boolean,
) {
    AT_WORK(
        fragment = "atWork",
        timeScheduleItem = true,
    ),
    LATE_COME(
        fragment = "lateCome",
        timeScheduleItem = true,
    ),
    ABSENT(
        fragment = "absent",
        timeScheduleItem = true,
    ),
    PHOTO_VERIFICATION(
        fragment = "photoVerification",
        timeScheduleItem = true,
    ),
    ALCOHOL_TEST(
        fragment = "alcoholTest",
        timeScheduleItem = true,
    ),
    GPS(
        fragment = "gps",
        timeScheduleItem = true,
    ),
    CONFIRMATIONS(
        fragment = "confirmations",
        timeScheduleItem = false,
    ),
    /**
     * All three paper entries open the same fragment, so code that must tell them apart has to
     * compare the constant itself rather than fragment.
     */
    PAPERS(
        fragment = "papersEmployeeSelect",
        timeScheduleItem = false,
    ),
    PAPERS_EXPIRING_ONLY(
        fragment = "papersEmployeeSelect",
        timeScheduleItem = false,
    ),
    PAPERS_EXPIRED_ONLY(
        fragment = "papersEmployeeSelect",
        timeScheduleItem = false,
    )
}
