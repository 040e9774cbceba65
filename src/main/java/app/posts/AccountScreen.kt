/*
 * Draws the account screen in three parts: a top menu of alerts, language, theme, website and
 * privacy items, then a coloured divider band, then a guest heading with three titled sections.
 * Screen changes go through navController actions, and every other action comes from the caller's
 * callbacks.
 */
package app.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.entity.UserStatsEntity
import app.support2.Result
import app.support2.ResultSuccess
import ch.alpsoft.qoqa.ui.R
import app.ui.section.SectionTitle
import app.ui.section.SectionTitleState
import colors.LocalAppColors
import colors.LocalAppTypography

@Composable
fun showAccountMenu(
	userStats: Result<UserStatsEntity>?,
	navController: NavController,
	openConsentService: () -> Unit,
	openLanguageSwitch: () -> Unit,
	openLoginDialog: () -> Unit,
	openThemeSelector: () -> Unit,
) {

	// One menu instance builds every item below.
	val accountMenu = AccountMenu("")

	// Only a success result yields stats. Null or any other result leaves userStatsEntity null,
	// and that null is passed on to the alerts, orders and bookmarks items.
	val userStatsEntity = (userStats as? ResultSuccess<UserStatsEntity>)?.data

	Column(
		modifier = Modifier.padding(horizontal = 16.dp),
		verticalArrangement = Arrangement.Top
	) {

		Column(
			verticalArrangement = Arrangement.spacedBy(8.dp)
		) {

			accountMenu.alertsItem(userStatsEntity, {
				// Navigate to Alerts
				navController.navigate(R.id.action_accountFragment_to_accountAlertsFragment)
			})

			accountMenu.languageItem(openLanguageSwitch)

			accountMenu.darkThemeItem(openThemeSelector)

			accountMenu.websiteOrderItem({
				// Navigate to Websites
				navController.navigate(R.id.action_accountFragment_to_websitesFragment)
			})

			accountMenu.privacySettingsItem(openConsentService)
		}

	}


	// Padding is applied before the background, so the 40dp top gap stays uncoloured and only the
	// 6dp band below it gets the secondary background, 46dp in all.
	Spacer(
		modifier = Modifier
			.padding(top = 40.dp)
			.background(LocalAppColors.current.background.secondary)
			.fillMaxWidth()
			.height(6.dp)
	)

	// Heading for the guest part; every item below it leads to openLoginDialog.
	Text(
		text = stringResource(R.string.guest_login_access_to_my_account),
		modifier = Modifier.padding(horizontal = 16.dp, vertical = 40.dp),
		style = LocalAppTypography.current.uiHeadingLarge,
		color = LocalAppColors.current.text.primary
	)

	Column(
		modifier = Modifier.padding(start = 16.dp, end = 16.dp)
	) {

		SectionTitle(SectionTitleState(stringResource(R.string.account_my_qoqa_separator)))

		Spacer(modifier = Modifier.height(16.dp))

		// The groups after the first two section titles keep 40dp bottom padding so the next title
		// sits apart; the last group has none.
		Column(
			modifier = Modifier.padding(bottom = 40.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp)
		) {

			// Discounts takes a lambda that calls openLoginDialog, while the other items get the
			// callback itself; both open the login dialog.
			accountMenu.discountsItem { openLoginDialog() }

			accountMenu.ordersItem (userStatsEntity, openLoginDialog)

			accountMenu.bookmarksItem (userStatsEntity, openLoginDialog)

		}

		SectionTitle(SectionTitleState(stringResource(R.string.account_wallet_separator)))

		Spacer(modifier = Modifier.height(16.dp))

		Column(
			modifier = Modifier.padding(bottom = 40.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp)
		) {

			accountMenu.cardItem(openLoginDialog)

			accountMenu.piqassoItem(openLoginDialog)

		}

		SectionTitle(SectionTitleState(stringResource(R.string.account_informations_separator)))

		Spacer(modifier = Modifier.height(16.dp))

		Column(
			verticalArrangement = Arrangement.spacedBy(8.dp)
		) {

			// Navigate to Login
			accountMenu.deleteAccountItem(openLoginDialog)

			accountMenu.profileItem(openLoginDialog)

		}

	}

}
