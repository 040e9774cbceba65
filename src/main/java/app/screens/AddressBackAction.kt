/*
 * Back handler for the address screen; returns whether the nav controller could go up one level.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.AddressFragment

class AddressBackAction(
  private val fragment: AddressFragment
) : Function0<Boolean> {
  public override operator fun invoke(): Boolean = fragment.findNavController().navigateUp()
}
