/*
 * Pairs a required title with optional inline message state content.
 */
package app.ui.content

import app.support.InlineMessageState

class TitledContent(
    val title: String,
    val content: InlineMessageState?
)
