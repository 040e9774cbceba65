/*
 * Creates a payment card alias from the activity, then reloads the card list.
 */
package app.viewmodel2

import android.app.Activity

internal suspend fun AccountPaymentMethodsViewModel.addPaymentCard(activity: Activity) {
    paymentCardAdder.createAlias(activity)
    refreshCards()
}
