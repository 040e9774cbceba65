/*
 * Holds an optional size guide button title and its click handler.
 */
package app.ui.components

data class SizeGuideButtonState(
  val title: String?,
  val onClick: () -> Unit
)
