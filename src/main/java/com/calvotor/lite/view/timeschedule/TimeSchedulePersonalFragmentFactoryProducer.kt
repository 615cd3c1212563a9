/*
 * Chooses the ViewModelProvider.Factory for a lookup. It uses the lazily resolved owner's default
 * factory when the owner offers one. Otherwise it uses the given fragment's own default factory,
 * which also serves as the fallback when the owner's factory is null.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class TimeSchedulePersonalFragmentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value

        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
