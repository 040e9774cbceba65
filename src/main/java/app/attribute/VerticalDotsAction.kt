/*
 * Pairs a menu entry's title with a handler that takes an attribute id.
 */
package app.attribute

data class VerticalDotsAction(
    val title: String,
    val onClick: (attributeId: String) -> Unit
)
