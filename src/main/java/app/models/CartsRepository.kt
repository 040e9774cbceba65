/*
 * Wraps the cart endpoints of ApiService, adding the authorization header, the current language
 * from LanguageModel and the device identifier from AppPreferences to each request. Reading an
 * offer cart without a token also records that offer in the stored "anonymous_carts" JSON object.
 * Shipping, billing, cart reading and discount linking need a token and throw
 * NotConnectedException(0) before any request when there is none; guest addresses, quantity
 * changes and discount removal go out without one. After each address update that returns a cart,
 * checkout step 4 is reported to the AnalyticsTracker with that cart and its offer.
 */
package app.models

import app.api.ApiService
import app.deeplink.AnalyticsTracker
import ch.altetor.api.body.Addresses
import ch.altetor.api.body.CartAddressBody
import ch.altetor.api.body.SaveAddressBody
import ch.altetor.api.body.UpdateAddressJson
import ch.altetor.api.json.Address
import ch.altetor.api.json.Cart
import ch.altetor.api.json.CartDocument
import ch.altetor.api.json.UserDiscount
import com.altetor.qoqa.exceptions.NotConnectedException
import java.io.Serializable
import org.joda.time.DateTime

class CartsRepository(
    private val cartApi: ApiService,
    private val preferences: AppPreferences,
    private val config: LanguageModel,
    private val authSession: UserModel,
    private val tracker: AnalyticsTracker
) {

    suspend fun getOfferCartWithMeta(offerId: String?): CartDocument? {
        // A null offer id returns null without touching the network or preferences.
        offerId ?: return null

        val authorizationToken = authSession.getAuthorizationHeader()

        val cartDocument = cartApi.getOfferCarts(
            offerId = offerId,
            token = authorizationToken,
            locale = config.currentLanguage,
            deviceId = preferences.devicePreferences.getDeviceIdentifier()
        )

        // Only anonymous requests are recorded; with a token the stored object is left unchanged.
        if (authorizationToken == null) {
            // Remember the anonymous cart of this offer
            val anonymousCarts = AppPreferences.readJsonObject(preferences.getPreferences(), "anonymous_carts")
            val time = DateTime()
            // The value is the current instant moved forward by one day through the chronology's
            // days field, e.g. a request made at noon stores noon of the next day under the offer
            // id.
            anonymousCarts.put(offerId, time.withMillis(time.chronology.days().add(time.millis, 1)))
            // The whole object is read, changed and written back as one value under the same key,
            // so the write must follow the read for the new entry to join the earlier ones.
            val editor = preferences.getPreferences().edit()
            AppPreferences.writeJsonObject(editor, "anonymous_carts", anonymousCarts)
            editor.apply()
        }

        return cartDocument
    }

    /**
     * Same request and anonymous bookkeeping as getOfferCartWithMeta, keeping only the cart.
     */
    suspend fun getOfferCart(offerId: String?): Cart? = getOfferCartWithMeta(offerId)?.cart

    suspend fun getCart(cartId: String): Cart? {
        return cartApi.getCart(
            cartId = cartId,
            token = authSession.getAuthorizationHeader() ?: throw NotConnectedException(0),
            locale = config.currentLanguage
        ).cart
    }

    suspend fun addOffer(
        cartId: String?,
        offerStockId: String?,
        quantity: Int,
        fromPreorder: Boolean = false,
        addToExisting: Boolean = false,
        withSubscription: Boolean = false
    ): CartDocument {
        // Empty strings are rejected like nulls, so the API never gets a blank stock id.
        if (cartId.isNullOrEmpty() || offerStockId.isNullOrEmpty()) {
            throw Exception("ID is null. offerId: $cartId, offerStockId: $offerStockId")
        }

        // The token may be null here, so anonymous carts can change quantity; a queue token saved
        // under "queue_it_token_for_" plus the cart id is sent when present, otherwise null.
        // addToExisting goes out as removeAll, fromPreorder as withSushiMeta and withSubscription
        // as purchaseOption.
        return cartApi.setCartQuantity(
            token = authSession.getAuthorizationHeader(),
            locale = config.currentLanguage,
            stockId = offerStockId,
            quantity = quantity,
            deviceId = preferences.devicePreferences.getDeviceIdentifier(),
            removeAll = addToExisting,
            withSushiMeta = fromPreorder,
            queueItToken = preferences.getPreferences().getString("queue_it_token_for_$cartId", null),
            purchaseOption = withSubscription
        )
    }

    @Throws(NotConnectedException::class)
    suspend fun setShippingAddress(cartId: String, authAdress: String, name: String, skipAddressCheck: Boolean): Cart? {
        val cartDoc = cartApi.updateCart(
            token = authSession.getAuthorizationHeader() ?: throw NotConnectedException(0),
            cartId = cartId,
            body = UpdateAddressJson(
                locale = config.currentLanguage,
                websiteIdentifier = authAdress,
                selectedAddresses = Addresses(
                    shippingAddressId = name,
                    sameAddress = skipAddressCheck
                )
            )
        )
        // Tracking happens only when the response holds a cart; the cart is returned either way.
        cartDoc.cart?.run {
            tracker.trackCheckoutStep(4, this, offer = this.offer)
        }
        return cartDoc.cart
    }

    @Throws(NotConnectedException::class)
    suspend fun setBillingAddress(cartId: String, authAdress: String, name: String): Cart? {
        val cartDoc = cartApi.updateCart(
            token = authSession.getAuthorizationHeader() ?: throw NotConnectedException(0),
            cartId = cartId,
            body = UpdateAddressJson(
                locale = config.currentLanguage,
                websiteIdentifier = authAdress,
                selectedAddresses = Addresses(
                    billingAddressId = name
                )
            )
        )
        cartDoc.cart?.run {
            tracker.trackCheckoutStep(4, this, offer = this.offer)
        }
        return cartDoc.cart
    }

    /**
     * No authorization header is used: the guest is identified by the email in authAdress, the
     * device id and the password passed to saveCartAddresses. A null address is sent as null
     * rather than converted.
     */
    suspend fun setGuestAddress(cartId: String, authAdress: String, skipAddressCheck: Boolean, shippingAddress: Address?, billingAddress: Address?, password: String): Cart? {
        val cart = CartAddressBody.Cart(
            email = authAdress,
            deviceIdentifier = preferences.devicePreferences.getDeviceIdentifier(),
            sameAddress = skipAddressCheck,
            shippingAddress = shippingAddress?.let { SaveAddressBody.AddressBody.fromAddress(it) },
            billingAddress = billingAddress?.let { SaveAddressBody.AddressBody.fromAddress(it) }
        )
        val updatedCart = cartApi.saveCartAddresses(cartId, password, CartAddressBody(cart)).cart
        updatedCart?.run {
            tracker.trackCheckoutStep(4, this, offer = this.offer)
        }
        return updatedCart
    }

    suspend fun unlinkDiscount(offerId: String): Cart? {
        // The offerId argument is passed as the cart id, and a missing token is sent as null
        // instead of failing.
        return cartApi.removeCartDiscounts(
            cartId = offerId,
            token = authSession.getAuthorizationHeader(),
            deviceId = preferences.devicePreferences.getDeviceIdentifier()
        ).cart
    }

    /**
     * Arguments go by position: authAuthor, the required token, secret, device id, a null fifth
     * value and the discount's id; the cart of the reply is returned.
     */
    @Throws(NotConnectedException::class)
    suspend fun linkDiscount(discount: UserDiscount, authAuthor: String, secret: String?): Cart? =
        cartApi.applyCartDiscount(
            authAuthor,
            authSession.getAuthorizationHeader() ?: throw NotConnectedException(0),
            secret,
            preferences.devicePreferences.getDeviceIdentifier(),
            null,
            discount.id
        ).cart
}
