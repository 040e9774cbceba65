/*
 * When a route matches with a group 0, switches to tab 1 and shows an offer message bottom sheet
 * built from that group, other factory arguments null.
 */
package app.deeplink

import app.checkout.OfferMessageBottomSheetDialog
import app.router.Route

class SearchChildRoute(val host: DeepLinkRouter) : (Route.Builder) -> Unit {
  override fun invoke(p1: Route.Builder) {
    p1.setCommand { match ->
      match.getGroup(0)?.let {
        host.activity.selectTab(1, true)
        val dialog = OfferMessageBottomSheetDialog.Factory.create(null, null, null, null, null, it, null)
        dialog.show(host.activity.supportFragmentManager, dialog.tag)
      }
    }
  }
}
