/*
 * Runs deleteStock under retryIO. Any failure that escapes is logged, and a NotConnectedException
 * also opens the login screen.
 */
package app.ui3

import com.altetor.qoqa.exceptions.NotConnectedException
import com.altetor.qoqa.views.view.HeaderOfferDetailView
import app.action.ActionLogin
import androidx.navigation.findNavController
import utils.navigateSafely
import timber.log.Timber
import app.support2.retryIO

suspend fun deleteStockSwitch(view: HeaderOfferDetailView, token: String) {
	try {
		retryIO {
			deleteStock(view, token)
		}
	} catch (e: Exception) {
		Timber.e(e, "Can't delete UserOfferStockSubscription!")
		if (e is NotConnectedException) {
			// The website identifier is null when the view has no current offer.
			val loginAction = ActionLogin(view.currentOffer?.websiteIdentifier, null, null, true, true)
			view.findNavController().navigateSafely(loginAction)
		}
	}
}
