/*
 * Sets a TextView to a bold prefix followed by a space and the plain suffix; a null or blank
 * prefix clears the text, and a blank suffix is left out.
 */
package app.support2

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import android.text.Spanned

object BoldTextHelper {
    fun setBoldPrefix(view: TextView, prefix: String?, suffix: String?) {
        if (prefix.isNullOrBlank()) {
            view.text = ""
            return
        }

        val builder = SpannableStringBuilder()
        builder.append(prefix, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (!suffix.isNullOrBlank()) {
            builder.append(" ")
            builder.append(suffix)
        }

        view.text = builder
    }
}
