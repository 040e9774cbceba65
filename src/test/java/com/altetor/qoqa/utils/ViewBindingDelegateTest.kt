/*
 * Checks that the viewBinding delegate keeps one binding per fragment view. Repeated reads while
 * the view lives return the same object, whose root is the fragment's view. A detach followed by
 * an attach destroys and recreates the view, and then yields a new binding over the new view.
 */
package com.altetor.qoqa.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBindingDelegateTest {

    /**
     * A minimal binding that wraps whatever view it is given, so its constructor reference can
     * serve as the delegate's factory.
     */
    class RootBinding(private val view: View) : ViewBinding {
        override fun getRoot(): View = view
    }

    class BoundFragment : Fragment() {
        val binding by viewBinding(::RootBinding)

        /**
         * A bare FrameLayout is enough: the asserts only compare the binding's root with
         * requireView().
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun bindingIsKeptWhileTheViewLivesAndRenewedWithANewView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BoundFragment()
        // commitNow runs the transaction synchronously, so the view exists before the binding is
        // first read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val first = fragment.binding
        assertSame(first, fragment.binding)
        assertSame(fragment.requireView(), first.root)

        // Detach and attach again: the old view is destroyed and a new one created.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()

        val second = fragment.binding
        assertNotSame(first, second)
        assertSame(fragment.requireView(), second.root)
    }
}
