/*
 * Wraps a producer lambda as a Function0 and calls it again on each invoke.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
