package com.altetor.qoqa.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Binds the fragment's view lazily with [viewBinder] (usually `XBinding::bind`); the binding is
 * dropped when the view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): ViewBindingDelegate<T> =
    ViewBindingDelegate(this, viewBinder)
