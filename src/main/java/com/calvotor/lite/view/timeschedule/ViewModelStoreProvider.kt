/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is resolved only on first
 * invocation.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore by({ ownerDelegate.value.viewModelStore })
