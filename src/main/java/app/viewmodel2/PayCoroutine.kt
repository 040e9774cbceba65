/*
 * Runs the checkout payment for the current cart and moves the user on to the success screen. The
 * flow requests payment for the cart and stops at the first failure: a failed request, a response
 * without an order, a payment without a mobile token, a cancelled alias sheet or an alias error.
 * After the alias step it confirms or re-fetches the order, sending any failure there back to the
 * order from the payment response. That order feeds the purchase analytics and the navigation
 * arguments. Checkout LiveData state is read throughout and reset only at the very end.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import android.app.Activity
import app.api.ApiService.PaymentStatus
import ch.altetor.api.json.Cart
import ch.altetor.api.json.Order
import ch.altetor.api.json.OrderPay
import ch.altetor.api.json_api.Card
import checkout.ActionCheckoutFragmentToCheckoutPaymentSuccessFragment
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.altetor.qoqa.models.PaymentMethodSelect
import app.deeplink.AnalyticsTracker
import app.deeplink.AnalyticsTracker.EventName.CHECKOUT_PAYMENT_ERROR
import app.deeplink.AnalyticsTracker.EventName.CHECKOUT_PAYMENT_START
import app.deeplink.AnalyticsTracker.EventName.ECOMMERCE_PURCHASE
import app.deeplink.AnalyticsTracker.EventName.ECOMMERCE_PURCHASE_ABTEST_IMAGES_MOSAIC
import app.deeplink.AnalyticsTracker.EventName.FIRST_PURCHASE
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName.COUPON
import app.deeplink.AnalyticsTracker.ParamName.CURRENCY
import app.deeplink.AnalyticsTracker.ParamName.ITEMS
import app.deeplink.AnalyticsTracker.ParamName.OFFER_BRAND
import app.deeplink.AnalyticsTracker.ParamName.OFFER_HAS_VARIANT
import app.deeplink.AnalyticsTracker.ParamName.OFFER_ID
import app.deeplink.AnalyticsTracker.ParamName.QUANTITY
import app.deeplink.AnalyticsTracker.ParamName.SHIPPING
import app.deeplink.AnalyticsTracker.ParamName.SHOP_ID
import app.deeplink.AnalyticsTracker.ParamName.THEMATIC_ID
import app.deeplink.AnalyticsTracker.ParamName.TRANSACTION_ID
import app.deeplink.AnalyticsTracker.ParamName.TRANSACTION_TOTAL
import app.deeplink.AnalyticsTracker.ParamName.VALUE
import app.deeplink.AnalyticsTracker.ParamName.VARIANT_SELECTOR_TYPE
import app.utils.toAnalyticsValue as booleanToString
import app.support2.retryIO
import mappers.toCardScheme
import app.deeplink.PaymentAliasService
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/** The pay job as PlaceOrderAction launches it: [CheckoutViewModel.pay] for the selected card or method. */
internal suspend fun PayCoroutine(card: Card?, viewModel: CheckoutViewModel, activity: Activity, paymentMethodSelect: PaymentMethodSelect?) =
    viewModel.pay(card, activity, paymentMethodSelect)

/**
 * Extension on CheckoutViewModel, so it reads and writes the view model's LiveData and
 * repositories directly. It is a suspend function that returns Unit, and every outcome is reported
 * through error handlers, analytics events or navigation.
 */
internal suspend fun CheckoutViewModel.pay(card: Card?, activity: Activity, paymentMethodSelect: PaymentMethodSelect?) {
    // The payment alias is only saved for a new card
    val savePaymentAlias = card?.id == null && savePaymentAliasLiveData.value == true
    // A failed payment request reports error code 30 and ends the payment. An order missing from
    // an otherwise valid response reports code 31 instead.
    val orderPay: OrderPay = try {
        retryIO(3) {
            userRepository.api.payOrder(
                    userRepository.getAuthorizationHeader(),
                    cartLiveData.value?.id,
                    preferencesStore.devicePreferences.getDeviceIdentifier(),
                    settingsStore.currentLanguage,
                    cartLiveData.value?.offer?.websiteIdentifier ?: "",
                    card?.id,
                    preferencesStore.devicePreferences.getRecentUtmCampaign(),
                    paymentMethodSelect?.paymentMethod?.name ?: card?.paymentMethodName ?: "",
                    true,
                    savePaymentAlias,
            )
        }
    } catch (e: Exception) {
        handleCheckoutError(e, activity, 30)
        return
    }

    val order = orderPay.order
    val mobileToken = orderPay.mobileToken

    if (order == null) {
        handleCheckoutError(null, activity, 31)
        return
    }

    // Stores the last payment method in shared preferences
    val editor = preferencesStore.preferences.edit()
    // With no method selected the id is null, and SharedPreferences treats a null string as
    // removing the key. A saved card payment therefore clears the stored method.
    editor.putString("last_payment_method", paymentMethodSelect?.paymentMethod?.id)
    editor.apply()

    trackPaymentMethodSelected(order.offer?.websiteIdentifier, paymentMethodSelect?.paymentMethod?.toCardScheme(), paymentMethodSelect)

    // Track payment start
    analyticsTracker.trackEvent(CHECKOUT_PAYMENT_START, EventParams(listOf(
            OFFER_ID to (cartLiveData.value?.offer?.id ?: ""),
            OFFER_BRAND to (cartLiveData.value?.offer?.title ?: ""),
            OFFER_HAS_VARIANT to (cartLiveData.value?.offer?._hasManyOfferStocks?.booleanToString() ?: "")
    )))

    // The loading indicator is switched off before the alias step starts. Nothing later in this
    // function turns it back on.
    loadingLiveData.value = false

    // This guard only runs the alias workflow when the order carries a payment. Orders without one
    // skip straight to confirmation.
    try {
        if (orderPay.order?.payment != null) {
            // An order with a payment needs a mobile token to start the Datatrans alias workflow
            if (mobileToken != null) {
                // A cancelled sheet (null) ends the payment here: nothing is confirmed and checkout stays open.
                PaymentAliasService.startDatatransAlias(mobileToken, activity) ?: return
            } else {
                // A payment without a mobile token uses the same code 31 as a missing order.
                handleCheckoutError(null, activity, 31)
                return
            }
        }
    } catch (e: Exception) {
        // This error event is sent before handlePaymentError runs. It carries only offer fields,
        // read from the cart that is still set at this point.
        analyticsTracker.trackEvent(CHECKOUT_PAYMENT_ERROR, EventParams(listOf(
                OFFER_ID to (cartLiveData.value?.offer?.id ?: ""),
                OFFER_BRAND to (cartLiveData.value?.offer?.title ?: ""),
                OFFER_HAS_VARIANT to (cartLiveData.value?.offer?.hasVariant?.booleanToString() ?: "")
        )))
        // The payment id and security token come from the order in the pay response. A card
        // payment passes card.id and a method payment passes the method id, so one or both may be
        // null.
        handlePaymentError(
                e,
                order.payment?.id,
                order.payment?.securityToken,
                card?.id,
                paymentMethodSelect?.paymentMethod?.id,
                activity
        )
        return
    }

    // iOrder is the order that analytics and navigation rely on from here. If confirmation or
    // fetching throws, even after retries, the pay-response order is used so that a payment
    // already made still reaches the success screen.
    val iOrder = try {
        retryIO(3) {
            // Give a success status
            val paymentId = order.payment?.id
            val cardId = card?.id
            val paymentName = paymentMethodSelect?.paymentMethod?.name ?: card?.paymentMethodName
            val reference = order.reference
            val securityToken = order.payment?.securityToken
            val token = userRepository.getAuthorizationHeader()
            // Both repository calls yield a pair, and only its first element, a possibly null
            // order, is used.
            val (retrieved, _) = when {
                paymentId == null -> if (token != null && reference != null) {
                    // Without a payment id, the order is only fetched again
                    retryIO { userRepository.fetchOrder(token, reference) }
                } else {
                    // With no auth token or reference nothing can be fetched, so a null order
                    // falls through to the pay-response order at the end of the block.
                    null to ""
                }
                // A payment id with a reference leads to a SUCCESS confirmation. A payment id
                // without a reference skips the network call.
                reference != null -> retryIO {
                    userRepository.confirmPaymentStatus(
                            token,
                            paymentId,
                            PaymentStatus.SUCCESS,
                            paymentName,
                            0,
                            cardId,
                            securityToken,
                    )
                }
                else -> null to ""
            }

            retrieved ?: order
        }
    } catch (e: Exception) {
        order
    }

    // An empty Cart() keeps the analytics below running, with their defaults in place of cart
    // values.
    val cart = cartLiveData.value ?: Cart()

    // Track purchase
    analyticsTracker.trackEvent(ECOMMERCE_PURCHASE, EventParams(listOf(
            VALUE to (cart.total?.toString() ?: "0").toDouble(),
            CURRENCY to (cart.offer?.currency ?: "CHF"),
            COUPON to (cart.userDiscount?.codeName ?: ""),
            SHIPPING to (iOrder.shippingFees?.toString() ?: "0").toDouble(),
            TRANSACTION_ID to (iOrder.reference ?: ""),
            OFFER_HAS_VARIANT to (cart.offer?._hasManyOfferStocks?.booleanToString() ?: ""),
            VARIANT_SELECTOR_TYPE to (cart.offer?.variantSelectionValue ?: ""),
            ITEMS to AnalyticsTracker.buildCartItemBundles(cart),
            SHOP_ID to (iOrder.offer?.websiteTrackingId ?: cart.offer?.websiteTrackingId ?: ""),
    )))

    // Offers listed in the mosaic A/B test config also get a dedicated purchase event
    val offerId = iOrder.offer?.id ?: "0"
    // The raw config string is split into whole ids, which are then matched exactly. Without an offer the
    // id would be "0", so the null check guards that case.
    if (iOrder.offer != null && Firebase.remoteConfig.getString("ab_test_mosaic_images_offers_enabled")
                    .split(Regex("[\\s,;\"\\[\\]]+")).contains(offerId)) {
        // For a config value of ["12","34"] the regex split gives "", "12", "34", "". An offer id
        // of "12" matches, while "1" or "123" do not.
        analyticsTracker.trackEvent(ECOMMERCE_PURCHASE_ABTEST_IMAGES_MOSAIC, EventParams(listOf(
                VALUE to (cart.total?.toString() ?: "0").toDouble(),
                CURRENCY to (cart.offer?.currency ?: "CHF"),
                COUPON to (cart.userDiscount?.codeName ?: ""),
                SHIPPING to (iOrder.shippingFees?.toString() ?: "0").toDouble(),
                TRANSACTION_ID to (iOrder.reference ?: ""),
                OFFER_HAS_VARIANT to (cart.offer?._hasManyOfferStocks?.booleanToString() ?: ""),
                VARIANT_SELECTOR_TYPE to (cart.offer?.variantSelectionValue ?: ""),
                ITEMS to AnalyticsTracker.buildCartItemBundles(cart),
                SHOP_ID to (iOrder.offer?.websiteTrackingId ?: cart.offer?.websiteTrackingId ?: ""),
        )))
    }
    // isFirstOrder is nullable, so only an explicit true sends the first-purchase events. The
    // event mixes fields from iOrder with fields from the pay-response order.
    if (iOrder.isFirstOrder == true) {
        analyticsTracker.trackEvent(FIRST_PURCHASE, EventParams(
                TRANSACTION_TOTAL to iOrder.total.toString(),
                OFFER_HAS_VARIANT to (iOrder.offer?._hasManyOfferStocks?.booleanToString() ?: ""),
                VARIANT_SELECTOR_TYPE to (iOrder.offer?.variantSelectionValue ?: ""),
                THEMATIC_ID to (order.offer?.thematicId ?: ""),
                OFFER_ID to (order.offer?.id ?: ""),
                QUANTITY to (order.items?.size ?: ""),
                CURRENCY to (order.currency ?: ""),
                TRANSACTION_ID to (order.reference ?: ""),
                VALUE to (order.total ?: "")
        ))
        // The AppsFlyer event reports iOrder.total as revenue and always uses the fixed currency
        // "CHF", whatever the cart currency is.
        AppsFlyerLib.getInstance().logEvent(activity, "af_first_purchase", mapOf(
                AFInAppEventParameterName.REVENUE to iOrder.total,
                AFInAppEventParameterName.CURRENCY to "CHF"
        ))
    }

    // An empty identifier is passed when the cart has no offer. The website fields then depend on
    // what findWebsite returns for it.
    val website = websiteRepository.findWebsite(cartLiveData.value?.offer?.websiteIdentifier ?: "")

    // Nullable flags from the order default to false. The reference defaults to an empty string,
    // so the success screen always gets a non-null reference.
    val action = ActionCheckoutFragmentToCheckoutPaymentSuccessFragment(
            reference = iOrder.reference ?: "",
            websiteName = website?.name,
            websiteIdentifier = website?.identifier,
            websiteTrackingId = iOrder.offer?.websiteTrackingId,
            userEmail = iOrder.userEmail,
            deliveryOn = iOrder.deliveryOn.toString(),
            deliveryOnText = iOrder.deliveryOnText,
            isMemberDisconnected = iOrder.isMemberDisconnected ?: false,
            isSushi = iOrder.offer?.isSushi ?: false,
            isDeliveryOnModificationAllowed = iOrder.deliveryOnModificationAllowed ?: false,
            isShippingAddressModificationAllowed = iOrder.shippingAddressModificationAllowed
                    ?: false,
            isGuest = iOrder.isGuest ?: false,
            shippingAddress = iOrder.shippingAddress,
            offer = iOrder.offer,
            isCancelledOrderIntegration = iOrder.fromCancelledOrder ?: false,
            delayMin = iOrder.delayMin.toString(),
            delayMax = iOrder.delayMax.toString(),
            isOption = iOrder.type == Order.Type.OPTION
    )
    // Navigation happens before the state is reset. findWebsite above still needs the cart, so the
    // reset has to stay after it.
    navigateTo(action)
    // The cart, the legal-acceptance flag and the save-alias choice are all cleared, so any return
    // to checkout starts from an empty cart with both flags off.
    cartLiveData.value = Cart()
    acceptLegalLiveData.value = false
    savePaymentAliasLiveData.value = false
}
