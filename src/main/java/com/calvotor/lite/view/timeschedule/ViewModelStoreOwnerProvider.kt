/*
 * Calls the producer on each invocation and casts its result to ViewModelStoreOwner.
 */
package com.calvotor.lite.view.timeschedule

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner by({ ownerProducer() as ViewModelStoreOwner })
