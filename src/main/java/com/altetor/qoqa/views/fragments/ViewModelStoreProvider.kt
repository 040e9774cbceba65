/*
 * Reads the ViewModelStore from a lazily resolved owner, forcing the lazy value on the first
 * invoke.
 */
package com.altetor.qoqa.views.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
