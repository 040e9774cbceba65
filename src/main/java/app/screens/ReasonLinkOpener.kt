/*
 * Parses a reason link string into a Uri and hands it to the deep link router.
 */
package app.screens

import android.net.Uri
import app.deeplink.DeepLinkRouter2

class ReasonLinkOpener(
  private val navigator: DeepLinkRouter2
) : Function1<String, Unit> {
  public override operator fun invoke(reasonLink: String): Unit {
    val uri = Uri.parse(reasonLink)
    navigator.handleUri(uri)
  }
}
