/*
 * Wraps a ViewModelStoreOwner lambda as a function object, calling it anew on each invocation.
 */
package com.calvotor.lite.view.timeclock

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
