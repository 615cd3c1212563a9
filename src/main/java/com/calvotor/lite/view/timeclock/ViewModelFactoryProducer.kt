/*
 * Chooses the view-model factory: the lazily resolved owner's default factory when the owner
 * offers one, otherwise the fragment's own default.
 */
package com.calvotor.lite.view.timeclock

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> {
                // Reading ownerDelegate forces the lazy owner; the fragment's factory is used only
                // when the owner's factory is null.
                owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
