/*
 * Yields the view-model store of a lazily resolved owner.
 */
package com.calvotor.lite.view.overview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/** Вспомогательный класс для создания viewModel в [Fragment]. */
class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call resolves the lazy owner; later calls reuse it.
        return ownerDelegate.value.viewModelStore
    }
}
