/*
 * Returns the view model store of the lazily resolved owner, which is resolved on the first call
 * and reused afterwards.
 */
package com.calvotor.lite.view.personal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
