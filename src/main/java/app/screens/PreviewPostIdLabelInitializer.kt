/*
 * Sets a fixed label and hint for a preview post ID input field.
 */
package app.screens

import android.widget.TextView

object PreviewPostIdLabelInitializer : Function1<TextView, Unit> {
    override fun invoke(label: TextView) {
        label.text = "Preview post ID:"
        label.hint = "ID"
    }
}
