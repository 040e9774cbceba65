/*
 * Builds the account screen as a padded column of four titled sections of menu entries. Each entry
 * either navigates by a fixed action id with no arguments or calls one of the callbacks passed in.
 * Some entries show only for certain users: the partner-page and scan-coupon beta case, or owners
 * of Piqasso parts. Others show only when stats report cashback or coupon codes. Stats count only
 * when the result is a success, and several entries receive them so they can show figures.
 */
package app.posts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.UserStats
import ch.altetor.api.json_api.User
import app.ui.section.SectionTitle
import app.ui.section.SectionTitleState
import app.entity.UserStatsEntity
import navigation.navigate
import app.support2.Result
import app.support2.ResultSuccess

@Composable
public fun AccountScreen(
    user: User?,
    stats: Result<UserStatsEntity>?,
    navController: NavController,
    openConsentService: () -> Unit,
    openLanguageSwitch: () -> Unit,
    openThemeSelector: () -> Unit,
) {
    // AccountMenu receives an empty string when there is no user and "..." otherwise, and every
    // entry below comes from this one instance.
    val menu = AccountMenu(if (user == null) "" else "...")
    // Only a ResultSuccess supplies stats, and the cast also accepts null data. A failed result,
    // any other result or a null stats argument leaves userStats null, so every entry that takes
    // userStats must handle null.
    val userStats = if (stats is ResultSuccess<*>) stats.data as UserStatsEntity? else null
    // This 16 value serves both as the horizontal padding and as the gap under each section title.
    val horizontalPadding = 16f
    val itemSpacing = Arrangement.spacedBy(8.dp)
    // Gap in dp placed above each section after the first.
    val sectionSpacing = 40f

    // Outer column
    Column(Modifier.padding(horizontal = horizontalPadding.dp)) {
        // My QoQa section
        SectionTitle(SectionTitleState(stringResource(R.string.account_my_qoqa_separator)))
        Spacer(Modifier.height(horizontalPadding.dp))
        Column(verticalArrangement = itemSpacing) {
            menu.ordersItem(userStats) { navigate(navController, R.id.action_accountFragment_to_ordersFragment, null) }
            menu.alertsItem(userStats) { navigate(navController, R.id.action_accountFragment_to_accountAlertsFragment, null) }
            menu.commentsItem(userStats) { navigate(navController, R.id.action_accountFragment_to_accountDiscussionFragment, null) }
            menu.bookmarksItem(userStats) { navigate(navController, R.id.action_accountFragment_to_accountBookmarksFragment, null) }
            // The coupon entry needs a non-null user whose hasPartnerPage is true, where null
            // counts as false, and who has the SCAN_COUPON_CODE beta feature. The !! cannot throw:
            // for a null user the left operand is false and && stops there.
            if ((if (user != null) user.hasPartnerPage == true else false)
                && user!!.hasBetaFeature(User.BetaFeature.SCAN_COUPON_CODE)
            ) {
                menu.couponCodeItem { navigate(navController, R.id.action_accountFragment_to_scanCouponFragment, null) }
            }
        }

        // Wallet section
        Spacer(Modifier.height(sectionSpacing.dp))
        SectionTitle(SectionTitleState(stringResource(R.string.account_wallet_separator)))
        Spacer(Modifier.height(horizontalPadding.dp))
        Column(verticalArrangement = itemSpacing) {
            // The card entry is shown whatever the user or stats are.
            menu.cardItem { navigate(navController, R.id.action_accountFragment_to_paymentMeansFragment, null) }
            // Hidden when stats are missing or hasCashback is null or false.
            val showCashback = if (userStats != null) userStats.hasCashback == true else false
            if (showCashback) {
                menu.cashbackItem { navigate(navController, R.id.action_accountFragment_to_cashback, null) }
            }
            menu.discountsItem(userStats) { navigate(navController, R.id.action_accountFragment_to_accountDiscountsFragment, null) }
            // Coupon codes show only when stats exist, carry a counter and that counter has
            // hasCouponCode true. For example, loaded stats with a null counter hide the entry.
            val counter: UserStats.CouponCodeCounter? = userStats?.couponCodesCounter
            val showCouponCodes = if (counter != null) counter.hasCouponCode == true else false
            if (showCouponCodes) {
                menu.voucherItem(userStats) { navigate(navController, R.id.action_accountFragment_to_accountCouponCodesFragment, null) }
            }
        }

        // Informations section
        Spacer(Modifier.height(sectionSpacing.dp))
        SectionTitle(SectionTitleState(stringResource(R.string.account_informations_separator)))
        Spacer(Modifier.height(horizontalPadding.dp))
        Column(verticalArrangement = itemSpacing) {
            menu.profileItem { navigate(navController, R.id.action_accountFragment_to_accountProfileFragment, null) }
            // Piqasso parts show only for a non-null user whose ownPiqassoParts is exactly true.
            if (if (user != null) user.ownPiqassoParts == true else false) {
                menu.piqassoItem { navigate(navController, R.id.action_accountFragment_to_accountPiqassoFragment, null) }
            }
            // Addresses and account deletion are always shown.
            menu.addressesItem { navigate(navController, R.id.action_accountFragment_to_addressListFragment, null) }
            menu.deleteAccountItem { navigate(navController, R.id.action_accountFragment_to_deleteAccountFragment, null) }
        }

        // Preferences section
        Spacer(Modifier.height(sectionSpacing.dp))
        SectionTitle(SectionTitleState(stringResource(R.string.account_preference_separator)))
        Spacer(Modifier.height(horizontalPadding.dp))
        Column(verticalArrangement = itemSpacing) {
            // Remembered callbacks are recreated only when the wrapped action changes
            menu.languageItem(remember(openLanguageSwitch) { { openLanguageSwitch() } })
            menu.darkThemeItem(remember(openThemeSelector) { { openThemeSelector() } })
            // Unlike the other three preference entries, which call back to the caller, this one
            // navigates directly.
            menu.websiteOrderItem { navigate(navController, R.id.action_accountFragment_to_websitesFragment, null) }
            menu.privacySettingsItem(remember(openConsentService) { { openConsentService() } })
        }
    }
}
