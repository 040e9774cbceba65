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
import androidx.navigation.NavOptions
import app.viewmodel2.NavigationViewModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity

/** The bottom bar's tabs: destination id and label. */
private val mainTabs = listOf(
    R.id.offersMosaicFragment to R.string.tab_offers,
    R.id.sushiFragment to R.string.tab_sushi,
    R.id.accountFragment to R.string.tab_account,
    R.id.otherFragment to R.string.tab_other,
)

/**
 * The main bottom bar: one tab per top destination of the graph, shown while bottomBarState is
 * true. A tab goes back to its destination when it is on the back stack, else opens it.
 */
@Composable
fun MainScaffold(
    bottomBarState: MutableState<Boolean>,
    mainViewModel: NavigationViewModel,
    activity: MainActivity,
    navController: NavController,
) {
    val current = remember { mutableStateOf(navController.currentDestination?.id) }
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ -> current.value = destination.id }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    if (!bottomBarState.value) return
    BottomNavigation(modifier = Modifier.testTag("MainBottomBar")) {
        mainTabs.forEach { (destination, label) ->
            BottomNavigationItem(
                selected = current.value == destination,
                onClick = {
                    if (!navController.popBackStack(destination, false)) {
                        navController.navigate(destination, null, NavOptions.Builder().setLaunchSingleTop(true).build())
                    }
                },
                icon = {},
                label = { Text(stringResource(label)) },
                alwaysShowLabel = !activity.tabletBarState.value,
            )
        }
    }
}
