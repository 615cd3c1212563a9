/*
 * Returns the ViewModelStore of the lazily held owner; the first call forces the delegate to
 * resolve that owner.
 */
package com.calvotor.lite.view.requests

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore

}
