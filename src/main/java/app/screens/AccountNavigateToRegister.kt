package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.AccountFragment
import ch.alpsoft.qoqa.ui.R

class AccountNavigateToRegister(
	private val fragment: AccountFragment
) : Function0<Unit> {

	/**
	 * Passes the register destination ID with null, the same call shape RecoverAccountNavigator
	 * uses for NavigateToId.
	 */
	override fun invoke() {
		a.f_2.h0(
			fragment.findNavController(),
			R.id.registerFragment,
			null
		)
	}
}
