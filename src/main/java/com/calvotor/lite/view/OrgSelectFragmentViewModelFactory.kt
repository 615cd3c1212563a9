/*
 * Supplies a view model factory on demand, resolving the lazy owner only when first invoked.
 */
package com.calvotor.lite.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the owner's default factory, else the fragment's default factory.
 */
private class OrgSelectFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * An owner without a default factory maps to null, which the elvis replaces with the
     * fragment's factory.
     */
    override fun invoke() = ownerDelegate.value
        .let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else null
        } ?: fragment.defaultViewModelProviderFactory
}
