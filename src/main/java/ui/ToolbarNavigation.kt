package ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController

/** Shows the screen's title and back arrow in this toolbar from [navController]. */
fun Toolbar.setupToolbarWithNavController(navController: NavController) = setupWithNavController(navController)
