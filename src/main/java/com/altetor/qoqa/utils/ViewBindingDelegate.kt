/*
 * A read-only delegate that builds a fragment's view binding on first read and caches it. When the
 * view lifecycle is destroyed, onDestroy clears the cache so the next view gets a fresh binding.
 * requireView throws IllegalStateException whenever the fragment has no view.
 */
package com.altetor.qoqa.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T
) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

    private var cachedBinding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        var binding = cachedBinding

        if (binding == null) {
            val view = fragment.requireView()
            binding = viewBinder(view)

            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            // This check is false only once the view lifecycle is DESTROYED. In that case the
            // binding is returned without being cached or observed, so each read builds a new one.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                lifecycle.addObserver(this)
                cachedBinding = binding
            }
        }

        return binding
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cachedBinding = null
    }
}
