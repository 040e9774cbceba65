/*
 * Declares the app's HTTP endpoint contract as a Retrofit interface: Retrofit builds the
 * implementation, and each method is a suspend call that turns its parameters into one request and
 * decodes the reply into the declared type. Many calls carry a locale query value and an
 * Authorization header, and several also name the device or website through query values. Where a
 * header or query parameter is nullable, Retrofit leaves it out of the request when it is null
 * rather than sending an empty value. The methods share no state. Path segments such as a cart,
 * order, payment or address id link one call's subject to another's.
 */
package app.api

import ch.altetor.api.body.CardBody
import ch.altetor.api.body.CartAddressBody
import ch.altetor.api.body.CreateClaimBody
import ch.altetor.api.body.CreateUserDiscountRequestJson
import ch.altetor.api.body.DeviceTokenBody
import ch.altetor.api.body.GoogleLoginRequestJson
import ch.altetor.api.body.LoginRequestJson
import ch.altetor.api.body.RecoverPasswordBody
import ch.altetor.api.body.ReportCommentBody
import ch.altetor.api.body.SaveAddressBody
import ch.altetor.api.body.SushiBattleBody
import ch.altetor.api.body.UpdateAddressJson
import ch.altetor.api.body.UpdateCampaignUserBody
import ch.altetor.api.body.UpdateUserPhoneBody
import ch.altetor.api.body.UserBody
import ch.altetor.api.body.UserPiqassoBody
import ch.altetor.api.body.ValidateUserPhoneBody
import ch.altetor.api.json.Address
import ch.altetor.api.json.Announcement
import ch.altetor.api.json.AppVersion
import ch.altetor.api.json.Blog
import ch.altetor.api.json.CampaignUser
import ch.altetor.api.json.CartDocument
import ch.altetor.api.json.Conversation
import ch.altetor.api.json.Conversations
import ch.altetor.api.json.CouponCodeItem
import ch.altetor.api.json.CouponCodePartner
import ch.altetor.api.json.DetailCouponCodes
import ch.altetor.api.json.DiscountTransactions
import ch.altetor.api.json.Errors
import ch.altetor.api.json.InitAliasResponse
import ch.altetor.api.json.MainCategories
import ch.altetor.api.json.MarketingCard
import ch.altetor.api.json.NotificationsConfig
import ch.altetor.api.json.OfferSpace
import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json.OffersHistory
import ch.altetor.api.json.Order
import ch.altetor.api.json.OrderPay
import ch.altetor.api.json.OtherLinksSection
import ch.altetor.api.json.PartnerPageOffer
import ch.altetor.api.json.PaymentState
import ch.altetor.api.json.PendingCart
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json.Post
import ch.altetor.api.json.PostKind
import ch.altetor.api.json.ProductStock
import ch.altetor.api.json.PurchaseOptionFailed
import ch.altetor.api.json.Purchases
import ch.altetor.api.json.PushTopicKind
import ch.altetor.api.json.QueueItConfig
import ch.altetor.api.json.QueueItUserToken
import ch.altetor.api.json.ServerTime
import ch.altetor.api.json.StatusOffer
import ch.altetor.api.json.Survey
import ch.altetor.api.json.SushiBattleResult
import ch.altetor.api.json.Train
import ch.altetor.api.json.Universe
import ch.altetor.api.json.UnlockConfirmation
import ch.altetor.api.json.UserDiscount
import ch.altetor.api.json.UserOfferStockSubscription
import ch.altetor.api.json.UserShortToken
import ch.altetor.api.json.UserStats
import ch.altetor.api.json.UserToken
import ch.altetor.api.json.Website
import ch.altetor.api.json_api.Card
import ch.altetor.api.json_api.City
import ch.altetor.api.json_api.Claim
import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.ComponentGrid
import ch.altetor.api.json_api.Faq
import ch.altetor.api.json_api.Invoice
import ch.altetor.api.json_api.Notification
import ch.altetor.api.json_api.Offer
import ch.altetor.api.json_api.PickPostPoint
import ch.altetor.api.json_api.User

import moe.banana.jsonapi2.b_2
import moe.banana.jsonapi2.h_2

import com.squareup.moshi.Json

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query



/**
 * Paths have no leading slash, so Retrofit resolves them against the whole base URL, path
 * included, and the base URL must end in "/". A suspend call that returns a model throws
 * HttpException on a non-2xx status. One that returns Response<Unit> hands that status back
 * instead, so its caller has to check isSuccessful. A network failure throws IOException in both
 * cases. The Authorization value is sent exactly as given, so any scheme prefix must already be
 * part of the string.
 */
interface ApiService {

    // --- Auth ---

    @POST("v1/auth")
    suspend fun login(@Body body: LoginRequestJson): h_2<UserToken>

    /**
     * The website identifier travels in the query string and the sign-in data in the JSON body. No
     * Authorization header is declared here, because both social logins return a UserToken rather
     * than take one.
     */
    @POST("v1/auth/google")
    suspend fun loginWithGoogle(
        @Query("website_identifier") websiteIdentifier: String,
        @Body body: GoogleLoginRequestJson,
    ): h_2<UserToken>

    /**
     * This reuses LoginRequestJson, the same body type as the password login, so a change to that
     * class alters the JSON sent by both calls.
     */
    @POST("v1/auth/facebook")
    suspend fun loginWithFacebook(
        @Query("website_identifier") websiteIdentifier: String,
        @Body body: LoginRequestJson,
    ): h_2<UserToken>

    /**
     * A refusal here arrives as a status code on the Response rather than as an exception.
     * Retrofit does not care about parameter order, so listing the body before the locale query
     * changes nothing in the request.
     */
    @POST("v1/passwords")
    suspend fun recoverPassword(
        @Body body: RecoverPasswordBody,
        @Query("locale") locale: String,
    ): Response<Unit>

    /**
     * The login goes in the URL query, URL-encoded by Retrofit, and no body parameter is declared.
     * The fixed headers still announce JSON in both directions.
     */
    @POST("v2/send_unlock_instructions")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun sendUnlockInstructions(@Query("login") login: String): UnlockConfirmation

    /**
     * No Authorization header is declared. The only credential in the request is the
     * deletion-request token in the query string.
     */
    @PATCH("v2/users/cancel_deletion_request")
    suspend fun cancelAccountDeletion(@Query("request_deletion_token") token: String): Response<Unit>

    // --- User ---

    @GET("v1/users/me")
    suspend fun getUser(@Header("Authorization") token: String): h_2<User>

    /**
     * Like the social logins, this sends no Authorization header. The account data is the JSON
     * body and the website identifier is a query value.
     */
    @POST("v1/users")
    suspend fun registerUser(
        @Query("website_identifier") websiteIdentifier: String,
        @Body body: UserBody,
    ): h_2<User>

    /**
     * This reuses the UserBody type from registerUser, but decodes the reply as a bare User
     * instead of the h_2 wrapper that registerUser and getUser return.
     */
    @PUT("v1/users/me")
    suspend fun updateUser(
        @Header("Authorization") token: String,
        @Body body: UserBody,
    ): User

    /**
     * This shares its path with validateUserPhone: it uses POST with UpdateUserPhoneBody, while
     * the other uses PUT with ValidateUserPhoneBody. Both send the locale and decode a bare User.
     */
    @POST("v1/users/me/phone_validation")
    suspend fun updateUserPhone(
        @Header("Authorization") token: String,
        @Body body: UpdateUserPhoneBody,
        @Query("locale") locale: String,
    ): User

    @PUT("v1/users/me/phone_validation")
    suspend fun validateUserPhone(
        @Header("Authorization") token: String,
        @Body body: ValidateUserPhoneBody,
        @Query("locale") locale: String,
    ): User

    /**
     * Like updateUser and both phone calls, the reply is a bare User rather than a wrapped
     * document.
     */
    @PUT("v1/users/me/piqasso_profile")
    suspend fun updatePiqassoProfile(
        @Header("Authorization") token: String,
        @Body body: UserPiqassoBody,
    ): User

    @GET("v1/users/me/stats")
    suspend fun getUserStats(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
    ): UserStats

    /**
     * The reply type matches the one updateNotificationsConfig returns, so callers can handle both
     * results the same way.
     */
    @GET("v2/users/me/notifications_config")
    suspend fun getNotificationsConfig(@Header("Authorization") token: String): NotificationsConfig

    /**
     * is_grouped is the only setting this call sends, and Retrofit writes the Boolean into the
     * query as "true" or "false".
     */
    @PUT("v2/users/me/notifications_config")
    suspend fun updateNotificationsConfig(
        @Header("Authorization") token: String,
        @Query("is_grouped") isGrouped: Boolean,
    ): NotificationsConfig

    /**
     * There is no body parameter, so the Authorization header alone identifies the caller. The
     * reply decodes into UserShortToken.
     */
    @POST("v2/users/me/short_tokens")
    suspend fun createUserShortToken(@Header("Authorization") token: String): UserShortToken

    /**
     * The opt-out flag goes in the query as "true" or "false". Because the result is
     * Response<Unit>, the caller reads the outcome from the status code.
     */
    @PATCH("v2/users/me/survey_optout")
    suspend fun setSurveyOptout(
        @Header("Authorization") token: String,
        @Query("survey_optout") surveyOptout: Boolean,
    ): Response<Unit>

    /**
     * request_deletion_at is declared as a Boolean, so the query carries "true" or "false", not a
     * timestamp.
     */
    @PUT("v2/users/me/request_deletions")
    suspend fun requestAccountDeletion(
        @Header("Authorization") token: String,
        @Query("request_deletion_at") requestDeletionAt: Boolean,
    ): Response<Unit>

    @POST("v2/users/send_confirmation_email")
    suspend fun sendConfirmationEmail(@Header("Authorization") token: String): Response<Unit>

    // --- Addresses ---

    @GET("v2/users/me/addresses")
    suspend fun getAddresses(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
    ): List<Address>

    /**
     * createAddress, updateAddress and deleteAddress all take the same SaveAddressBody type, and
     * each decodes or checks only what its own return type states.
     */
    @POST("v2/users/me/addresses")
    suspend fun createAddress(
        @Header("Authorization") token: String,
        @Body body: SaveAddressBody,
    ): Address

    @PUT("v2/users/me/addresses/{id}")
    suspend fun updateAddress(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Body body: SaveAddressBody,
    ): Address

    @HTTP(method = "DELETE", path = "v2/users/me/addresses/{id}", hasBody = true)
    suspend fun deleteAddress(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Body body: SaveAddressBody,
    ): Response<Unit>

    // --- Cards ---

    @GET("v1/users/me/cards")
    suspend fun getUserCards(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
    ): List<Card>

    /**
     * This answers with a list of cards, not only the one added, and deleteCard does the same.
     * updateCard decodes a single Card instead.
     */
    @POST("v1/users/me/cards")
    suspend fun addCard(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
        @Body body: CardBody,
    ): List<Card>

    @PUT("v1/users/me/cards/{id}")
    suspend fun updateCard(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Body body: CardBody,
    ): Card

    @DELETE("v1/users/me/cards/{id}")
    suspend fun deleteCard(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Query("locale") locale: String,
    ): List<Card>

    /**
     * There is no body. The header and locale are the whole request, and the reply decodes into
     * InitAliasResponse.
     */
    @POST("v2/users/me/cards/alias")
    suspend fun initCardAlias(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
    ): InitAliasResponse

    // --- Orders ---

    @GET("v2/users/me/orders/{id}")
    suspend fun getOrder(
        @Header("Authorization") token: String,
        @Path("id") orderId: String,
        @Query("locale") locale: String,
    ): Order

    /**
     * Each nullable query value is dropped when null. For example, shippingAddressId "7" with the
     * other two null sends "…/orders/{id}?locale=fr&shipping_address_id=7" and omits delivery_on
     * and force_completed.
     */
    @PUT("v2/users/me/orders/{id}")
    suspend fun updateOrder(
        @Header("Authorization") token: String,
        @Path("id") orderId: String,
        @Query("locale") locale: String,
        @Query("shipping_address_id") shippingAddressId: String?,
        @Query("delivery_on") deliveryOn: String?,
        @Query("force_completed") forceCompleted: Boolean?,
    ): Order

    @DELETE("v2/users/me/orders/{order_id}")
    suspend fun cancelOrder(
        @Header("Authorization") token: String,
        @Path("order_id") orderId: String,
        @Query("locale") locale: String,
    ): Response<Unit>

    /**
     * Although this is a DELETE, it returns a decoded CartDocument rather than Response<Unit>. A
     * 2xx reply with no body therefore fails instead of yielding null.
     */
    @DELETE("v2/users/me/orders/{order_id}/destroy_and_create")
    suspend fun destroyAndRecreateOrder(
        @Header("Authorization") token: String,
        @Path("order_id") orderId: String,
        @Query("locale") locale: String,
    ): CartDocument

    /**
     * A null token sends no Authorization header, and cart_id, card_id and source_campaign are
     * omitted when null. device_identifier, locale, website_identifier, payment_method_name and
     * both Booleans are always in the query.
     */
    @PUT("v2/orders/pay")
    suspend fun payOrder(
        @Header("Authorization") token: String?,
        @Query("cart_id") cartId: String?,
        @Query("device_identifier") deviceId: String,
        @Query("locale") locale: String,
        @Query("website_identifier") websiteId: String,
        @Query("card_id") cardId: String?,
        @Query("source_campaign") sourceCampaign: String?,
        @Query("payment_method_name") paymentMethodName: String,
        @Query("return_mobile_token") returnMobileToken: Boolean,
        @Query("create_alias") createAlias: Boolean,
    ): OrderPay

    /**
     * Both the payment id and the status fill path segments, for example "v2/payments/42/success".
     * datatrans_error_code is left out when null. card_id and security_token are non-null and
     * always sent.
     */
    @PUT("v2/payments/{id}/{status}")
    suspend fun updatePaymentState(
        @Header("Authorization") token: String,
        @Path("id") paymentId: String,
        @Path("status") paymentStatus: PaymentStatus,
        @Query("locale") locale: String,
        @Query("payment_method_id") paymentMethodId: String,
        @Query("datatrans_error_code") datatransErrorCode: Int?,
        @Query("card_id") cardId: String,
        @Query("security_token") securityToken: String,
    ): PaymentState

    enum class PaymentStatus(val label: String) {
        @Json(name = "success") SUCCESS("success"),
        @Json(name = "fail") FAIL("fail"),
        CANCEL("cancel");
        /**
         * Without this override toString would return the constant name, and the path would carry
         * "SUCCESS" or "CANCEL" in upper case.
         */
        override fun toString(): String = label
    }

    /**
     * Two credentials travel together: the Authorization header and a separate token query value.
     * The invoice reference is URL-encoded into the path.
     */
    @GET("v1/invoices/{reference}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getInvoice(
        @Header("Authorization") token: String,
        @Path("reference") reference: String,
        @Query("locale") locale: String,
        @Query("token") invoiceToken: String,
    ): Invoice

    // --- Carts ---

    @GET("v2/carts/{id}")
    suspend fun getCart(
        @Path("id") cartId: String,
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
    ): CartDocument

    /**
     * device_identifier and website_identifier are required alongside the token, so the request
     * always names the device and site it concerns.
     */
    @GET("v2/carts/pendings")
    suspend fun getPendingCarts(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
        @Query("device_identifier") deviceId: String,
        @Query("website_identifier") websiteId: String,
    ): List<PendingCart>

    /**
     * The cart id is URL-encoded into the path, and the UpdateAddressJson body is serialised as
     * JSON by the installed converter.
     */
    @PUT("v2/carts/{id}")
    suspend fun updateCart(
        @Header("Authorization") token: String,
        @Path("id") cartId: String,
        @Body body: UpdateAddressJson,
    ): CartDocument

    /**
     * The device identifier is sent with the token. Because the result is Response<Unit>, the
     * caller must check the status code to know whether the cart was deleted.
     */
    @DELETE("v2/carts/{cart_id}")
    suspend fun deleteCart(
        @Header("Authorization") token: String,
        @Path("cart_id") cartId: String,
        @Query("device_identifier") deviceId: String,
        @Query("locale") locale: String,
    ): Response<Unit>

    /**
     * With a null token there is no Authorization header, and queue_it_token is dropped when null.
     * For example, quantity 2 without a queue token gives
     * "?locale=de&offer_stock_id=5&quantity=2&device_identifier=d1&remove_all_cart_items=false&with_sushi_meta=false&purchase_option=false",
     * in declaration order.
     */
    @POST("v2/carts/set_quantity")
    suspend fun setCartQuantity(
        @Header("Authorization") token: String?,
        @Query("locale") locale: String,
        @Query("offer_stock_id") stockId: String,
        @Query("quantity") quantity: Int,
        @Query("device_identifier") deviceId: String,
        @Query("remove_all_cart_items") removeAll: Boolean,
        @Query("with_sushi_meta") withSushiMeta: Boolean,
        @Query("queue_it_token") queueItToken: String?,
        @Query("purchase_option") purchaseOption: Boolean,
    ): CartDocument

    /**
     * No Authorization header is declared, unlike getPreviewOfferSpaces below, which needs a token
     * for the same kind of list.
     */
    @GET("v2/offers/{id}/offer_spaces")
    suspend fun getOfferSpaces(
        @Path("id") offerId: String,
        @Query("locale") locale: String,
    ): List<OfferSpace>

    /**
     * This has the same reply type as getOfferSpaces, but the path segment is preview_offer_spaces
     * and a token is required.
     */
    @GET("v2/offers/{id}/preview_offer_spaces")
    suspend fun getPreviewOfferSpaces(
        @Header("Authorization") token: String,
        @Path("id") offerId: String,
        @Query("locale") locale: String,
    ): List<OfferSpace>

    /**
     * locale, code and discount_user_id are each dropped from the query when null. A call can
     * therefore send a code, a discount user id, both or neither.
     */
    @POST("v2/carts/{cart_id}/discounts")
    suspend fun applyCartDiscount(
        @Path("cart_id") cartId: String,
        @Header("Authorization") token: String,
        @Query("locale") locale: String?,
        @Query("device_identifier") deviceId: String,
        @Query("code") code: String?,
        @Query("discount_user_id") discountUserId: String?,
    ): CartDocument

    @HTTP(method = "DELETE", path = "v2/carts/{cart_id}/discounts", hasBody = false)
    suspend fun removeCartDiscounts(
        @Path("cart_id") cartId: String,
        @Header("Authorization") token: String?,
        @Query("device_identifier") deviceId: String,
    ): CartDocument

    /**
     * The reply is a JSON object decoded as a map from its property names to ProductStock, the
     * same shape getOfferStocks returns without a token.
     */
    @GET("v2/offers/{offer_id}/preview_stocks")
    suspend fun getPreviewStocks(
        @Header("Authorization") token: String,
        @Path("offer_id") offerId: String,
        @Query("locale") locale: String,
    ): Map<String, ProductStock>

    /**
     * The token is nullable and is omitted when null, while device_identifier is always sent.
     */
    @GET("v2/offers/{offer_id}/carts")
    suspend fun getOfferCarts(
        @Path("offer_id") offerId: String,
        @Header("Authorization") token: String?,
        @Query("locale") locale: String,
        @Query("device_identifier") deviceId: String,
    ): CartDocument

    /**
     * No Authorization header is declared. The cart id in the path and the CartAddressBody are all
     * the request carries besides the locale.
     */
    @POST("v2/carts/{cart_id}/addresses")
    suspend fun saveCartAddresses(
        @Path("cart_id") cartId: String,
        @Query("locale") locale: String,
        @Body body: CartAddressBody,
    ): CartDocument

    // --- Offers ---

    @GET("v1/offers/{offer_id}")
    suspend fun getOffer(
        @Path("offer_id") offerId: String,
        @Query("locale") locale: String,
    ): Offer

    /**
     * Neither this call nor getOfferStocks sends credentials. getUserOfferStatus is the
     * authenticated, user-specific counterpart at a v1 path.
     */
    @GET("v2/offers/{offer_id}/status")
    suspend fun getOfferStatus(
        @Path("offer_id") offerId: String,
        @Query("locale") locale: String,
    ): StatusOffer

    @GET("v2/offers/{offer_id}/stocks")
    suspend fun getOfferStocks(
        @Path("offer_id") offerId: String,
        @Query("locale") locale: String,
    ): Map<String, ProductStock>

    /**
     * Unlike the other offer reads, this one requires the Authorization header.
     */
    @GET("v2/offers/partner_pages")
    suspend fun getPartnerPageOffers(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
    ): List<PartnerPageOffer>

    // --- Coupon codes ---

    @GET("v2/users/me/offers/{id}/coupon_codes")
    suspend fun getCouponCodes(
        @Header("Authorization") token: String,
        @Path("id") offerId: String,
        @Query("locale") locale: String,
        @Query("availability") availability: String,
    ): DetailCouponCodes

    /**
     * Here availability fills a path segment, whereas getCouponCodes sends it as a query value. A
     * value containing "/" is escaped here, not split.
     */
    @GET("v2/users/me/coupon_code_offers/{availability}")
    suspend fun getCouponCodeOffers(
        @Header("Authorization") token: String,
        @Path("availability") availability: String,
        @Query("locale") locale: String,
    ): List<CouponCodeItem>

    /**
     * The code goes in the query of a POST that has no body, and the result decodes into
     * CouponCodePartner.
     */
    @POST("v2/offers/{id}/coupon_codes_validation")
    suspend fun validateCouponCode(
        @Header("Authorization") token: String,
        @Path("id") offerId: String,
        @Query("locale") locale: String,
        @Query("code") code: String,
    ): CouponCodePartner

    // --- Purchases ---

    @GET("v2/users/me/purchases")
    suspend fun getPurchases(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
        @Query("page") page: Int,
        @Query("websites[]") websites: Array<String>?,
        @Query("year") year: String?,
        @Query("month") month: String?,
        @Query("q") query: String?,
        @Query("per_page") perPage: Int?,
        @Query("with_campaign") withCampaign: Boolean?,
    ): Purchases

    // --- Notifications ---

    @GET("v1/users/me/notifications/{id}")
    suspend fun getNotification(
        @Header("Authorization") token: String,
        @Path("id") param: String,
        @Query("locale") locale: String,
    ): Notification

    /**
     * This is a PUT with no body or query parameters besides the header, checked through the
     * Response status.
     */
    @PUT("v2/users/me/mark_all_notifications_as_read")
    suspend fun markAllNotificationsRead(@Header("Authorization") token: String): Response<Unit>

    // --- Conversations ---

    @GET("v2/users/me/conversations")
    suspend fun getConversations(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Conversations

    /**
     * The read flag goes in the query as "true" or "false", and the reply is the updated
     * Conversation as decoded.
     */
    @PUT("v2/users/me/conversations/{id}")
    suspend fun updateConversation(
        @Header("Authorization") token: String,
        @Path("id") conversationId: String,
        @Query("locale") locale: String,
        @Query("is_read") isRead: Boolean,
    ): Conversation

    // --- Blog ---

    @GET("v2/posts/{post_id}")
    suspend fun getPost(
        @Path("post_id") postId: String,
        @Query("locale") locale: String,
    ): Post

    /**
     * This shares its reply type with getPost but adds the preview path segment and requires a
     * token.
     */
    @GET("v2/posts/{post_id}/preview")
    suspend fun getPostPreview(
        @Header("Authorization") token: String,
        @Path("post_id") postId: String,
        @Query("locale") locale: String,
    ): Post

    /**
     * Each array element becomes a repeated "website_identifiers[]" parameter. For example,
     * arrayOf("a", "b") sends "website_identifiers[]=a&website_identifiers[]=b", and an empty
     * array sends none. kind and q are omitted when null.
     */
    @GET("v2/posts")
    suspend fun getPosts(
        @Query("locale") locale: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("website_identifiers[]") websiteIdentifiers: Array<String>,
        @Query("kind") kind: String?,
        @Query("q") query: String?,
    ): Blog

    /**
     * This sits under v1 while the other post calls use v2, so a change to the base URL path
     * affects both families alike.
     */
    @GET("v1/posts/kinds")
    suspend fun getPostKinds(@Query("locale") locale: String): List<PostKind>

    /**
     * addBookmark and removeBookmark differ only in verb. Both pass the post id as a query value,
     * not as a path segment.
     */
    @POST("v2/users/me/bookmarks")
    suspend fun addBookmark(
        @Header("Authorization") token: String,
        @Query("post_id") postId: String,
        @Query("locale") locale: String,
    ): Response<Unit>

    /**
     * This plain DELETE carries no body, and the post id travels in the query.
     */
    @DELETE("v2/users/me/bookmarks")
    suspend fun removeBookmark(
        @Header("Authorization") token: String,
        @Query("post_id") postId: String,
        @Query("locale") locale: String,
    ): Response<Unit>

    // --- Comments ---

    @GET("v1/comments")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getComments(
        @Header("Authorization") token: String?,
        @Query("locale") locale: String,
        @Query("commentable_type") commentableType: String,
        @Query("commentable_id") commentableId: String,
        @Query("page") page: Int,
        @Query("from_date") fromDate: String?,
        @Query("inverse_order") inverseOrder: Boolean?,
        @Query("from_id") fromId: String?,
    ): b_2<Comment>

    /**
     * The comment id fills the path, and the report details go in the JSON body.
     */
    @POST("v2/comments/{comment_id}/reportings")
    suspend fun reportComment(
        @Header("Authorization") token: String,
        @Path("comment_id") commentId: String,
        @Query("locale") locale: String,
        @Body body: ReportCommentBody,
    ): Response<Unit>

    // --- Claims ---

    @POST("v1/claims")
    suspend fun createClaim(
        @Header("Authorization") token: String?,
        @Body body: CreateClaimBody,
        @Query("locale") locale: String,
    ): Claim

    // --- Announcements ---

    @GET("v2/announcements/{id}")
    suspend fun getAnnouncement(
        @Path("id") announcementId: String,
        @Query("locale") locale: String,
    ): Announcement

    // --- Marketing ---

    @GET("v2/marketing_cards")
    suspend fun getMarketingCards(
        @Query("locale") locale: String,
        @Query("all_types") allTypes: Boolean,
    ): List<MarketingCard>

    /**
     * This needs only the locale and sends no header.
     */
    @GET("v2/universes")
    suspend fun getUniverses(@Query("locale") locale: String): List<Universe>

    /**
     * The grid id is URL-encoded into the path, and no credentials are sent.
     */
    @GET("v2/component_grids/{id}")
    suspend fun getComponentGrid(
        @Path("id") gridId: String,
        @Query("locale") locale: String,
    ): ComponentGrid

    // --- Discounts ---

    @GET("v2/users/me/discount_transactions")
    suspend fun getDiscountTransactions(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
        @Query("kind") kind: String,
    ): DiscountTransactions

    /**
     * createUserDiscount below returns the same list type. A caller can replace its list with
     * either reply.
     */
    @GET("v2/users/me/discounts")
    suspend fun getUserDiscounts(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
    ): List<UserDiscount>

    /**
     * The body is serialised from CreateUserDiscountRequestJson, and the reply is a whole list of
     * UserDiscount, not a single item.
     */
    @POST("v2/users/me/discounts")
    suspend fun createUserDiscount(
        @Header("Authorization") token: String,
        @Body body: CreateUserDiscountRequestJson,
    ): List<UserDiscount>

    // --- Surveys ---

    @GET("v2/surveys")
    suspend fun getSurveys(
        @Query("platform") platform: String,
        @Query("locale") locale: String,
    ): List<Survey>

    /**
     * The parameter named platform fills survey_platform_id, and answerId fills the query key
     * "answer". The Kotlin names differ from the keys on the wire.
     */
    @POST("v2/surveys/survey_answers")
    suspend fun submitSurveyAnswer(
        @Header("Authorization") token: String,
        @Query("survey_id") surveyId: String,
        @Query("survey_platform_id") platform: String,
        @Query("answer") answerId: String,
    ): Response<Unit>

    // --- Push topics / alerts ---

    @GET("v2/alerts")
    suspend fun getPushTopics(
        @Header("Authorization") token: String?,
        @Query("locale") locale: String,
        @Query("device_identifier") deviceId: String,
        @Query("onboarding") onboarding: Boolean,
    ): List<PushTopicKind>

    /**
     * Subscribing sends every topic id as a repeated "push_topic_ids[]" value, while unsubscribing
     * takes exactly one push_topic_id.
     */
    @POST("v2/alerts")
    suspend fun subscribePushTopics(
        @Header("Authorization") token: String?,
        @Query("locale") locale: String,
        @Query("push_topic_ids[]") topicIds: Array<String>,
        @Query("device_identifier") deviceId: String,
        @Query("subscription_type") subscriptionType: String,
    ): List<PushTopicKind>

    /**
     * A null token omits the Authorization header. Like subscribePushTopics, this returns a topic
     * list instead of a bare status.
     */
    @DELETE("v2/alerts")
    suspend fun unsubscribePushTopics(
        @Header("Authorization") token: String?,
        @Query("locale") locale: String,
        @Query("push_topic_id") topicId: String,
        @Query("device_identifier") deviceId: String,
        @Query("subscription_type") subscriptionType: String,
    ): List<PushTopicKind>

    // --- Device tokens ---

    @POST("v1/device_tokens")
    suspend fun registerDeviceToken(
        @Header("Authorization") token: String,
        @Body body: DeviceTokenBody,
        @Query("locale") locale: String,
        @Query("device_identifier") deviceId: String,
    ): Response<Unit>

    /**
     * The header parameter is named authHeader because token here is the device token filling the
     * {token} path segment.
     */
    @PATCH("v1/device_tokens/{token}")
    suspend fun unregisterDeviceToken(
        @Header("Authorization") authHeader: String,
        @Path("token") token: String,
        @Body body: DeviceTokenBody,
        @Query("locale") locale: String,
        @Query("device_identifier") deviceId: String,
    ): Response<Unit>

    /**
     * The names are crossed relative to unregisterDeviceToken: token is the Authorization value,
     * and pushToken fills {token} in the path.
     */
    @DELETE("v1/users/me/tokens/{token}")
    suspend fun deleteUserToken(
        @Header("Authorization") token: String,
        @Path("token") pushToken: String,
        @Query("locale") locale: String,
    ): Response<Unit>

    /**
     * There is no body. The result is Response<Unit>, so success is read from the status code.
     */
    @POST("v1/test_push")
    suspend fun sendTestPush(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
        @Query("device_identifier") deviceId: String,
    ): Response<Unit>

    // --- Purchase / sushi ---

    @GET("v2/users/me/orders/{id}/purchase_option_failed")
    suspend fun getPurchaseOptionFailed(
        @Header("Authorization") token: String,
        @Path("id") orderId: String,
        @Query("locale") locale: String,
    ): PurchaseOptionFailed

    /**
     * communities is omitted from the query when null, which leaves only locale.
     */
    @GET("v2/sushis")
    suspend fun getSushiTrains(
        @Query("locale") locale: String,
        @Query("communities") communities: String?,
    ): Train

    /**
     * No Authorization header is declared. The battle data goes in the JSON body, with the fixed
     * JSON headers.
     */
    @POST("v1/sushi_battle")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun postSushiBattle(
        @Query("locale") locale: String,
        @Body body: SushiBattleBody,
    ): SushiBattleResult

    /**
     * This uses the same path as getCampaignUser: PUT sends UpdateCampaignUserBody, and both
     * decode a CampaignUser.
     */
    @PUT("v2/users/me/campaign_users/{id}")
    suspend fun updateCampaignUser(
        @Header("Authorization") token: String,
        @Path("id") campaignUserId: String,
        @Query("locale") locale: String,
        @Body body: UpdateCampaignUserBody,
    ): CampaignUser

    @GET("v2/users/me/campaign_users/{id}")
    suspend fun getCampaignUser(
        @Header("Authorization") token: String,
        @Path("id") campaignUserId: String,
        @Query("locale") locale: String,
    ): CampaignUser

    /**
     * The queue configuration is fetched without credentials, while getQueueItUserToken needs the
     * Authorization header.
     */
    @GET("v1/offers/{offer_id}/queue_it")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getQueueItConfig(
        @Path("offer_id") offerId: String,
        @Query("locale") locale: String,
    ): QueueItConfig

    /**
     * The offer id fills the path of a v1 route, and the reply is decoded through the same h_2
     * wrapper as the login calls.
     */
    @GET("v1/queue_it_user_tokens/{offer_id}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getQueueItUserToken(
        @Header("Authorization") token: String,
        @Path("offer_id") offerId: String,
        @Query("locale") locale: String,
    ): h_2<QueueItUserToken>

    // --- Stock subscriptions ---

    @POST("v1/users/me/offers/{offer_id}/stock_subscriptions")
    suspend fun subscribeOfferStock(
        @Header("Authorization") token: String,
        @Path("offer_id") offerId: String,
    ): UserOfferStockSubscription

    /**
     * This DELETE still decodes a UserOfferStockSubscription, so an empty 2xx reply would fail
     * rather than return null.
     */
    @DELETE("v1/users/me/offers/{offer_id}/stock_subscriptions")
    suspend fun deleteStockSubscription(
        @Header("Authorization") token: String,
        @Path("offer_id") offerId: String,
    ): UserOfferStockSubscription

    /**
     * This is the authenticated, user-specific counterpart to getOfferStatus and decodes a
     * different type, OfferStatus.
     */
    @GET("v1/users/me/offers/{offer_id}/status")
    suspend fun getUserOfferStatus(
        @Header("Authorization") token: String,
        @Path("offer_id") offerId: String,
        @Query("locale") locale: String,
    ): OfferStatus

    // --- Poll ---

    @GET("v2/users/me/polls/{id}")
    suspend fun getPollOpinions(
        @Header("Authorization") token: String,
        @Path("id") pollId: String,
        @Query("locale") locale: String,
    ): List<List<PollComponent.ItemOpinion>>

    // --- FAQ ---

    @GET("v1/faq")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getFaqs(
        @Query("locale") locale: String,
        @Query("commentable_type") commentableType: String,
        @Query("commentable_id") commentableId: String,
    ): List<Faq>

    // --- Miscellaneous ---

    @GET("v1/pickpost/{pickpost_id}")
    suspend fun getPickPostPoint(
        @Path("pickpost_id") pickpostId: String,
        @Query("locale") locale: String,
    ): PickPostPoint

    /**
     * The search text goes in the query key "s", URL-encoded. The reply decodes through the b_2
     * wrapper, as getComments does.
     */
    @GET("v1/pickpost")
    suspend fun searchPickPostPoints(
        @Query("locale") locale: String,
        @Query("s") query: String,
    ): b_2<PickPostPoint>

    /**
     * This is one of the few calls without a locale. Both country_id and zip are required.
     */
    @GET("v1/cities")
    suspend fun getCities(
        @Query("country_id") countryId: String,
        @Query("zip") zip: String,
    ): List<City>

    @GET("v2/websites")
    suspend fun getWebsites(@Query("locale") locale: String): List<Website>

    /**
     * This decodes into the same Website list type as getWebsites, only from the customer_service
     * path.
     */
    @GET("v2/customer_service")
    suspend fun getCustomerService(@Query("locale") locale: String): List<Website>

    @GET("v2/other_links")
    suspend fun getOtherLinks(@Query("locale") locale: String): List<OtherLinksSection>

    /**
     * No Authorization header is declared. The order reference and email, both URL-encoded in the
     * query, are the only identifiers sent.
     */
    @GET("v2/check_order")
    suspend fun checkOrder(
        @Query("order_reference") reference: String,
        @Query("email") email: String,
    ): Order

    /**
     * This GET shares its path with addBookmark and removeBookmark. It takes the same paging and
     * filter parameters as getPosts plus a token, and returns a Blog.
     */
    @GET("v2/users/me/bookmarks")
    suspend fun getWhishListBookmark(
        @Header("Authorization") token: String,
        @Query("locale") locale: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("website_identifiers[]") websiteIdentifiers: Array<String>,
        @Query("kind") kind: String?,
        @Query("q") query: String?,
    ): Blog

    /**
     * There are no parameters. On a 2xx reply the body decodes as Errors.
     */
    @GET("__maintenance_test")
    suspend fun getMaintenanceTest(): Errors

    // --- Main categories ---

    @GET("v1/cs/main_categories")
    suspend fun getMainCategories(@Query("locale") locale: String): MainCategories

    // --- Version check ---

    @GET("v1/version_check")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getAppVersion(
        @Query("locale") locale: String,
        @Query("platform") platform: String,
    ): AppVersion

    // --- Server time ---

    @GET("v1/server_time")
    suspend fun getServerTime(): ServerTime

    // --- History ---

    @GET("v2/offers_history")
    suspend fun getOffersHistory(
        @Query("locale") locale: String,
        @Query("website_identifiers[]") websiteIdentifiers: Array<String>,
        @Query("year") year: String?,
        @Query("month") month: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") query: String?,
    ): OffersHistory

}
