package com.calvotor.lite.view.overview

import androidx.lifecycle.ViewModelStoreOwner

/** Вспомогательный класс для создания viewModel в [Fragment]. */
class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Calls the producer on every invocation; nothing is cached here.
        return ownerProducer.invoke()
    }
}
