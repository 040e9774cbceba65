/*
 * Immutable value with a title, an optional subtitle, display flags, an id and an optional String
 * callback; boldStyle defaults to 2.
 */
package ui.text

data class TextAttribute(
    val title: String,
    val subtitle: String?,
    val showAttributesPrice: Boolean,
    val onSelect: ((String) -> Unit)?,
    val selected: Boolean,
    val soldOut: Boolean,
    val clickable: Boolean,
    val active: Boolean,
    val reserved: Boolean,
    val attributeId: String,
    val boldStyle: Int = 2
) {
}
