/*
 * Forwards a Boolean toggle value to the blog fragment's view model onToggle.
 */
package app.screens

import com.altetor.qoqa.views.fragments.BlogFragment

class BlogToggleHandler(private val fragment: BlogFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        fragment.blogViewModel().onToggle(p1)
    }
}
