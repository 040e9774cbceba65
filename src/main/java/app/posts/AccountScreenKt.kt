package app.posts

import app.support.w3_2
import app.interop.o2_2
import app.interop.q2_2
import androidx.compose.ui.platform.a4_2
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.UserStats
import ch.altetor.api.json_api.User
import app.ui.components.CountdownTextKt
import app.entity.UserStatsEntity
import navigation.NavigationKt
import app.support2.Result
import app.support2.ResultSuccess

/**
 * Draws the account menu as four stacked sections: My QoQa, Wallet, Informations and Preferences.
 * A null user, or a stats value that is not a ResultSuccess, is accepted; rows that depend on it
 * are hidden or receive null.
 */
public fun AccountScreen(
    user: User?,
    stats: Result<UserStatsEntity>?,
    navController: g6.m_2,
    openConsentService: () -> Unit,
    openLanguageSwitch: () -> Unit,
    openThemeSelector: () -> Unit,
    composer: d2.g_2,
    changed: Int
) {
    val composerImpl: d2.h_2 = composer.o(1052646026)
    val startMarker = d2.d0_2.a_5
    // The menu argument depends only on whether user is null, not on any field of it.
    val menu = AccountMenu(if (user == null) "" else "...")
    // Null stats and stats that are not a ResultSuccess both become null here, so every
    // stats-driven row below sees a single "no data" case.
    val userStats = if (stats is ResultSuccess<*>) stats.data as UserStatsEntity? else null
    val companionModifier = p2.h_2.a_2.D
    // The same 16f is passed again after each section separator, so changing it alters both uses.
    val horizontalPadding = 16f
    val paddedModifier = ej.b_2.v(companionModifier, horizontalPadding, 0.0f, 2)

    // Outer column
    composerImpl.e(-483455358)
    val verticalArrangement = s1.d_2.c
    val horizontalAlignment = p2.a_2.a_3.m
    val columnPolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val densityLocal = androidx.compose.ui.platform.e1_2.e_4
    val density = composerImpl.x(densityLocal) as e4.b_2
    val layoutDirectionLocal = androidx.compose.ui.platform.e1_2.k_3
    val layoutDirection = composerImpl.x(layoutDirectionLocal) as e4.j_2
    val viewConfigurationLocal = androidx.compose.ui.platform.e1_2.o_3
    val viewConfiguration = composerImpl.x(viewConfigurationLocal) as a4_2
    val nodeFactory = k3.f_2.a_2.b_4
    val columnContent = y1.b1_2.s(paddedModifier)
    val applier = composerImpl.a
    // applier is read once and checked again before each section. When it is not a d2.d_2,
    // composition stops with a NullPointerException.
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    val setMeasurePolicy = k3.f_2.a_2.e_4
    q2_2.r0(composerImpl, columnPolicy, setMeasurePolicy)
    val setDensity = k3.f_2.a_2.d_4
    q2_2.r0(composerImpl, density, setDensity)
    val setLayoutDirection = k3.f_2.a_2.f
    q2_2.r0(composerImpl, layoutDirection, setLayoutDirection)
    val setViewConfiguration = k3.f_2.a_2.g
    d5.i_2.a(
        0,
        columnContent,
        i3.d0_2.d(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
        composerImpl,
        2058660585,
        -1163856341
    )

    // My QoQa section
    CountdownTextKt.SectionSeparator(sa.b_2.v(R.string.account_my_qoqa_separator, composerImpl), null, composerImpl, 0, 2)
    androidx.activity.t_2.e(s1.p1_2.j(companionModifier, horizontalPadding), composerImpl, 6)
    // Shared by all four inner columns, so every section spaces its rows alike.
    val itemSpacing = 8f
    val myQoqaArrangement = s1.d_2.g(itemSpacing)
    composerImpl.e(-483455358)
    val myQoqaPolicy = s1.r_2.a(myQoqaArrangement, horizontalAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val myQoqaDensity = composerImpl.x(densityLocal) as e4.b_2
    val myQoqaLayoutDirection = composerImpl.x(layoutDirectionLocal) as e4.j_2
    val myQoqaViewConfiguration = composerImpl.x(viewConfigurationLocal) as a4_2
    val myQoqaContent = y1.b1_2.s(companionModifier)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    myQoqaContent.I(
        w3_2.a(
            composerImpl, myQoqaPolicy, setMeasurePolicy,
            composerImpl, myQoqaDensity, setDensity,
            composerImpl, myQoqaLayoutDirection, setLayoutDirection,
            composerImpl, myQoqaViewConfiguration, setViewConfiguration,
            composerImpl
        ),
        composerImpl,
        0
    )
    composerImpl.e(2058660585)
    composerImpl.e(-1163856341)
    // The four rows given userStats receive null until stats load successfully.
    menu.OrdersRow(userStats, {
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_ordersFragment, null)
    }, composerImpl, 8, 0)
    menu.AlertsRow(userStats, {
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_accountAlertsFragment, null)
    }, composerImpl, 8, 0)
    menu.DiscussionRow(userStats, {
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_accountDiscussionFragment, null)
    }, composerImpl, 8, 0)
    menu.BookmarksRow(userStats, {
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_accountBookmarksFragment, null)
    }, composerImpl, 8, 0)
    composerImpl.e(-1184566375)
    // Shown only when hasPartnerPage is true (null counts as false) and the user has the
    // SCAN_COUPON_CODE beta feature. The user!! cannot throw, because the first operand is false
    // whenever user is null.
    if ((if (user != null) user.hasPartnerPage == true else false)
        && user!!.hasBetaFeature(User.BetaFeature.SCAN_COUPON_CODE)
    ) {
        menu.ScanCouponRow({
            NavigationKt.navigate(navController, R.id.action_accountFragment_to_scanCouponFragment, null)
        }, composerImpl, 0)
    }
    b4.k_2.j(composerImpl, false, false, false, true)
    composerImpl.S(false)
    composerImpl.S(false)

    // Wallet section
    val sectionSpacing = 40f
    // The 40f gap comes before Wallet, Informations and Preferences. My QoQa is first and has no
    // such gap.
    androidx.activity.t_2.e(s1.p1_2.j(companionModifier, sectionSpacing), composerImpl, 6)
    CountdownTextKt.SectionSeparator(sa.b_2.v(R.string.account_wallet_separator, composerImpl), null, composerImpl, 0, 2)
    androidx.activity.t_2.e(s1.p1_2.j(companionModifier, horizontalPadding), composerImpl, 6)
    val walletArrangement = s1.d_2.g(itemSpacing)
    composerImpl.e(-483455358)
    val walletPolicy = s1.r_2.a(walletArrangement, horizontalAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val walletDensity = composerImpl.x(densityLocal) as e4.b_2
    val walletLayoutDirection = composerImpl.x(layoutDirectionLocal) as e4.j_2
    val walletViewConfiguration = composerImpl.x(viewConfigurationLocal) as a4_2
    val walletContent = y1.b1_2.s(companionModifier)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    walletContent.I(
        w3_2.a(
            composerImpl, walletPolicy, setMeasurePolicy,
            composerImpl, walletDensity, setDensity,
            composerImpl, walletLayoutDirection, setLayoutDirection,
            composerImpl, walletViewConfiguration, setViewConfiguration,
            composerImpl
        ),
        composerImpl,
        0
    )
    composerImpl.e(2058660585)
    composerImpl.e(-1163856341)
    menu.PaymentMeansRow({
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_paymentMeansFragment, null)
    }, composerImpl, 0)
    composerImpl.e(2022168052)
    // Hidden when stats are missing or cashbackEnabled is null or false.
    val showCashback = if (userStats != null) userStats.cashbackEnabled == true else false
    if (showCashback) {
        menu.CashbackRow({
            NavigationKt.navigate(navController, R.id.action_accountFragment_to_cashback, null)
        }, composerImpl, 0)
    }
    composerImpl.S(false)
    menu.DiscountsRow(userStats, {
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_accountDiscountsFragment, null)
    }, composerImpl, 8, 0)
    composerImpl.e(-1184565250)
    // Stats or their counter may be missing. Either case, or a hasCouponCode that is not true,
    // hides the row.
    val counter: UserStats.CouponCodeCounter? = userStats?.couponCodesCounter
    val showCouponCodes = if (counter != null) counter.hasCouponCode == true else false
    if (showCouponCodes) {
        menu.CouponCodesRow(userStats, {
            NavigationKt.navigate(navController, R.id.action_accountFragment_to_accountCouponCodesFragment, null)
        }, composerImpl, 8, 0)
    }
    b4.k_2.j(composerImpl, false, false, false, true)
    composerImpl.S(false)
    composerImpl.S(false)

    // Informations section
    androidx.activity.t_2.e(s1.p1_2.j(companionModifier, sectionSpacing), composerImpl, 6)
    CountdownTextKt.SectionSeparator(sa.b_2.v(R.string.account_informations_separator, composerImpl), null, composerImpl, 0, 2)
    androidx.activity.t_2.e(s1.p1_2.j(companionModifier, horizontalPadding), composerImpl, 6)
    val infoArrangement = s1.d_2.g(itemSpacing)
    composerImpl.e(-483455358)
    val infoPolicy = s1.r_2.a(infoArrangement, horizontalAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val infoDensity = composerImpl.x(densityLocal) as e4.b_2
    val infoLayoutDirection = composerImpl.x(layoutDirectionLocal) as e4.j_2
    val infoViewConfiguration = composerImpl.x(viewConfigurationLocal) as a4_2
    val infoContent = y1.b1_2.s(companionModifier)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    infoContent.I(
        w3_2.a(
            composerImpl, infoPolicy, setMeasurePolicy,
            composerImpl, infoDensity, setDensity,
            composerImpl, infoLayoutDirection, setLayoutDirection,
            composerImpl, infoViewConfiguration, setViewConfiguration,
            composerImpl
        ),
        composerImpl,
        0
    )
    composerImpl.e(2058660585)
    composerImpl.e(-1163856341)
    menu.ProfileRow({
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_accountProfileFragment, null)
    }, composerImpl, 0)
    composerImpl.e(2022169182)
    // Only users whose ownPiqassoParts is true see this row; null counts as false.
    if (if (user != null) user.ownPiqassoParts == true else false) {
        menu.PiqassoRow({
            NavigationKt.navigate(navController, R.id.action_accountFragment_to_accountPiqassoFragment, null)
        }, composerImpl, 0)
    }
    composerImpl.S(false)
    menu.AddressesRow({
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_addressListFragment, null)
    }, composerImpl, 0)
    menu.DeleteAccountRow({
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_deleteAccountFragment, null)
    }, composerImpl, 0)
    b4.k_2.j(composerImpl, false, false, true, false)
    composerImpl.S(false)

    // Preferences section
    androidx.activity.t_2.e(s1.p1_2.j(companionModifier, sectionSpacing), composerImpl, 6)
    CountdownTextKt.SectionSeparator(sa.b_2.v(R.string.account_preference_separator, composerImpl), null, composerImpl, 0, 2)
    androidx.activity.t_2.e(s1.p1_2.j(companionModifier, horizontalPadding), composerImpl, 6)
    val preferencesArrangement = s1.d_2.g(itemSpacing)
    composerImpl.e(-483455358)
    val preferencesPolicy = s1.r_2.a(preferencesArrangement, horizontalAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val preferencesDensity = composerImpl.x(densityLocal) as e4.b_2
    val preferencesLayoutDirection = composerImpl.x(layoutDirectionLocal) as e4.j_2
    val preferencesViewConfiguration = composerImpl.x(viewConfigurationLocal) as a4_2
    val preferencesContent = y1.b1_2.s(companionModifier)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeFactory)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    d5.i_2.a(
        0,
        preferencesContent,
        w3_2.a(
            composerImpl, preferencesPolicy, setMeasurePolicy,
            composerImpl, preferencesDensity, setDensity,
            composerImpl, preferencesLayoutDirection, setLayoutDirection,
            composerImpl, preferencesViewConfiguration, setViewConfiguration,
            composerImpl
        ),
        composerImpl,
        2058660585,
        -1163856341
    )
    // Remembered callbacks are recreated only when the wrapped action changes
    composerImpl.e(1157296644)
    val languageChanged = composerImpl.H(openLanguageSwitch)
    var languageAction: Any? = composerImpl.c0()
    val emptyMarker = d2.g_2.a_2.a
    // A new wrapper is stored on first composition, while the slot still holds emptyMarker, or
    // when languageChanged reports a different openLanguageSwitch. Otherwise LanguageRow gets the
    // same instance as before.
    if (languageChanged || languageAction === emptyMarker) {
        val action: () -> Unit = { openLanguageSwitch() }
        languageAction = action
        composerImpl.G0(languageAction)
    }
    composerImpl.S(false)
    // The cast relies on this slot holding the wrapper stored above, on this pass or an earlier
    // one.
    menu.LanguageRow(languageAction as () -> Unit, composerImpl, 0)
    composerImpl.e(1157296644)
    // Same reuse rule as the language callback, keyed on openThemeSelector.
    val themeChanged = composerImpl.H(openThemeSelector)
    var themeAction: Any? = composerImpl.c0()
    if (themeChanged || themeAction === emptyMarker) {
        val action: () -> Unit = { openThemeSelector() }
        themeAction = action
        composerImpl.G0(themeAction)
    }
    composerImpl.S(false)
    menu.ThemeRow(themeAction as () -> Unit, composerImpl, 0)
    // Navigation lambdas are created anew on every pass. Only the three callbacks passed in are
    // kept between passes.
    menu.WebsitesRow({
        NavigationKt.navigate(navController, R.id.action_accountFragment_to_websitesFragment, null)
    }, composerImpl, 0)
    composerImpl.e(1157296644)
    // Same reuse rule, keyed on openConsentService.
    val consentChanged = composerImpl.H(openConsentService)
    var consentAction: Any? = composerImpl.c0()
    if (consentChanged || consentAction === emptyMarker) {
        val action: () -> Unit = { openConsentService() }
        consentAction = action
        composerImpl.G0(consentAction)
    }
    composerImpl.S(false)
    menu.ConsentRow(consentAction as () -> Unit, composerImpl, 0)
    b4.k_2.j(composerImpl, false, false, true, false)
    b4.k_2.j(composerImpl, false, false, false, true)
    composerImpl.S(false)
    composerImpl.S(false)
    val endMarker = d2.d0_2.a_5
    val scope = composerImpl.V()
    // With no scope, no restart is registered. The restart passes changed or 1, so its low bit is
    // always set: 0 becomes 1, and 6 becomes 7.
    if (scope != null) {
        // Re-invoked by the runtime when this scope has to recompose
        scope.a { nextComposer: d2.g_2, _: Int ->
            AccountScreen(
                user,
                stats,
                navController,
                openConsentService,
                openLanguageSwitch,
                openThemeSelector,
                nextComposer,
                changed or 1
            )
        }
    }
}
