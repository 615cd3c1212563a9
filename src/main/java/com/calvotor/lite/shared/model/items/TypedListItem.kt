package com.calvotor.lite.shared.model.items

import com.calvotor.lite.shared.model.CalendarEventFileInfoItem
import com.calvotor.lite.shared.model.ListState
import com.calvotor.lite.shared.model.SharedLabel
import com.calvotor.lite.shared.model.SharedLocation

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One row of a TypedListAdapter list; type picks the layout, and each layout reads only the
 * fields it shows. key is followed by keyBold in bold.
 */
class TypedListItem(
    val key: String,
    val value: String = "",
    val type: ItemType = ItemType.PLAIN,
    val keyBold: String = "",
    val icon: String? = null,
    val image: ByteArray? = null,
    val location: SharedLocation? = null,
    val textColor: String? = null,
    val borderBottomRequired: Boolean = true,
    val skills: List<String> = listOf(),
    val labels: List<SharedLabel> = listOf(),
    val calendarEventFiles: List<CalendarEventFileInfoItem>? = null,
    val differentLocationText: String? = null,
    val listState: ListState = ListState.COLLAPSED,
    val actionAvailable: Boolean = true,
    val positiveButtonVisibility: Boolean = true,
    val actionClick: (() -> Unit)? = null,
    val positiveButtonClick: (() -> Unit)? = null,
    val negativeButtonClick: (() -> Unit)? = null,
    val toLabelValueContainer: MutableStateFlow<String>? = null
)
