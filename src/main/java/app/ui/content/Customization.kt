/*
 * Combines an optional layer style, optional size information and a required radius value.
 */
package app.ui.content

class Customization(
    val layer: LayerStyle?,
    val size: SizeInfo?,
    val radius: Int,
)
