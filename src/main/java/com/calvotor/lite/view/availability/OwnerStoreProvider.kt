/*
 * Returns the ViewModelStore of the lazily resolved owner, and the first call initializes the
 * owner delegate.
 */
package com.calvotor.lite.view.availability

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
