/*
 * Configures the top-level deep link router. It sets the URI pre-processor, the not-found action
 * and the handler taken from DeepLinkRouter2, then maps path patterns to route builders for
 * offers, accounts, users, contact and other sections.
 */
package app.deeplink

import app.router.Router

class MainRouter(private val context: DeepLinkRouter2) : Function1<Router.Builder, Unit> {
    override fun invoke(it: Router.Builder) {
        it.preProcessUri = DeepLinkUriParser(context)
        it.notFoundAction = UriHandler(context)
        it.handler = context.lifecycleHandler
        // The pattern /? accepts both an empty path and a lone slash.
        it.route("/?", TransactionRouteRegistrar(context))
        it.route("/offers", ProductRoute(context))
        it.route("/mosaic", MainRouteGroup(context))
        it.route("/solidariday", SearchRoute(context))
        it.route("/offers/([a-zA-Z0-9]*)", OfferDetailRoute(context))
        it.route("/offers/([a-zA-Z0-9]*)/cart", CartsCommandRoute(context))
        // Both the /cart and /carts/<letters> forms use CartsCommandRoute; only this one captures
        // a second group, the cart segment.
        it.route("/offers/([a-zA-Z0-9]*)/carts/([a-zA-Z]*)", CartsCommandRoute(context))
        it.route("/offers/([a-zA-Z0-9]*)/comments", AccountRoute(context))
        it.route("/offers/([a-zA-Z0-9]*)/draft", AccountRoute2(context))
        it.route("/posts", RootRouteGroup(context))
        it.route("/announcements/([0-9]*)", SearchChildRoute(context))
        // The non-capturing group accepts /account and /my_account without adding a capture group.
        it.route("/(?:my_)?account", AccountRoutes2(context))
        it.route("/users/sign_in", LoginChildRouteBuilder(context))
        it.route("/users/password", NewItemRouteRegistrar(context))
        it.route("/users/sign_up", OrdersRoute2(context))
        it.route("/users/sign_guest", GuestRouteGroup(context))
        // Contact is built inline: the bare path runs SupportRoute, and one further segment
        // without slashes goes to SupportRouteRegistrar.
        it.route("/contact") { contact -> contact.setCommand(SupportRoute(context)); contact.route("/([^/]*)", SupportRouteRegistrar(context)) }
        it.route("/sushi_train", SushiTrainRoute(context))
        it.route("/manual_carts/([0-9]*)/summary", ManualCartSummaryRoute(context))
        it.route("/privacy_preferences", LogoutRoute(context))
        it.route("/thematics/([0-9]*)", ThematicChildRouteBuilder(context))
    }
}
