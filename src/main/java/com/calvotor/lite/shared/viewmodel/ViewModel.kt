/*
 * Base for the shared view models: exposes the AndroidX lifecycle coroutine scope and makes
 * onCleared publicly callable.
 */
package com.calvotor.lite.shared.viewmodel

import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import kotlinx.coroutines.CoroutineScope

abstract class ViewModel : androidx.lifecycle.ViewModel() {

    val viewModelScope : CoroutineScope = lifecycleViewModelScope

    public override fun onCleared() {
        super.onCleared()
    }
}
