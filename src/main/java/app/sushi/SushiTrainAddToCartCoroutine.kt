/*
 * Adds one unit of an offer to the cart through the view model's cart service, then sends the user
 * to a battle screen or to checkout depending on the result. The loading dialog is dismissed on
 * both success and failure. A battle token can come from the response meta or from the parsed
 * errors of an HTTP failure. Any other failure shows an OK-only alert with the first non-blank
 * error detail, or a generic server error string.
 */
package app.sushi

import android.app.Dialog
import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart
import ch.altetor.api.json.Sushi
import com.altetor.qoqa.models.AddToCart
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException
import timber.log.Timber

class SushiTrainAddToCartCoroutine(val fragment: SushiTrainViewModel, val websiteIdentifier: String, val selectionId: String, val dialog: Dialog, val activityContext: Context, val sushi: Sushi) {

    suspend fun invokeSuspend() {
        var cart: Cart? = null
        var battleToken: String? = null
        try {
            val response = fragment.cartService.addOffer(websiteIdentifier, selectionId, 1, fromPreorder = true, addToExisting = true)
            cart = response.cart
            // Comparing with true makes a null meta or null flag count as no battle.
            if (response.meta?.needBattle == true) {
                battleToken = response.meta?.battleToken
            }
            ViewUtils.dismissDialog(dialog)
        } catch (e: Exception) {
            ViewUtils.dismissDialog(dialog)
            Timber.e(e)
            // Only an HttpException is parsed here, so any other exception gives false; a missing
            // need_battle value prints as "null" and never matches "true".
            val needBattle = (e as? HttpException)?.let { httpException: HttpException ->
                ViewUtils.parseErrors(httpException).any { it.meta?.get("need_battle").toString() == "true" }
            } ?: false
            if (!needBattle) {
                var throwable: Throwable? = e
                // Use the first HttpException wrapped in a CompositeException, if any
                if (throwable is CompositeException) {
                    // Becomes null when the composite holds no HttpException, which leads to the
                    // generic message below.
                    throwable = throwable.exceptions.firstOrNull { it is HttpException }
                }
                val errors = (throwable as? HttpException)?.let { ViewUtils.parseErrors(it).errors }
                val message = errors.orEmpty().firstOrNull { !it.detail.isNullOrBlank() }?.detail
                        ?: activityContext.getString(R.string.error_contact_server)
                // Posting to the main handler makes sure the alert is built and shown on the main
                // looper.
                ViewUtils.mainHandler().post {
                    // An OK-only dialog with the message.
                    MaterialAlertDialogBuilder(activityContext, ViewUtils.dialogTheme(activityContext)).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
                }
            } else {
                // A missing token becomes an empty string, which the branch below treats the same
                // as no token.
                battleToken = (e as? HttpException)?.let { httpException: HttpException ->
                    ViewUtils.parseErrors(httpException).find { it.meta?.get("need_battle").toString() == "true" }
                }?.meta?.get("battle_token")?.toString().orEmpty()
            }
        }
        when {
            // A token takes priority over a cart: with both present, the user goes to the battle
            // screen and the cart id is passed along. With neither, no navigation happens.
            !battleToken.isNullOrEmpty() -> {
                val addToCart = AddToCart(sushi.offerId, sushi.websiteIdentifier, selectionId, false, sushi.id, sushi.needSelection, newQuantity = 1)
                fragment.navigateTo(ActionSushiOffersFragmentToBattleFragment(
                        battleToken, selectionId, addToCart, sushi.images, cart?.id, sushi.websiteTrackingId
                ))
            }
            cart != null -> {
                fragment.navigateTo(ActionSushiOffersFragmentToCheckoutFragment(
                        sushi.offerId, cart.id, selectionId, sushi.websiteIdentifier, otherLocale = false, fromEdit = false, sushiId = sushi.id, sushiNeedSelection = sushi.needSelection
                ))
            }
        }
    }
}
