/*
 * Holds the preformatted strings for one employee mark row, with flags for whether a mark and a
 * comment are present and a selected state.
 */
package com.calvotor.lite.shared.model

class EmployeeMarkItem(
    val markString: String,
    val hasMark: Boolean,
    val comment: String,
    val hasComment: Boolean,
    val date: String,
    val starColor: String,
    val selected: Boolean = false
)
