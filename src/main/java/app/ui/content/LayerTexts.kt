/*
 * Bundles the texts ConsentView.getTexts returns; only the extras field may be null.
 */
package app.ui.content

import app.core.DialogState

internal class LayerTexts(
    val general: GatewayClient,
    val service: ServiceTexts,
    val extras: DialogState?,
    val ariaLabels: LogoViewModel,
)
