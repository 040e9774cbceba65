package app.services

import app.api.ApiService
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import ch.altetor.api.body.CreateUserDiscountRequestJson
import ch.altetor.api.json.Cart
import ch.altetor.api.json.UserDiscount
import com.altetor.qoqa.exceptions.NotConnectedException

/**
 * Discount and voucher codes: a signed-in user links a code to the account and gets the account's
 * discounts back; a code is applied to a cart directly, with or without a session.
 */
class CartService(
    private val api: ApiService,
    private val languageModel: LanguageModel,
    user: UserModel,
    private val appPreferences: AppPreferences
) {
    val userModel: UserModel = user

    private fun authorization(): String = userModel.getAuthorizationHeader() ?: throw NotConnectedException(0)

    suspend fun fetchUserDiscounts(code: String?): List<UserDiscount> =
        api.createUserDiscount(authorization(), CreateUserDiscountRequestJson(code ?: "", languageModel.currentLanguage))

    suspend fun applyVoucher(code: String?): List<UserDiscount> = fetchUserDiscounts(code)

    suspend fun getUserDiscounts(): List<UserDiscount> =
        api.getUserDiscounts(authorization(), languageModel.currentLanguage)

    /** The account screen's names for linking a voucher code and reading the discounts again. */
    suspend fun requestVoucher(code: String): List<UserDiscount> = fetchUserDiscounts(code)

    suspend fun fetchDiscounts(): List<UserDiscount> = getUserDiscounts()

    /** Applies the code to the cart; the server answers with the updated cart. */
    suspend fun applyVoucher(code: String?, cartId: String): Cart? =
        api.applyCartDiscount(
            cartId,
            userModel.getAuthorizationHeader() ?: "",
            languageModel.currentLanguage,
            appPreferences.devicePreferences.getDeviceIdentifier(),
            code ?: "",
            null
        ).cart
}
