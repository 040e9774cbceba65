/*
 * Sets a text view's label text and hint for URL entry.
 */
package app.screens

import android.widget.TextView

object UrlFieldConfigurator : (TextView) -> Unit {

	override fun invoke(textField: TextView) {
		textField.text = "URL:"
		textField.hint = "https://..."
	}
}
