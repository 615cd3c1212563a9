package com.calvotor.lite.shared.service.administration

import kotlinx.coroutines.flow.FlowCollector

// A failure while loading the photo yields no photo.
internal suspend fun FlowCollector<ByteArray?>.emitNullPhoto(e: Throwable) {
    // The error is dropped and collectors receive null rather than the exception.
    emit(null)
}
