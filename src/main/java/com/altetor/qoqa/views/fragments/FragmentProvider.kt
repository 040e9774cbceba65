/*
 * Returns the wrapped fragment unchanged, as a zero-argument supplier for code that expects one.
 */
package com.altetor.qoqa.views.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment = fragment
}
