/*
 * Pairs a drawer object with the view item type it applies to.
 */
package com.calvotor.lite.common.decorator

class DecorDrawer<D>(
    val viewItemType: Int,
    val drawer: D,
)
