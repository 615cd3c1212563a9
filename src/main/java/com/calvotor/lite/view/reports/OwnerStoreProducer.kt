/*
 * A Function0 that delegates to another ViewModelStoreOwner producer and calls it again on each
 * invoke instead of caching the result.
 */
package com.calvotor.lite.view.reports

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
