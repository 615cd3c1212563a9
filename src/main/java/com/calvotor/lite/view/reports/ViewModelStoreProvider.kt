/*
 * Supplies the ViewModelStore of a lazily resolved owner. The owner is resolved on the first
 * invoke, not when this object is constructed.
 */
package com.calvotor.lite.view.reports

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
