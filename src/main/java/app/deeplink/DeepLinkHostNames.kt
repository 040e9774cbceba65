package app.deeplink

/**
 * The route handlers name the deep-link router of MainActivity under these names; they are all
 * DeepLinkRouter2 (the one that has the activity, the lifecycle handler and the route table).
 */
typealias DeepLinkHost = DeepLinkRouter2
typealias DeepLinkRouter = DeepLinkRouter2
typealias DeepLinking = DeepLinkRouter2
