/*
 * Stores new text in the mutable state, so composables that read it recompose.
 */
package app.screens

import androidx.compose.runtime.MutableState

class TextFieldValueSetter(
  private val value: MutableState<String>
) : Function2<String, Boolean, Unit> {
  public override operator fun invoke(newValue: String, keepFocus: Boolean): Unit {
    value.value = newValue
  }
}
