/*
 * Adapts a fragment-returning function into a ViewModelStoreOwner producer, calling it again on
 * every invocation.
 */
package com.calvotor.lite.view.timeschedule

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class TimeSchedulePersonalFragmentOwnerProducer(
    private val ownerProducer: () -> Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
