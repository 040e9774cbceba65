/*
 * Listens for SMS Retriever broadcasts and passes a code found in a successfully retrieved message
 * to the callback; otherwise nothing is called.
 */
package app.deeplink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.Logger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsCodeReceiver(private val callback: (String) -> Unit) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
      val extras = intent.extras
      val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
      if (status?.statusCode == CommonStatusCodes.SUCCESS) {
        val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String ?: ""
        Logger.log("Get the SMS")
        // Only the second line is used: for "Hi\nABC 12x9\nBye" it is "ABC 12x9", while a one-line
        // message gives "".
        val validationCode = message
            .split("\n")
            .drop(1)
            .firstOrNull()
            .orEmpty()

        // The trailing run of letters and digits is taken, so "ABC 12x9" yields "12x9"; an empty
        // line or one ending in punctuation yields null.
        val validationCodeReg = "([a-zA-Z0-9]+)$".toRegex().find(validationCode)
            ?.groupValues
            ?.getOrNull(1)

        Logger.log("Found validation code: ${validationCodeReg != null}")
        if (validationCodeReg != null) {
          callback.invoke(validationCodeReg)
        }
      }
    }
  }
}
