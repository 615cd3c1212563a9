/*
 * Declares an empty personal variant with no members or supertype.
 */
package com.calvotor.lite.shared.model.items

class TimeScheduleItemPersonal
