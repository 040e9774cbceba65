/*
 * Sends one analytics event, under the name passed in, describing a checkout step for a cart.
 * Cart, step and option are fixed at construction, so one instance can send several event names.
 */
package app.deeplink

import app.support2.ViewUtils
import ch.altetor.api.json.Cart

class CartAnalyticsEvent(
  private val tracker: AnalyticsTracker,
  private val cart: Cart?,
  private val step: Int,
  private val option: String?
) : (AnalyticsTracker.EventName) -> Unit {
  override fun invoke(p1: AnalyticsTracker.EventName) {
    // A null cart still sends an event with fallbacks: for cart = null and step 2, VALUE is 0.0,
    // CURRENCY is "CHF", CHECKOUT_STEP is 2, and option and variant fields are empty strings.
    tracker.trackEvent(p1, AnalyticsTracker.EventParams(
        AnalyticsTracker.ParamName.VALUE to (cart?.total?.toDouble() ?: 0.0),
        AnalyticsTracker.ParamName.CURRENCY to (cart?.offer?.currency ?: "CHF"),
        AnalyticsTracker.ParamName.CHECKOUT_STEP to step,
        AnalyticsTracker.ParamName.CHECKOUT_OPTION to option.orEmpty(),
        AnalyticsTracker.ParamName.ITEMS to tracker.buildCartItemBundles(cart),
        AnalyticsTracker.ParamName.OFFER_HAS_VARIANT to (cart?.offer?._hasManyOfferStocks?.let { ViewUtils.value(it) }.orEmpty()),
        AnalyticsTracker.ParamName.VARIANT_SELECTOR_TYPE to (cart?.offer?.variantSelectionValue.orEmpty())
    ))
  }
}
