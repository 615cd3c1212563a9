package com.calvotor.lite.shared.viewmodel.personal.confirmations

/**
 * Class representing confirmations list item for day header in recyclerview
 * @param date formatted date for header
 * @param confirmations confirmation list items to confirm for this day
 * @param selected current day tab is selected or not
 */
class ConfirmationListItemDay(
    val date: String,
    val confirmations: List<ConfirmationListItem>,
    val selected: Boolean = false
)
