/*
 * Builds the main scaffold from the activity's bottom bar state, its main view model and the nav
 * controller of the navHost fragment; the cast throws if that fragment is missing.
 */
package com.altetor.qoqa.views.activities

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.NavHostFragment
import ch.alpsoft.qoqa.ui.R
import mainui.MainScaffold

@Composable
fun NavHostContent(activity: MainActivity) {
    MainScaffold(
        activity.bottomBarState,
        activity.mainViewModel,
        activity,
        (activity.supportFragmentManager.findFragmentById(
            R.id.navHost
        ) as NavHostFragment).navController
    )
}
