/*
 * Menu entry data pairing a resource id with a text color resource that defaults to primary black.
 */
package com.calvotor.lite.view.common

import com.calvotor.lite.R

class AccountMenuListItem(
    val resourceId: Int,
    val textColor: Int = R.color.primary_black
)
