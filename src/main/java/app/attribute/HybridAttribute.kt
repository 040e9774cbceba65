/*
 * Describes one attribute entry for display: text, optional subtitle and label, state flags, and
 * an optional callback that receives a String.
 */
package app.attribute

/**
 * Every field except subtitle, label, verticalDotsActions and boldStyle (default 2) has no default
 * and must be passed.
 */
data class HybridAttribute(

    val text: String,

    val data: Any?,

    val subtitle: String? = null,

    val label: String? = null,

    val showAttributesPrice: Boolean,

    val verticalDotsActions: List<VerticalDotsAction>? = null,

    val onSelect: ((String) -> Unit)?,

    val selected: Boolean,

    val soldOut: Boolean,

    val clickable: Boolean,

    val active: Boolean,

    val reserved: Boolean,

    val attributeId: String,

    val boldStyle: Int = 2,
)
