/*
 * Holds a checkbox's checked flag and the callback run on toggle.
 */
package app.ui.components

data class QaraqCheckboxState(
  val isChecked: Boolean,
  val onCheckChange: (Boolean) -> Unit
)
