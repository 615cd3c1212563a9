/*
 * Wraps an owner-producing function, calling it again on each invoke and returning its result
 * without caching it.
 */
package com.calvotor.lite.view.common

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
