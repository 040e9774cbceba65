/*
 * Data for the second layer: required title, description and items, plus optional subtitle, style,
 * link and button.
 */
package app.ui.content

import app.ui.style.SecondLayerStyle

internal class SecondLayerContent(
    val title: String,
    val subtitle: String?,
    val contentDescription: String,
    val items: List<SushiTrainViewModel>,
    val style: SecondLayerStyle?,
    val link: String?,
    val button: LayerButton?
)
