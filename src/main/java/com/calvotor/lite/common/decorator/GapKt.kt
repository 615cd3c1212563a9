/*
 * Holds the UNDEFINE_VIEW_HOLDER constant, which is set to -1.
 */
@file:JvmName("GapKt")

package com.calvotor.lite.common.decorator

const val UNDEFINE_VIEW_HOLDER = -1
