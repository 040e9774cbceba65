/*
 * Callback that navigates the account fragment's NavController to the register destination through
 * RequestMapper, passing no arguments.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.AccountFragment
import ch.alpsoft.qoqa.ui.R

class AccountNavigateToRegister(
	private val fragment: AccountFragment
) : Function0<Unit> {

	override fun invoke() {
		RequestMapper.navigate(
			fragment.findNavController(),
			R.id.registerFragment,
			null
		)
	}
}
