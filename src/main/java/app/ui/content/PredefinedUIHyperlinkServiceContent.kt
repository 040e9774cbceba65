/*
 * An inline message state carrying one URL, compared by value.
 */
package app.ui.content

import app.support.InlineMessageState

internal data class PredefinedUIHyperlinkServiceContent(val url: String) : InlineMessageState()
