/*
 * Forwards each call to the wrapped owner producer and returns whatever ViewModelStoreOwner that
 * producer gives at that moment.
 */
package com.calvotor.lite.view.requests

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()

}
