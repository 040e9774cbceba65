/*
 * Builds a CheckoutPaymentSuccessViewModel for Koin from five definitions in the given scope,
 * resolved by class with no qualifier or parameters and passed in constructor order.
 */
package com.altetor.qoqa

import app.models.CommentsModel
import app.models.LanguageModel
import app.models.OrderModel
import app.models.UserModel
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * View model definition building a [CheckoutPaymentSuccessViewModel] from the scope's dependencies.
 */
object QuintupleViewModelInitializer : (Scope, ParametersHolder) -> CheckoutPaymentSuccessViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckoutPaymentSuccessViewModel {
        // The first argument is whatever unqualified String definition the scope holds, not a
        // value from params, which this invoke ignores.
        return CheckoutPaymentSuccessViewModel(
            scope.get<Any>(String::class, null, null) as String,
            scope.get<Any>(OrderModel::class, null, null) as OrderModel,
            scope.get<Any>(CommentsModel::class, null, null) as CommentsModel,
            scope.get<Any>(UserModel::class, null, null) as UserModel,
            scope.get<Any>(LanguageModel::class, null, null) as LanguageModel,
        )
    }
}
