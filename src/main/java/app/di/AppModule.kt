/*
 * Registers the app's dependency graph into the Koin module passed to invoke, so an AppModule can
 * be used wherever a (Module) -> Unit builder is expected. Each entry names a factory lambda from
 * this package or a constructor reference, and invoke itself builds nothing. Most entries are
 * singletons made on first request. One is built eagerly when Koin starts, and a resume handler
 * and a view model are tied to the MainActivity scope. The nullable server configuration is
 * resolved once into cfg, and that value goes to the two factories that take it.
 */
package app.di

import app.api2.ServerUrls
import app.deeplink.ActivityResultHolder
import app.deeplink.DeepLinkRouter2
import app.models.CampaignRepository
import app.models.ModelsKoinComponent
import app.models.ProductRepository
import app.models.ServiceBundle
import com.altetor.qoqa.views.activities.MainActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier

/**
 * A null config selects the built-in default URLs; a non-null one is used unchanged.
 */
internal class AppModule(private val config: ServerUrls?) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Default servers when no configuration is given
            val cfg = config ?: ServerUrls(
                apiUrl = "https://api.shop.example/",
                analytics = "https://analytics.shop.example/"
            )

            // single keeps one instance per Koin application, built on the first get(). Each
            // factory resolves its dependencies at that moment, so the order of these
            // registrations does not limit what a factory can ask for.
            single(definition = networkClientFactory)
            single(definition = CartServiceFactory)
            // Uses the same resolved cfg as DebugInfoNotifierFactory, so both share one base URL.
            single(definition = RemoteConfigFactory(cfg))
            single(definition = DatabaseServiceFactory)
            single(definition = userCatalogFactory)
            single(definition = httpAccessFactory)
            single(definition = wishlistFactory)
            single(definition = orderFactory)
            single(definition = SessionServiceFactory)
            single(definition = AnalyticsServiceFactory)
            single(definition = CatalogServiceFactory)
            single(definition = OrderServiceFactory)
            single(definition = ProfileServiceFactory)
            single(definition = RecentlyViewedServiceFactory)
            // singleOf fills the constructor's parameters by type from the container, just as the
            // hand-written factories do with get().
            singleOf(::CampaignRepository)
            singleOf(::ModelsKoinComponent)
            singleOf(::ProductRepository)
            single(definition = PaymentServiceFactory)
            single(definition = DebugInfoNotifierFactory(cfg))
            single(definition = AddressServiceFactory)
            single(definition = sessionPipelineFactory)
            single(definition = cartFactory)
            single(definition = accountFactory)
            single(definition = productFactory)
            single(definition = searchFactory)
            single(definition = checkoutFactory)
            single(definition = basketFactory)
            single(definition = notificationFactory)
            single(definition = paymentFactory)
            single(definition = RecommendationServiceFactory)
            single(definition = WishlistServiceFactory)
            single(definition = ConfigServiceFactory)
            single(definition = SyncServiceFactory)
            single(definition = SearchServiceFactory)
            single(definition = WatchlistServiceFactory)
            single(definition = NotificationServiceFactory)
            single(definition = CheckoutServiceFactory)
            // Instantiated as soon as Koin starts
            single(createdAtStart = true, definition = ApiClientFactory)
            single(definition = MediaCacheFactory)
            single(definition = ExoPlayerCacheFactory)
            singleOf(::ActivityResultHolder)
            singleOf(::ServiceBundle)
            // Lives as long as the MainActivity scope
            scope(TypeQualifier(MainActivity::class)) {
                // scoped yields one instance per open MainActivity scope, released when that scope
                // closes; resolving it outside such a scope fails.
                scoped(definition = ResumeHandlerFactory)
                // The live page's player hands product taps to this scope's router.
                viewModel(definition = com.altetor.qoqa.LoginViewModelDefinition)
            }
        }
    }
}
