package com.altetor.qoqa

import app.models.CommentsModel
import app.models.LanguageModel
import app.models.OrderModel
import app.models.UserModel
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import my.a_2
import scope.lifecycle.e_2

/**
 * View model definition building a [CheckoutPaymentSuccessViewModel] from the scope's dependencies.
 */
object QuintupleViewModelInitializer : (e_2, a_2) -> CheckoutPaymentSuccessViewModel {
    override fun invoke(scope: e_2, params: a_2): CheckoutPaymentSuccessViewModel {
        // The first argument is resolved by the String class alone, the same way as the models.
        // Whatever String the scope yields for that lookup is passed through unchanged.
        return CheckoutPaymentSuccessViewModel(
            scope.a(null, String::class, null) as String,
            scope.a(null, OrderModel::class, null) as OrderModel,
            scope.a(null, CommentsModel::class, null) as CommentsModel,
            scope.a(null, UserModel::class, null) as UserModel,
            scope.a(null, LanguageModel::class, null) as LanguageModel,
        )
    }
}
