/*
 * Holds the immutable display state for the image-attribute grid: a preview flag plus a list of
 * attributes. Each attribute carries its image source, texts, availability flags, selection
 * callback and bold style.
 */
package app.imageattributes

/**
 * Chooses whether the title or the subtitle line is drawn in bold.
 */
enum class BoldStyle {
    Title,
    Subtitle,
}

data class ImageAttributesState(
    val displayPreview: Boolean,
    val attributes: List<ImageAttribute>)
{
    /**
     * Shorthand that leaves the preview off.
     */
    constructor(attributes: List<ImageAttribute>) : this(false, attributes)

    /**
     * data is passed to the image loader as its model, and null means the tile has no image.
     * attributeId is the value handed to onSelect on a tap.
     */
    data class ImageAttribute(
        val data: Any?,
        val title: String,
        val subtitle: String?,
        val showSubtitle: Boolean,
        val expandIfNeeded: Boolean,
        val onSelect: ((String) -> Unit)?,
        val selected: Boolean,
        val soldOut: Boolean,
        val clickable: Boolean,
        val active: Boolean,
        val reserved: Boolean,
        val attributeId: String,
        val boldStyle: BoldStyle,
    ) {
        // Shorthand for string image sources that always sets expandIfNeeded to false and bolds
        // the subtitle.
        constructor(
            data: String?,
            title: String,
            subtitle: String?,
            showSubtitle: Boolean,
            onSelect: ((String) -> Unit)?,
            selected: Boolean,
            soldOut: Boolean,
            clickable: Boolean,
            active: Boolean,
            reserved: Boolean,
            attributeId: String
        ) : this(
            data = data,
            title = title,
            subtitle = subtitle,
            showSubtitle = showSubtitle,
            expandIfNeeded = false,
            onSelect = onSelect,
            selected = selected,
            soldOut = soldOut,
            clickable = clickable,
            active = active,
            reserved = reserved,
            attributeId = attributeId,
            boldStyle = BoldStyle.Subtitle
        )
    }
}
