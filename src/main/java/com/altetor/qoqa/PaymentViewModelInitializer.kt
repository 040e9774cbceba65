/*
 * Builds an AccountDiscountsViewModel for Koin from the CartService definition in the given scope,
 * resolved without qualifier or parameters.
 */
package com.altetor.qoqa

import app.services.CartService
import app.viewmodel2.AccountDiscountsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * View model definition building an [AccountDiscountsViewModel] from the scope's dependencies.
 */
object PaymentViewModelInitializer : (Scope, ParametersHolder) -> AccountDiscountsViewModel {
    /**
     * Params are unused, and a failed CartService lookup or cast throws here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountDiscountsViewModel {
        return AccountDiscountsViewModel(
            scope.get<Any>(CartService::class, null, null) as CartService,
        )
    }
}
