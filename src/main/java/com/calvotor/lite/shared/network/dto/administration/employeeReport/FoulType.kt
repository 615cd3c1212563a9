/*
 * Kinds of violation that a Foul can record in an employee report.
 */
package com.calvotor.lite.shared.network.dto.administration.employeeReport

enum class FoulType {
    NO_COME,
    EARLY_LEAVE,
    LATE_COME,
    ALCOHOL_TEST_FAIL,
    LOCATION_CHECK_NOT_PASSED,
    PHOTO_VERIFICATION_FAILED
}
