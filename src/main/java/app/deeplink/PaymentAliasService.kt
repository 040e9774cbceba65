/*
 * Runs card registration in four steps. It asks the backend for a mobile token, shows the payment
 * sheet with that token, waits for the sheet's result and then saves the resulting Card to the
 * account. The wait turns the sheet's listener callbacks into a suspend call through
 * CardTransactionCallback. The companion offers a lower-level variant that starts the sheet from a
 * given alias token, adds Google Pay support and returns the raw TransactionResult.
 */
package app.deeplink

import android.app.Activity
import app.api.ApiService
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.services.CheckoutRepository
import app.transaction.TransactionInput
import app.transaction.TransactionListener
import app.transaction.TransactionResult
import app.transaction.TransactionSheet
import ch.datatrans.payment.exception.TransactionException
import ch.altetor.api.body.CardBody
import ch.altetor.api.json_api.Card
import com.altetor.qoqa.exceptions.NotConnectedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import payment.CardScheme
import payment.GooglePayConfig

class PaymentAliasService(
    preferences: AppPreferences,
    private val paymentRepository: CheckoutRepository,
    private val sessionStore: UserModel,
    private val configStore: LanguageModel,
    private val aliasApi: ApiService
) {
    /**
     * Fails with NotConnectedException before any request when there is no session, and with a
     * plain Exception when the backend returns no mobile token.
     */
    suspend fun createAlias(activity: Activity): Card {
        val header = sessionStore.authorizationHeader
            ?: throw NotConnectedException(0)
        val language = configStore.currentLanguage

        val response = aliasApi.initCardAlias(header, language)
        val mobileToken = response.mobileToken ?: throw Exception("No mobileToken")

        // Suspends until the sheet's listener resumes it; suspendCoroutine is not cancellable, so
        // cancelling the caller does not end this wait.
        val card = suspendCoroutine<Card> { continuation ->
            val input = TransactionInput(mobileToken)
            input.listener = CardTransactionCallback(continuation)
            input.options.also {
                it.setTestMode(false)
                it.setShowResultScreen(true)
                it.setAppId("com.example.shop.dtpl")
            }
            TransactionSheet.start(activity, input)
        }

        // The header and language are read again through the repository's own stores; if saving
        // the card throws, the exception propagates and no card is returned.
        val cartsTheHeader = paymentRepository.sessionStore.authorizationHeader
            ?: throw NotConnectedException(0)
        val cartsLang = paymentRepository.configStore.currentLanguage
        val cartsBody = CardBody(cartsLang, card)
        paymentRepository.api.addCard(cartsTheHeader, cartsLang, cartsBody)

        return card
    }

    companion object {
        val supportedCardTypes = listOf(CardScheme.MASTER_CARD, CardScheme.VISA, CardScheme.AMERICAN_EXPRESS)

        /**
         * Unlike createAlias, a cancellation returns null rather than throwing, an error is
         * rethrown as the sheet's own exception, and nothing is saved to the backend.
         */
        suspend fun startDatatransAlias(initAlias: String?, activity: Activity): TransactionResult? =
            suspendCoroutine { continuation ->
                val transactionInput = TransactionInput(initAlias)
                transactionInput.listener = object : TransactionListener {
                    override fun onSuccess(result: TransactionResult) {
                        continuation.resume(
                            result
                        )
                    }

                    override fun onCancelled() {
                        continuation.resume(null)
                    }

                    override fun onError(error: TransactionException) {
                        continuation.resumeWithException(
                            error
                        )
                    }
                }

                transactionInput.options.also {
                    it.setTestMode(false)
                    it.setShowResultScreen(true)
                    it.setAppId("com.example.shop.dtpl")
                    it.setGooglePay(
                        GooglePayConfig(supportedCardTypes)
                    )
                }
                TransactionSheet.start(
                    activity,
                    transactionInput
                )
            }
    }
}
