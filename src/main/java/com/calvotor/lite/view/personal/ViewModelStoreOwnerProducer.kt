/*
 * Casts whatever the wrapped producer returns to a ViewModelStoreOwner; null or any other type
 * throws at the cast.
 */
package com.calvotor.lite.view.personal

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
