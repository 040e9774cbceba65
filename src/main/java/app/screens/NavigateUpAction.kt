/*
 * Navigates up from the offer detail screen, or does nothing when no NavController is found.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.views.fragments.OfferDetailFragment
import app.logging.Logger2

class NavigateUpAction(
    private val fragment: OfferDetailFragment,
) : Function0<Unit> {
    override fun invoke() {
        // findNavController throws IllegalStateException when the fragment has no NavController;
        // that case is logged and skipped.
        val navController = try {
            fragment.findNavController()
        } catch (exception: IllegalStateException) {
            Logger2.d(exception)
            return
        }
        navController.navigateUp()
    }
}
