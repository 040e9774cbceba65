/*
 * Builds a PaymentAliasService for Koin; its five arguments, preferences through aliasApi, are
 * each resolved by type from the container.
 */
package app.di

import app.deeplink.PaymentAliasService
import org.koin.core.definition.Definition

internal val userCatalogFactory: Definition<PaymentAliasService> = {
    PaymentAliasService(
        preferences = get(),
        paymentRepository = get(),
        sessionStore = get(),
        configStore = get(),
        aliasApi = get()
    )
}
