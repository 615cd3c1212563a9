/*
 * Turns an untyped owner producer into a ViewModelStoreOwner producer.
 */
package com.calvotor.lite.view.timeclock

import androidx.lifecycle.ViewModelStoreOwner

internal class TimeClockCommonIntervalsOwnerProvider(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {

    /**
     * Throws ClassCastException when the produced value is not an owner.
     */
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
