/*
 * Maps each permission to a fixed bit position and turns a Base64-encoded bitmask into the list of
 * granted permissions. The public entry point decodes the string into bytes and hands them to the
 * private filter, which tests each enum entry's bit and keeps the entries whose bit is set. The
 * returned list follows declaration order, not the order of bits in the input. Positions must stay
 * unique and unchanged, because they are what link each bit of the decoded input to a permission.
 */
package com.calvotor.lite.shared.model.token

import io.ktor.util.decodeBase64Bytes
import kotlin.experimental.and

/**
 * positionInArray is the zero-based bit index into the decoded byte array: the byte is position /
 * 8, and the bit inside that byte counts down from the high end.
 */
enum class Permission(
   val positionInArray: Int
) {
   ACCESS_RULE_READ(positionInArray = 0),
   ACCESS_RULE_WRITE(positionInArray = 1),
   MONITORING_READ(positionInArray = 2),
   REPORT_READ(positionInArray = 3),
   SETTINGS_READ(positionInArray = 4),
   SETTINGS_WRITE(positionInArray = 5),
   EMPLOYEE_ACCESS_TO_PERSONAL_PAGE(positionInArray = 6),
   EMPLOYEE_ALLOW_CHECK_IN(positionInArray = 7),
   EMPLOYEE_ALLOW_CHECK_IN_WITH_PHOTO_IDENTIFICATION(positionInArray = 8),
   EMPLOYEE_ALLOW_GET_NOTIFICATIONS(positionInArray = 9),
   EMPLOYEE_ALLOW_USE_MOBILE_ID(positionInArray = 10),
   EMPLOYEE_PERSONAL_AVAILABILITY(positionInArray = 11),
   EMPLOYEE_PERSONAL_MARKS_READ(positionInArray = 12),
   EMPLOYEE_PERSONAL_MESSAGE_READ(positionInArray = 13),
   EMPLOYEE_PERSONAL_SCHEDULE_READ(positionInArray = 14),
   EMPLOYEE_PERSONAL_TIMESHEET_READ(positionInArray = 15),
   EMPLOYEE_PERSONAL_TIME_TRACKING_CONFIRMATION_READ(positionInArray = 16),
   BILLING_READ(positionInArray = 17),
   DEVICE(positionInArray = 18),
   DEVICE_READ(positionInArray = 19),
   DEVICE_WRITE(positionInArray = 20),
   EMPLOYEE(positionInArray = 21),
   EMPLOYEE_CATEGORY_WRITE(positionInArray = 22),
   EMPLOYEE_DELETE(positionInArray = 23),
   EMPLOYEE_PROFILE_EDIT(positionInArray = 24),
   EMPLOYEE_READ(positionInArray = 25),
   EMPLOYEE_SKILL_WRITE(positionInArray = 26),
   EMPLOYEE_WRITE(positionInArray = 27),
   ORGANIZATION_SETTINGS(positionInArray = 28),
   PARTNER(positionInArray = 29),
   PARTNER_READ(positionInArray = 30),
   PARTNER_WRITE(positionInArray = 31),
   USER_READ(positionInArray = 32),
   USER_WRITE(positionInArray = 33),
   GRAPHIC_PASS_READ(positionInArray = 34),
   GRAPHIC_PASS_WRITE(positionInArray = 35),
   INVENTORY_READ(positionInArray = 36),
   INVENTORY_TRANSFER(positionInArray = 37),
   INVENTORY_TRANSFER_ENTRY_CANCELLATION(positionInArray = 38),
   INVENTORY_TRANSFER_WITHOUT_CONFIRMATION(positionInArray = 39),
   INVENTORY_WRITE(positionInArray = 40),
   PHOTO_VERIFICATION_READ(positionInArray = 41),
   PHOTO_VERIFICATION_WRITE(positionInArray = 42),
   PROJECT_READ(positionInArray = 43),
   PROJECT_TASK_READ(positionInArray = 44),
   PROJECT_TASK_WRITE(positionInArray = 45),
   PROJECT_WRITE(positionInArray = 46),
   SAFETY_INCIDENT_ADMINISTRATION(positionInArray = 47),
   SAFETY_INCIDENT_CHANGING(positionInArray = 48),
   SAFETY_INCIDENT_MANAGEMENT(positionInArray = 49),
   SAFETY_INCIDENT_REPORTING(positionInArray = 50),
   SAFETY_INCIDENT_VIEWING(positionInArray = 51),
   TAG_ROUTE_READ(positionInArray = 52),
   TAG_ROUTE_WRITE(positionInArray = 53),
   TAG_ROUTE_POINT_METERING_SETTING(positionInArray = 54),
   TIMESHEET_APPROVE_STATUS(positionInArray = 55),
   TIMESHEET_CHANGE_STATUS(positionInArray = 56),
   TIMESHEET_CONFIRMATION_READ(positionInArray = 57),
   TIMESHEET_CONFIRMATION_WRITE(positionInArray = 58),
   TIMESHEET_EDIT(positionInArray = 59),
   TIMESHEET_READ(positionInArray = 60),
   TIMESHEET_WRITE(positionInArray = 61),
   EMPLOYEE_MARK_READ(positionInArray = 62),
   EMPLOYEE_MARK_WRITE(positionInArray = 63),
   EMPLOYEE_MESSAGE_ADMIN(positionInArray = 64),
   EMPLOYEE_MESSAGE_READ(positionInArray = 65),
   EMPLOYEE_MESSAGE_WRITE(positionInArray = 66),
   EMPLOYEE_PAPER_READ(positionInArray = 67),
   EMPLOYEE_PAPER_TYPE_WRITE(positionInArray = 68),
   EMPLOYEE_PAPER_WRITE(positionInArray = 69),
   EXPLANATORY_NOTE_READ(positionInArray = 70),
   EXPLANATORY_NOTE_TYPE_WRITE(positionInArray = 71),
   EXPLANATORY_NOTE_WRITE(positionInArray = 72),
   REPORT_WRITE(positionInArray = 73),
   STATISTICS_READ(positionInArray = 74),
   STATISTICS_WRITE(positionInArray = 75),
   TIME_SCHEDULE_READ(positionInArray = 76),
   TIME_SCHEDULE_WRITE(positionInArray = 77),
   TIME_TRACKING_INTERVAL_FUTURE_WRITE(positionInArray = 78),
   TIME_TRACKING_INTERVAL_PAST_WRITE(positionInArray = 79),
   TIME_TRACKING_INTERVAL_WRITE(positionInArray = 80),
   AVAILABILITY_WRITE(positionInArray = 81),
   WFM_FORECAST_DATASET_DELETE(positionInArray = 82),
   WFM_FORECAST_DATASET_READ(positionInArray = 83),
   WFM_FORECAST_DATASET_WRITE(positionInArray = 84),
   WFM_FORECAST_DATA_WRITE(positionInArray = 85),
   WFM_FORECAST_PATTERN_METRIC_READ(positionInArray = 86),
   WFM_FORECAST_PATTERN_METRIC_WRITE(positionInArray = 87),
   WFM_SCHEDULE_AUTO_ASSIGN(positionInArray = 88),
   WFM_SCHEDULE_CREATE(positionInArray = 89),
   WFM_SCHEDULE_DELETE(positionInArray = 90),
   WFM_SCHEDULE_EDIT(positionInArray = 91),
   WFM_SCHEDULE_IMPORT(positionInArray = 92),
   WFM_SCHEDULE_MOVE(positionInArray = 93),
   WFM_SCHEDULE_PLANNING(positionInArray = 94),
   WFM_SCHEDULE_PUBLISH(positionInArray = 95),
   WFM_SCHEDULE_TEMPLATE_READ(positionInArray = 96),
   WFM_SCHEDULE_TEMPLATE_WRITE(positionInArray = 97),
   /**
    * The highest position, 98, sits in byte 12, so a 13-byte mask covers every entry; a shorter
    * mask just leaves the later permissions out.
    */
   LOCATION_WRITE(positionInArray = 98);

   companion object {
      // Bits are read most-significant first within each byte
      private fun fromBitmask(bytes: ByteArray): List<Permission> =
         entries.filter { permission ->
            val byteIndex = permission.positionInArray / 8
            // For example, position 10 gives byteIndex 1 and bitIndex 7 - 2 = 5, so the mask is
            // 0x20 in the second byte; position 7 gives bitIndex 0, the lowest bit of the first
            // byte.
            val bitIndex = 7 - (permission.positionInArray % 8)
            // The bounds check runs first, so a short array yields false instead of throwing an
            // index exception. For bitIndex 7, 1 shl 7 is 128, which toByte turns into -128; that
            // keeps the bit pattern 0x80, so the byte-wise and still isolates the top bit. Any
            // nonzero result means the bit is set.
            byteIndex < bytes.size && (bytes[byteIndex] and (1 shl bitIndex).toByte()) != 0.toByte()
         }

      /**
       * Decodes with Ktor's decodeBase64Bytes and passes the bytes straight to fromBitmask; bytes
       * beyond the last known position are never read.
       */
      fun fromBase64(base64: String): List<Permission> =
         base64.decodeBase64Bytes().let(::fromBitmask)
   }
}
