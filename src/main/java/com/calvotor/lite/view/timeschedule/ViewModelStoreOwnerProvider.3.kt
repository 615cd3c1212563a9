/*
 * Calls the wrapped producer on every invocation and caches nothing, so each call may return a
 * different owner.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    public override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
