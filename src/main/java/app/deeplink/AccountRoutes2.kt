/*
 * Builds the account route tree. It assigns the before and action handlers, then registers one
 * child route per path. Each child is configured by its own builder function, and every one of
 * them shares the same DeepLinkRouter2. Some patterns contain regex syntax, such as the
 * alternation used for alerts and newsletters.
 */
package app.deeplink

import app.router.Route

class AccountRoutes2(val router: DeepLinkRouter2) : (Route.Builder) -> Unit {

    override fun invoke(route: Route.Builder) {

        route.apply {

            // Both handlers are built from the same router as the child routes, so every branch of
            // this tree goes through one activity.
            before = MainTabRouteB(router)
            action = SupportCloseRoute(router)
            // Each child gets a new builder-function instance, so the sub-trees share only the
            // router and no other state.
            childRoute("/profile", AccountChildRoutes(router))
            // The alternation sends both /alerts and /newsletters to the same ProfileRoutes
            // configuration, so the two paths behave identically.
            childRoute("/(alerts|newsletters)", ProfileRoutes(router))                     // account/newsletters
            childRoute("/discussions", PagedChildRoute(router))
            childRoute("/notifications", AccountDiscussionChildRoute(router))
            childRoute("/orders", CampaignsRoutes(router))
            childRoute("/favorites", AccountRoutes(router))
            childRoute("/wallet", WalletRoute(router))
            childRoute("/payment_methods", AccountPaymentMethodsChildRoute(router))
            childRoute("/discounts", AccountDiscountsChildRoute(router))
            childRoute("/cashback", CardsChildRoute(router))
            childRoute("/addresses", CartRoutes(router))
            childRoute("/campaign_users", CampaignUsersRoute(router))                  // account/campaign_users
            childRoute("/coupon_code_offers", AccountChildRoute(router))                  // account/coupon_code_offers
            childRoute("/offers", PostRouteRegistrar(router))                          // account/offers
            childRoute("/request_deletion", OrderRouteGroup(router))                   // account/request_deletion
        }
    }
}
