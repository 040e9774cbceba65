package app.screens

import com.altetor.qoqa.views.fragments.AccountPseudoFragment
import components.QaraqToolbarScaffold
import app.ui.components.QaraqToolbarState

class AccountPseudoContent(
	private val fragment: AccountPseudoFragment
) : Function2<d2.g_2, Int, Unit> {

	override fun invoke(composer: d2.g_2, changed: Int) {
		// The body runs unless the bits of changed under 0xB equal exactly 2 and r() returns true;
		// otherwise only v() is called.
		if ((changed and 0x0000000B) != 0x00000002 || !composer.r()) {
			val currentFragment = fragment
			// The title comes from the fragment's string resource. The same fragment feeds both
			// the toolbar action and the body lambda.
			QaraqToolbarScaffold(
				QaraqToolbarState(
					currentFragment.getString(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo),
					null,
					true,
					null,
					null,
					AccountPseudoAction(currentFragment)
				),
				null,
				androidx.activity.o_2.q(composer, -1707944703, AccountPseudoBody(currentFragment)),
				composer,
				384,
				2
			)
			return
		}
		composer.v()
	}
}
