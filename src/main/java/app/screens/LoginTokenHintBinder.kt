/*
 * Sets a fixed label text and a "Token" hint on the given TextView.
 */
package app.screens

import android.widget.TextView

object LoginTokenHintBinder : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        view.setText("Log with token:")
        view.hint = "Token"
    }
}
