/*
 * Supplies CreationExtras for a ViewModelStoreOwner that is only resolved when this is invoked.
 */
package com.calvotor.lite.view.timeclock

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class TimeClockCommonIntervalsCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * A non-null producer wins; an owner without a default factory falls through to
     * CreationExtras.Empty, so the result is never null.
     */
    override fun invoke() =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
