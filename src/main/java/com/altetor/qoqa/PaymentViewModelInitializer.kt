package com.altetor.qoqa

import app.services.CartService
import app.viewmodel2.AccountDiscountsViewModel
import my.a_2
import scope.lifecycle.e_2

/**
 * View model definition building an [AccountDiscountsViewModel] from the scope's dependencies.
 */
object PaymentViewModelInitializer : (e_2, a_2) -> AccountDiscountsViewModel {
    override fun invoke(scope: e_2, params: a_2): AccountDiscountsViewModel {
        // The cart service is resolved from the scope on every call, and the cast throws if the
        // scope returns null or another type.
        return AccountDiscountsViewModel(
            scope.a(null, CartService::class, null) as CartService,
        )
    }
}
