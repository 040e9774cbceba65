package app.screens

import androidx.compose.runtime.Composable
import com.altetor.qoqa.views.fragments.AccountPseudoFragment
import app.ui.components.StateCard
import app.ui.components.QaraqToolbarState
import app.models.AppPreferences
import colors.QaraqTheme
import org.koin.androidx.compose.get

@Composable
fun AccountPseudoContent(pFragment: AccountPseudoFragment) {
			val currentFragment = pFragment
			// The title comes from the fragment's string resource. The same fragment feeds both
			// the toolbar action and the body lambda.
			// The scaffold brings the theme (the fragment sets none), as the stored setting picks it.
			QaraqTheme(get<AppPreferences>().themePreference.label) {
			StateCard(
				QaraqToolbarState(
					currentFragment.getString(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo),
					null,
					true,
					null,
					null,
					action = AccountPseudoNavigateUp(currentFragment)
				)
			) { AccountPseudoFormContent(currentFragment) }
			}
}
