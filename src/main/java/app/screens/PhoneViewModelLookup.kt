/*
 * Navigates the phone edit fragment up one level and returns navigateUp's Boolean result as Any.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.AccountEditPhoneFragment

class PhoneViewModelLookup(private val fragment: AccountEditPhoneFragment) : () -> Any {
    override fun invoke(): Any = fragment.findNavController().navigateUp()
}
