/*
 * Exposes the resolved owner's ViewModelStore as a function.
 */
package com.calvotor.lite.view.timeclock

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class TimeClockCommonIntervalsViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    /**
     * The Lazy resolves the owner on the first call, and later calls reuse it.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
