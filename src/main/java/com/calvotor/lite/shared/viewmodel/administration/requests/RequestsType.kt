/*
 * Names the three kinds of requests in the administration requests area.
 */
package com.calvotor.lite.shared.viewmodel.administration.requests

enum class RequestsType {
    OPEN_SHIFT,
    CALENDAR_EVENT,
    CANCEL_SHIFT
}
