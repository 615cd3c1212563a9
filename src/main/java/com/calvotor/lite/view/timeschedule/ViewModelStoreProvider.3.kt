/*
 * Returns the view model store of the lazily resolved owner. Reading the owner may trigger the
 * Lazy's initialisation.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    public override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
