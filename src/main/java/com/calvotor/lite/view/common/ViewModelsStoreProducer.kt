/*
 * Gets the ViewModelStore from the lazily held owner, so the owner is not resolved until this
 * producer is first invoked.
 */
package com.calvotor.lite.view.common

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelsStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
