/*
 * Holds what one ImageAndTextCard shows; a null onClick disables clicks.
 */
package app.ui.components

data class ImageAndTextCardState(
    val imageUrl: String,
    val label: String?,
    val title: String,
    val subtitle: String?,
    val onClick: (() -> Unit)?,
)
