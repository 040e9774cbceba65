package navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.payment.RequestMapper

/** Opens the destination (a fragment or an action id) with its arguments: RequestMapper.navigate. */
fun navigate(navController: NavController, destination: Int, args: Bundle?) =
    RequestMapper.navigate(navController, destination, args)

/** Follows the directions unless the current destination does not know them: RequestMapper.navigateSafe. */
fun NavController.navigateSafe(directions: androidx.navigation.NavDirections) = RequestMapper.navigateSafe(this, directions)
