/*
 * Callback that opens the offer's web link through ViewUtils, and does nothing when the offer has
 * no link.
 */
package app.viewmodel2

import android.content.Context
import app.support2.ViewUtils
import ch.altetor.api.json_api.Offer

class OpenWebLinkAction(private val offer: Offer, private val context: Context): () -> Unit {
  override fun invoke() {
    offer.webLink?.let { link ->
      ViewUtils.openWebLink(context, link)
    }
  }
}
