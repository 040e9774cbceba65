package app.di

import app.deeplink.PaymentAliasService
import org.koin.core.definition.Definition

/**
 * Named arguments keep each get() bound to its parameter if constructor order changes.
 */
internal val userCatalogFactory: Definition<PaymentAliasService> = {
    PaymentAliasService(
        preferences = get(),
        activityResultHolder = get(),
        session = get(),
        language = get(),
        api = get()
    )
}
