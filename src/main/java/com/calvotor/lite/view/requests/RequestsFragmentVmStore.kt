/*
 * Returns the view-model store of the lazily resolved owner; reading the owner forces its lazy
 * initialization.
 */
package com.calvotor.lite.view.requests

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class RequestsFragmentVmStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
