/*
 * A one-argument callback that writes the Boolean returned by its argument's d() into the shared
 * selectedState, which recomposes any readers.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import s2.a0_2

public class SelectedStateUpdater(private val selectedState: MutableState<Boolean>) : Lambda<Unit>(1), (a0_2) -> Unit {
  public override fun invoke(it: a0_2) {
    val selected: Boolean = it.d()
    selectedState.value = selected
  }
}
