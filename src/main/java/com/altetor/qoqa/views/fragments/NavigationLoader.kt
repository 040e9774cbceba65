package com.altetor.qoqa.views.fragments

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.posts.AccountScreen
import app.posts.showAccountMenu
import app.screens.AccountActivityNavigator
import app.screens.AccountDarkThemeNavAction
import app.screens.AccountLanguageNavigation
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import ch.alpsoft.qoqa.ui.R

/**
 * The account tab's body under its main toolbar: a signed-in user gets the account menu
 * (AccountScreen) and the logout button, a signed-out visitor the menu with the log-in prompt (showAccountMenu); both
 * show the user's stats. [result] is the fragment's launcher for screens it starts for a result.
 */
@Composable
fun NavigationLoader(fragment: AccountFragment, result: ActivityResultLauncher<Intent>) {
    val model = fragment.accountViewModel
    val user by model.currentUser.observeAsState()
    val stats by model.userStats.observeAsState()
    val navController = fragment.findNavController()
    val openConsentService = { fragment.consentManager.showPrivacySettings(fragment.requireActivity()) }
    Column(Modifier.statusBarsPadding().padding(top = 56.dp).verticalScroll(rememberScrollState())) {
        if (user != null) {
            AccountScreen(user, stats, navController, openConsentService, AccountLanguageNavigation(fragment), AccountDarkThemeNavAction(fragment))
            // The logout button: it asks for confirmation first (LogoutDialogAction).
            Spacer(Modifier.height(40.dp))
            StandardButton(StandardButtonState(stringResource(R.string.account_item_logout), level = 2,
                onClick = { fragment.logout(fragment.requireView() as ComposeView) }), Modifier.padding(horizontal = 16.dp).fillMaxWidth())
        } else {
            showAccountMenu(stats, navController, openConsentService, AccountLanguageNavigation(fragment),
                AccountActivityNavigator(fragment), AccountDarkThemeNavAction(fragment))
        }
    }
}
