package com.altetor.qoqa

import app.deeplink.PaymentAliasService
import app.models.WebsitesRepository
import app.services.CheckoutRepository
import app.viewmodel2.AccountPaymentMethodsViewModel
import my.a_2
import scope.lifecycle.e_2

/**
 * View model definition building an [AccountPaymentMethodsViewModel] from the scope's dependencies.
 */
object TripleViewModelInitializer : (e_2, a_2) -> AccountPaymentMethodsViewModel {
    override fun invoke(scope: e_2, params: a_2): AccountPaymentMethodsViewModel {
        // Each dependency is fetched separately from the same scope, in the order the constructor
        // expects. Any failing cast aborts construction before the view model exists.
        return AccountPaymentMethodsViewModel(
            scope.a(null, CheckoutRepository::class, null) as CheckoutRepository,
            scope.a(null, WebsitesRepository::class, null) as WebsitesRepository,
            scope.a(null, PaymentAliasService::class, null) as PaymentAliasService,
        )
    }
}
