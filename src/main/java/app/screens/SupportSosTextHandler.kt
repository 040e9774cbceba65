/*
 * Takes the support text as a String; a non-String argument throws ClassCastException.
 */
package app.screens

import com.altetor.qoqa.views.fragments.SupportSosFragment
import kotlin.jvm.internal.Lambda

class SupportSosTextHandler(val fragment: SupportSosFragment) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(pt: Any?) {
        val text = pt as String
        if (text.length > 0) {
        }
    }
}
