package utils

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.payment.RequestMapper
import timber.log.Timber

/**
 * Navigates unless the current destination does not know the action or destination (for example
 * after a double tap already left the screen). Directions go through [RequestMapper.navigateSafe];
 * for a destination id, NavController's IllegalArgumentException is logged instead of crashing.
 */
fun NavController.navigateSafely(directions: NavDirections) = RequestMapper.navigateSafe(this, directions)

fun NavController.navigateSafely(resId: Int, args: Bundle?) {
    try {
        navigate(resId, args)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}

/** The same navigation under the name some callers use. */
fun NavController.navigateSafe(directions: NavDirections) = navigateSafely(directions)

fun NavController.navigateSafe(resId: Int, args: Bundle?) = navigateSafely(resId, args)
