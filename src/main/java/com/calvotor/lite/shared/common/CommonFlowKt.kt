/*
 * Wraps any non-null Flow in a CommonFlow, so callers can use watch.
 */
@file:JvmName("CommonFlowKt")

package com.calvotor.lite.shared.common

import kotlinx.coroutines.flow.Flow

fun <T : Any> Flow<T>.asCommonFlow(): CommonFlow<T> {
    return CommonFlow(this)
}
