package app.di

import app.api2.ServerUrls
import app.deeplink.ActivityResultHolder
import app.deeplink.ConsentManager
import app.deeplink.DeepLinkRouter2
import app.models.AppPreferences
import app.models.CouponCodePublicModel
import app.models.LanguageModel
import app.models.ModelMapper
import com.altetor.qoqa.views.activities.MainActivity
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier

/**
 * Usable wherever a Module.() -> Unit block is expected; a null config falls back to the defaults
 * below.
 */
internal class AppModule(private val config: ServerUrls?) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Default servers when no configuration is given
            val cfg = config ?: ServerUrls(
                apiUrl = "https://api.shop.example/",
                analytics = "https://analytics.shop.example/"
            )

            // Declaration order here does not matter, because singles are built lazily on first
            // request.
            single(definition = networkClientFactory)
            single { ModelMapper(get(), get(), get()) }
            // Uses the same resolved cfg as apiClientFactory, so both share one base URL.
            single { AppPreferences(get(), cfg.apiUrl, get()) }
            single { LanguageModel(get(), get(), get(), get()) }
            single { CouponCodePublicModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            single(definition = userCatalogFactory)
            single(definition = httpAccessFactory)
            single(definition = wishlistFactory)
            single(definition = orderFactory)
            single(definition = offerRepositoryFactory)
            single(definition = analyticsTrackerFactory)
            single(definition = catalogRepositoryFactory)
            single(definition = orderHistoryFactory)
            single(definition = profileRepositoryFactory)
            single(definition = addressRepositoryFactory)
            single(definition = paymentRepositoryFactory)
            // Takes the resolved cfg, never the nullable config, so the defaults also reach the
            // client.
            single(definition = apiClientFactory(cfg))
            single(definition = sessionStoreFactory)
            single(definition = sessionPipelineFactory)
            single(definition = cartFactory)
            single(definition = accountFactory)
            single(definition = productFactory)
            single(definition = searchFactory)
            single(definition = checkoutFactory)
            single(definition = basketFactory)
            single(definition = notificationFactory)
            single(definition = paymentFactory)
            single(definition = serviceBundleFactory)
            single(definition = modelsFactory)
            single(definition = settingsFactory)
            single(definition = syncFactory)
            single(definition = mapperFactory1)
            single(definition = mapperFactory2)
            single { notificationService(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            single(definition = settingsRepositoryFactory)
            // Instantiated as soon as Koin starts
            single(createdAtStart = true, definition = mapperFactory3)
            single { ConsentManager(get(), get(), get(), get(), get()) }
            single(definition = mediaCacheFactory)
            // Constructor reference: every constructor parameter is resolved by type.
            singleOf(::ActivityResultHolder)
            // Lives as long as the MainActivity scope
            scope(TypeQualifier(MainActivity::class)) {
                // Resolvable only inside a MainActivity scope; each scope gets its own router,
                // dropped when the scope closes.
                scoped(definition = ResumeHandlerFactory)
            }
        }
    }
}
