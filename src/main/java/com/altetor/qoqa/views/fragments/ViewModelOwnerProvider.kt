/*
 * Turns a FragmentProvider into a ViewModelStoreOwner supplier by invoking it and casting the
 * returned fragment to ViewModelStoreOwner.
 */
package com.altetor.qoqa.views.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider(provider: FragmentProvider) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    val provider: () -> Any = provider

    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
