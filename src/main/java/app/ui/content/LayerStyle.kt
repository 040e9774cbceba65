/*
 * Collects the styling of one consent layer: an optional shaded background colour, five optional
 * button styles, an optional font, and several text and colour settings.
 */
package app.ui.content

import app.barcode.LayerFont
import com.usercentrics.sdk.ui.color.UsercentricsShadedColor

/**
 * The text fields are nullable, while the secondary background colour, overlay colour, opacity and
 * tab border colour must always be supplied.
 */
class LayerStyle(
    val backgroundColor: UsercentricsShadedColor?,
    val acceptButton: ButtonStyle?,
    val denyButton: ButtonStyle?,
    val saveButton: ButtonStyle?,
    val closeButton: ButtonStyle?,
    val linkButton: ButtonStyle?,
    val font: LayerFont?,
    val description: String?,
    val layerBackgroundSecondaryColor: String,
    val headline: String?,
    val subtitle: String?,
    val baseOverlayColor: String,
    val opacity: Double,
    val tabsBorderColor: String,
) {
    companion object
}
