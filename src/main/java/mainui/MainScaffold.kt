/*
 * Draws the bottom navigation bar in Compose. A NavController listener mirrors the current
 * destination id into remembered state, so the tab selection updates even when navigation starts
 * elsewhere. A tab's index into tabLabels is also its index into MainActivity.TAB_DESTINATIONS. A
 * click goes through the activity, not straight to the NavController.
 */
package mainui

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.viewmodel2.NavigationViewModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity

/** The labels of the bottom bar's tabs, in the order of MainActivity.TAB_DESTINATIONS. */
private val tabLabels = listOf(R.string.tab_offers, R.string.tab_sushi, R.string.tab_account, R.string.tab_other)

/**
 * The main bottom bar: one tab per top destination of the graph, shown while bottomBarState is
 * true; a tab is selected through MainActivity.selectTab.
 */
@Composable
fun MainScaffold(
    bottomBarState: MutableState<Boolean>,
    mainViewModel: NavigationViewModel,
    activity: MainActivity,
    navController: NavController,
) {
    // Seeded so that the first frame, which is composed before the effect below registers its
    // listener, already marks the right tab.
    val current = remember { mutableStateOf(navController.currentDestination?.id) }
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ -> current.value = destination.id }
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener on dispose, or when navController changes, keeps a replaced
        // controller from writing into this state.
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // The return comes after the effect, so the listener stays registered while the bar is hidden,
    // and the selection is current when the bar reappears.
    if (!bottomBarState.value) return
    BottomNavigation(modifier = Modifier.testTag("MainBottomBar")) {
        // selectTab is passed index + 1, e.g. 3 for tab_account at index 2; labels show on every
        // item unless the tablet bar state is true.
        tabLabels.forEachIndexed { index, label ->
            BottomNavigationItem(
                selected = current.value == MainActivity.TAB_DESTINATIONS[index],
                onClick = { activity.selectTab(index + 1, false) },
                icon = {},
                label = { Text(stringResource(label)) },
                alwaysShowLabel = !activity.tabletBarState.value,
            )
        }
    }
}
