package app.support2

import android.widget.TextView

/** Shows [html] rendered as HTML in this view (as ViewUtils.setFormattedText); null clears it. */
fun TextView.setHtmlText(html: String?) = ViewUtils.setFormattedText(this, html)
