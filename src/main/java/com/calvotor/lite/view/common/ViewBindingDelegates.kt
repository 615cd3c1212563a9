/*
 * Inflates ViewBindings for fragments and for view groups.
 */
package com.calvotor.lite.view.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Caches the binding until the view lifecycle is destroyed.
fun <T : ViewBinding> Fragment.viewBinding(factory: (LayoutInflater) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // The binding is cached only while the view lifecycle is not DESTROYED; any read after
            // that inflates a fresh, uncached binding.
            return binding ?: factory(layoutInflater).also { t ->
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = t
                }
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Clearing the reference makes the next read inflate again and add the observer again.
            binding = null
        }
    }

fun <T : ViewBinding> ViewGroup.viewBinding(factory: (LayoutInflater, ViewGroup, Boolean) -> T) =
    this.run {
        val layoutInflater = LayoutInflater.from(context)
        // Because attachToParent is false, the parent only supplies layout params and the caller
        // must add the view itself.
        factory(layoutInflater, this, false)
    }
