/*
 * Bundles an optional font style with an optional list of serialization policy layers.
 */
package app.ui.content

import app.ui.font.FontStyle

class ConsentSections(
    val font: FontStyle?,
    secondLayerContent: SecondLayerContent?,
    consentCategories: ConsentCategories?,
    val layers: List<SerializationPolicy>?,
) {
    companion object
}
