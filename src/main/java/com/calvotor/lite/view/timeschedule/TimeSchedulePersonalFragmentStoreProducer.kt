/*
 * Returns the lazily resolved owner's ViewModelStore; the first call triggers the delegate's
 * resolution.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TimeSchedulePersonalFragmentStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
