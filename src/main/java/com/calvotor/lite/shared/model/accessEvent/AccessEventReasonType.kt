/*
 * Enumerates the reasons an access event can record. Each reason is tagged with the
 * AccessEventReasonTypeGroup it belongs to, so callers can filter or sort reasons by category
 * through the group property instead of listing constants. The group is fixed per constant by the
 * constructor, so every new reason must name a group when it is declared. Constant names are used
 * as they stand, and renaming one changes the string its name() returns.
 */
package com.calvotor.lite.shared.model.accessEvent

enum class AccessEventReasonType(val group: AccessEventReasonTypeGroup) {
    /**
     * Reasons raised by attached hardware, such as button presses and the card acceptor, including
     * its timeout.
     */
    BUTTON_PRESED(AccessEventReasonTypeGroup.PERIPHERY_GROUP),
    CARD_ACCEPTED(AccessEventReasonTypeGroup.PERIPHERY_GROUP),
    BUTTON_ALARM_PRESSED(AccessEventReasonTypeGroup.PERIPHERY_GROUP),
    CARD_ACCEPTOR_TIMEOUT(AccessEventReasonTypeGroup.PERIPHERY_GROUP),

    /**
     * Outcomes of access rule evaluation: a pass, a pass without an identifier, or the specific
     * check that did not pass.
     */
    ACCESS_RULE_PASSED(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),
    ACCESS_POINT_PASSED_WITHOUT_IDENTIFIER(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),
    AUTO_CLOSING_REASON_CONFIRMATION_REQUIRED_BUT_NOT_PRESENT(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),
    ACCESS_POINT_NOT_PASSED(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),
    ANTIPASSBACK_NOT_PASSED(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),
    ACCESS_RULE_NOT_FOUND(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),
    SHEDULE_NOT_PASSED(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),
    ACCESS_DOCUMENT_NOT_PASSED(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),
    LOCATION_CHECK_NOT_PASSED(AccessEventReasonTypeGroup.ACCESS_RULE_GROUP),

    /**
     * Timeouts and mismatches during identification fall in the error group rather than the access
     * rule group.
     */
    WAIT_NEXT_IDENTIFICATOR_TIMEOUT(AccessEventReasonTypeGroup.ERRORS_GROUP),
    WRONG_EMPLOYE(AccessEventReasonTypeGroup.ERRORS_GROUP),
    DIRECTION_TIMEOUT(AccessEventReasonTypeGroup.ERRORS_GROUP),

    /**
     * Problems with the employee record, including the pass and paper document checks, belong to
     * the others group.
     */
    EMPLOYEE_ID_NOT_FIND(AccessEventReasonTypeGroup.OTHERS_GROUP),
    EMPLOYEE_IS_FIRED(AccessEventReasonTypeGroup.OTHERS_GROUP),
    EMPLOYEE_PASS_NOT_PASSED(AccessEventReasonTypeGroup.OTHERS_GROUP),
    EMPLOYEE_PAPER_NOT_PASSED(AccessEventReasonTypeGroup.OTHERS_GROUP),

    /**
     * Alcohol test outcomes: fail, success and timeout.
     */
    ALCOHOL_TEST_FAIL(AccessEventReasonTypeGroup.ALCOHOL_GROUP),
    ALCOHOL_TEST_SUCCESS(AccessEventReasonTypeGroup.ALCOHOL_GROUP),
    ALCOHOL_TEST_TIMEOUT(AccessEventReasonTypeGroup.ALCOHOL_GROUP),

    /**
     * Client-side and server-side photo checks share one group, so a filter by group cannot tell
     * them apart.
     */
    CLIENT_PHOTO_VERIFICATION_FAILED(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),
    CLIENT_PHOTO_VERIFICATION_PASSED(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),
    CLIENT_PHOTO_VERIFICATION_NO_RESPONSE(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),
    CLIENT_PHOTO_VERIFICATION_CANCEL_PRESSED(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),
    CLIENT_PHOTO_VERIFICATION_NOT_CHECKED(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),
    SERVER_PHOTO_VERIFICATION_FAILED(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),
    SERVER_PHOTO_VERIFICATION_PASSED(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),

    /**
     * Fake face tests also sit in the photo verification group, so a filter on that group returns
     * them with the photo checks.
     */
    FAKE_FACE_TEST_FAIL(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),
    FAKE_FACE_TEST_SUCCESS(AccessEventReasonTypeGroup.PHOTO_VERIFICATION_GROUP),

    /**
     * Besides a plain failure, a weight failure has lower and higher variants, and there is also a
     * timeout.
     */
    WEIGHT_MEASUREMENT_TEST_FAIL(AccessEventReasonTypeGroup.WEIGHT_GROUP),
    WEIGHT_MEASUREMENT_TEST_SUCCESS(AccessEventReasonTypeGroup.WEIGHT_GROUP),
    WEIGHT_MEASUREMENT_TEST_FAIL_RESULT_LOWER(AccessEventReasonTypeGroup.WEIGHT_GROUP),
    WEIGHT_MEASUREMENT_TEST_FAIL_RESULT_HIGHER(AccessEventReasonTypeGroup.WEIGHT_GROUP),
    WEIGHT_MEASUREMENT_TEST_TIMEOUT(AccessEventReasonTypeGroup.WEIGHT_GROUP),

    TEMPERATURE_TEST_FAIL(AccessEventReasonTypeGroup.TEMPERATURE_GROUP),
    TEMPERATURE_TEST_SUCCESS(AccessEventReasonTypeGroup.TEMPERATURE_GROUP),
    /**
     * Mask results and a failure to read the temperature are grouped with the temperature tests.
     */
    MASK_TEST_FAIL(AccessEventReasonTypeGroup.TEMPERATURE_GROUP),
    MASK_TEST_SUCCESS(AccessEventReasonTypeGroup.TEMPERATURE_GROUP),
    FAILED_TO_GET_TEMPERATURE(AccessEventReasonTypeGroup.TEMPERATURE_GROUP)
}
