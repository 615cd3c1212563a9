/*
 * Supplies the ViewModel store of a lazily resolved owner, initializing that owner on the first
 * call.
 */
package com.calvotor.lite.view.personal.messages

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
