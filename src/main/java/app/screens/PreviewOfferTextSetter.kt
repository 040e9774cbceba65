/*
 * Singleton action that sets up a TextView for entering a preview offer ID by giving it text and a
 * hint.
 */
package app.screens

import android.widget.TextView
import kotlin.jvm.internal.Lambda

object PreviewOfferTextSetter : Lambda<Unit>(1), (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.text = "Preview offer ID :"
        view.hint = "ID"
    }
}
