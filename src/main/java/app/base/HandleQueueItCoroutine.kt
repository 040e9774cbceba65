/*
 * Prepares a queue session for an offer and then hands control to the queue engine's listener
 * callbacks. It fetches the queue configuration through callApi and aborts if there is no event
 * id. It then loads the offer resource, whose first part may hold a stored user token and whose
 * second part is a map that may carry an encoded token. A stored token that is marked not expired
 * is written into the queue cache for the event before the engine runs. Every listener callback
 * dismisses the progress dialog. Any exception during setup is logged and also dismisses the
 * dialog.
 */
package app.base

import android.app.Dialog
import app.support2.ViewUtils
import app.support2.callApi
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.QueueItConfig
import ch.altetor.api.json.QueueItUserToken
import ch.altetor.api.json_api.Offer
import com.queue_it.androidsdk.QueueITEngine
import com.queue_it.androidsdk.QueueListener
import com.altetor.qoqa.views.activities.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber
import java.util.Calendar

suspend fun MainActivity.handleQueueItCoroutine(
    progressDialog: Dialog,
    offerId: String,
    offer: Offer
) {
    try {
        val config: QueueItConfig = callApi {
            val queueIt = queueItRepository.value
            queueIt.cartApi.getQueueItConfig(offerId, queueIt.config.language)
        }
        // The cache and the engine are both keyed on the event id, so a missing id stops here by
        // throwing into the catch block, which closes the dialog.
        if (config.eventId.isNullOrBlank()) {
            throw Exception("eventId is empty!")
        }
        val outcome = callApi { queueItRepository.value.getOfferResource(offerId) }
        val existingToken: QueueItUserToken? = outcome.first
        val tokenValue = existingToken?.token
        // A null expired flag counts as unusable, because only an explicit false passes this
        // check.
        if (tokenValue != null && existingToken?.expired == false) {
            Timber.d("Use QueueId: $tokenValue")
            val builder = com.queue_it.androidsdk.QueueCache(this@handleQueueItCoroutine, config.eventId)
            val expire = Calendar.getInstance()
            // The expiry is 12 × 60 = 720 minutes, that is 12 hours from now.
            expire.add(Calendar.MINUTE, 12 * 60)
            val iitLink =
                "https://${config.queueDomain}/?c=acmeshop&e=${config.eventId}&q=$tokenValue&cid=${localeProvider.value.currentLanguage}&sdkv=Android-2.0.13"
            builder.update(iitLink, expire, config.redirectUrl)
        }
        // If the key is missing or holds something other than a String, the engine receives null.
        val outcomeToken = outcome.second["encoded_token"] as? String
        QueueITEngine(this@handleQueueItCoroutine, outcomeToken, config.eventId, localeProvider.value.currentLanguage, object : QueueListener() {
            override fun onQueuePassed(passedResult: com.queue_it.androidsdk.QueuePassedInfo) {
                Timber.d("Queue passed!")
                ViewUtils.dismissSafely(progressDialog)
                val queueToken = passedResult.queueItToken
                // A blank token returns after the dialog is already dismissed, so the offer is not
                // reopened.
                if (queueToken.isNullOrBlank()) {
                    Timber.e("No queueIt token?!")
                    return
                }
                val editor = navigator.preferences.edit()
                // The preference key is per offer; for example, offer id "42" is stored under
                // "queue_it_token_for_42".
                editor.putString("queue_it_token_for_$offerId", queueToken)
                editor.apply()
                // The offer is reopened through resumedHandler rather than being called directly
                // inside this callback.
                resumedHandler.post { onOfferClicked(offer) }
            }
            
            override fun onQueueViewWillOpen() {
                Timber.d("Queue view will open")
                ViewUtils.dismissSafely(progressDialog)
            }
            
            override fun onError(errorType: com.queue_it.androidsdk.Error, errorDetail: String) {
                Timber.e("onError: $errorDetail ($errorType)")
                ViewUtils.dismissSafely(progressDialog)
                // Only NO_CONNECTION gets a specific message; every other error type shows the
                // generic queue error.
                val messageText = when (errorType) {
                    com.queue_it.androidsdk.Error.NO_CONNECTION -> getString(R.string.offer_queue_no_connection)
                    else -> getString(R.string.offer_queue_error)
                }
                MaterialAlertDialogBuilder(this@handleQueueItCoroutine, ViewUtils.alertDialogTheme(this@handleQueueItCoroutine)).apply {
                    setMessage(messageText)
                    setPositiveButton(android.R.string.ok, null)
                }.show()
            }
            
            override fun onQueueDisabled() {
                Timber.e("Queue disabled")
                ViewUtils.dismissSafely(progressDialog)
                MaterialAlertDialogBuilder(this@handleQueueItCoroutine, ViewUtils.alertDialogTheme(this@handleQueueItCoroutine)).apply {
                    setMessage(R.string.offer_queue_error)
                    setPositiveButton(android.R.string.ok, null)
                }.show()
            }

            override fun onQueueItUnavailable() {
                Timber.e("QueueIt unavailable")
                ViewUtils.dismissSafely(progressDialog)
                MaterialAlertDialogBuilder(this@handleQueueItCoroutine, ViewUtils.alertDialogTheme(this@handleQueueItCoroutine)).apply {
                    setMessage(R.string.offer_queue_error)
                    setPositiveButton(android.R.string.ok, null)
                }.show()
            }
        }).run()
    } catch (error: Throwable) {
        // Failures in callApi, in the token check or in starting the engine end up here, and
        // nothing is shown except the closed dialog.
        Timber.e(error)
        ViewUtils.dismissSafely(progressDialog)
    }
}
