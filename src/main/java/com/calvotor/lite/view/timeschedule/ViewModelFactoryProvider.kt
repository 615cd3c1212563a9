/*
 * Chooses the view model factory. It uses the lazily resolved owner's default factory when the
 * owner provides one, and falls back to the fragment's own default factory otherwise.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        var defaultFactory: ViewModelProvider.Factory? = null
        val ownerValue: ViewModelStoreOwner = owner.value
        // An owner that does not implement HasDefaultViewModelProviderFactory leaves
        // defaultFactory null, so control goes to the fragment branch.
        if (ownerValue is HasDefaultViewModelProviderFactory) {
            defaultFactory = ownerValue.defaultViewModelProviderFactory
        }

        if (defaultFactory == null) {
            return fragment.defaultViewModelProviderFactory
        }
        else {
            return defaultFactory
        }
    }
}
