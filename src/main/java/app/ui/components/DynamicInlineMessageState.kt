/*
 * Inline message state that adds a list of content lines to the title, icon, modifier and click
 * handler it overrides from InlineMessageState.
 */
package app.ui.components

import androidx.compose.ui.Modifier
import app.support.InlineMessageState

data class DynamicInlineMessageState(
    override val title: String? = null,
    val content: List<String>? = null,
    override val iconType: InlineMessageIcon = InlineMessageIcon.INFO,
    override val modifier: Modifier = Modifier,
    override val onClick: (() -> Unit)? = null,
) : InlineMessageState()
