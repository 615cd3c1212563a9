package com.calvotor.lite.shared.viewmodel

/**
 * One schedule-event tag as a row of the tag picker.
 */
class TagHolder(val tag: String)
