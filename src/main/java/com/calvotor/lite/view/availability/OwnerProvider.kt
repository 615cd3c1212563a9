/*
 * Wraps an owner-producing lambda, and each call runs that producer again with no caching.
 */
package com.calvotor.lite.view.availability

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
