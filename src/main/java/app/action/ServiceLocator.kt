/*
 * Supplies a CardInputViewModel resolved from Koin through the app on each call.
 */
package app.action

import app.card.CardInputViewModel
import com.altetor.qoqa.QoqaApp
import org.koin.android.ext.android.get

class ServiceLocator(private val app: QoqaApp) : () -> Any {
  override fun invoke(): CardInputViewModel =
      app.get()
}
