/*
 * Yields the owner's ViewModelStore, resolving the lazy owner only when first invoked rather than
 * at construction.
 */
package com.calvotor.lite.view.timeclock

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
