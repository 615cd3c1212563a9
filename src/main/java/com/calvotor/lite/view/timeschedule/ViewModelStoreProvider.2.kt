/*
 * Returns the viewModelStore of a lazily found owner; the first call resolves the Lazy, and later
 * calls reuse that owner.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
