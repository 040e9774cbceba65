/*
 * Gives the default CreationExtras of a lazily resolved ViewModel owner, falling back to
 * CreationExtras.Empty when that owner provides no defaults.
 */
package com.altetor.qoqa.views.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading value forces the lazy owner on first use.
        val viewModelOwner = owner.value
        return (viewModelOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
               ?: CreationExtras.Empty
    }
}
