/*
 * An InlineMessageState subtype carrying an optional label and optional storage button
 * information.
 */
package app.ui.content

import app.support.InlineMessageState

class PredefinedUIStorageInformationItem(
    val label: String?,
    val buttonInfo: PredefinedUIStorageInformationButtonInfo?
) : InlineMessageState()
