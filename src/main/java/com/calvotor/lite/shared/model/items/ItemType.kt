/*
 * List row layouts with fixed integer codes; codes 14 to 17 are skipped, so values differ from
 * ordinal positions and must be matched by value.
 */
package com.calvotor.lite.shared.model.items

enum class ItemType(val value: Int) {
    HEADER(0),
    PLAIN(1),
    HEADER_SPREAD(2),
    DOCUMENT(3),
    SINGLE_TEXT(4),
    TEXT_WITH_ICON(5),
    IMAGE(6),
    MAP(7),
    ACCEPT_DECLINE(8),
    EDIT_TEXT(9),
    TWO_TEXT(10),
    BLUE_TEXT_WITH_ACTION(11),
    READY_TO_TAKE_SHIFT(12),
    TEXT_WITHOUT_BOTTOM_PADDING(13),
    HEADER_WITH_COUNTER(18),
    CALENDAR_EVENT_FILES_LIST(19),
    TWO_TEXT_BLACK(20),
    SKILLS(21),
    DIFFERENT_LOCATION(22),
    LABELS(23),
}
