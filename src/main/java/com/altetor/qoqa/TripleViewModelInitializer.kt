/*
 * Builds an AccountPaymentMethodsViewModel for Koin from three scope definitions, each resolved by
 * class without qualifier or parameters.
 */
package com.altetor.qoqa

import app.deeplink.PaymentAliasService
import app.models.WebsitesRepository
import app.services.CheckoutRepository
import app.viewmodel2.AccountPaymentMethodsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * View model definition building an [AccountPaymentMethodsViewModel] from the scope's dependencies.
 */
object TripleViewModelInitializer : (Scope, ParametersHolder) -> AccountPaymentMethodsViewModel {
    /**
     * Params are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountPaymentMethodsViewModel {
        // Lookups run in argument order, so the first unresolvable or wrongly typed dependency
        // throws and the view model is never constructed.
        return AccountPaymentMethodsViewModel(
            scope.get<Any>(CheckoutRepository::class, null, null) as CheckoutRepository,
            scope.get<Any>(WebsitesRepository::class, null, null) as WebsitesRepository,
            scope.get<Any>(PaymentAliasService::class, null, null) as PaymentAliasService,
        )
    }
}
