/*
 * Removes the stock subscription for a token through the view's user model. It needs an
 * authorization header.
 */
package app.ui3

import com.altetor.qoqa.exceptions.NotConnectedException
import com.altetor.qoqa.views.view.HeaderOfferDetailView

suspend fun deleteStock(view: HeaderOfferDetailView, token: String) = view.userModel.run {
	// A null header throws NotConnectedException before any API call is made.
	val currentToken = getAuthorizationHeader() ?: throw NotConnectedException()
	api.deleteStockSubscription(currentToken, token)
}
