/*
 * Subscribes to stock notifications for a token through the view's user model.
 */
package app.ui3

import com.altetor.qoqa.views.view.HeaderOfferDetailView

suspend fun subscribeStock(view: HeaderOfferDetailView, token: String) = view.userModel.subscribeStockNotification(token)
